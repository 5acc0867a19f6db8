package com.landaria.echatsdk.callback;

/**
 * Stand-in for the EChat chat SDK's hook for a custom video player. The stand-in chat screen never asks for it.
 */
public interface VideoPlayerLoader {
}
