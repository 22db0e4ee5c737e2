/*
 * Static holders for the IM code. setContext stores the application context so no screen is kept
 * alive, and getContext returns null until it is set.
 */
package com.zennedor.lawyergiant.nim;

import android.content.Context;

/**
 * The application context and the logged-in IM account, kept for the IM code.
 */
public class DemoCache {
    private static Context context;
    private static String account;

    public static void setContext(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void setAccount(String acc) {
        account = acc;
    }
}
