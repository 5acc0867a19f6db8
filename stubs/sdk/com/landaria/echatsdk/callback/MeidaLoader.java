package com.landaria.echatsdk.callback;

/**
 * Stand-in for the EChat chat SDK's hook for a custom media picker. The stand-in chat screen never asks for it.
 */
public interface MeidaLoader {
}
