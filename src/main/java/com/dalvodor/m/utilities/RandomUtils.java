package com.dalvodor.m.utilities;

import java.util.Random;

public class RandomUtils {

    /**
     * One shared Random serves every call.
     */
    private static final Random RANDOM = new Random();

    /**
     * A random number from 0 to max - 1.
     */
    public static int genInt(int max) {
        // max must be positive, or nextInt throws IllegalArgumentException.
        return RANDOM.nextInt(max);
    }
}
