package com.landaria.echatsdk.callback;

/**
 * Stand-in for the EChat chat SDK's hook for a custom map screen. The stand-in chat screen never asks for it.
 */
public interface MapCustomLoader {
}
