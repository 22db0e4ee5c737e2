/*
 * Rate-limits actions with one clock shared by all callers.
 */
package com.common.myapplibrary.utils;

/**
 * Tells a repeated action (a click, a broadcast) that comes too soon after the last one.
 */
public class FastDoubleClick {
    private static final long INTERVAL_MS = 500;
    private static long lastClickTime;

    public static synchronized boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        // A rejected call does not move lastClickTime: calls at 0, 300 and 600 ms give false,
        // true, false.
        if (time - lastClickTime < INTERVAL_MS) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
