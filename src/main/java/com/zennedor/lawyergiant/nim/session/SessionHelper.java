package com.zennedor.lawyergiant.nim.session;

/**
 * Sets up the chat screens.
 */
public class SessionHelper {
    private static boolean initialized;

    public static void init() {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
