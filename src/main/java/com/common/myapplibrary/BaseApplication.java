/*
 * Stores the application context in a static field in onCreate, so utilities can reach it through
 * getContext; the value is null until that onCreate has run.
 */
package com.common.myapplibrary;

import android.app.Application;
import android.content.Context;

/**
 * The application base: keeps the application context for the library's utilities.
 */
public class BaseApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
