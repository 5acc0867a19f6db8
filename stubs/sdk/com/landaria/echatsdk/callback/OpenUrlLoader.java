package com.landaria.echatsdk.callback;

/**
 * Stand-in for the EChat chat SDK's hook for opening links in the host app. The stand-in chat screen never asks for it.
 */
public interface OpenUrlLoader {
}
