/*
 * Holds a static list of activities that callers add and remove. The finish methods walk a copy of
 * it and call finish on matching activities that are not already finishing.
 */
package com.common.myapplibrary.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the open activities so that groups of them can be finished at once.
 */
public class ActivityCollector {
    /**
     * Holds strong references: an activity stays listed, and in memory, until removeActivity is
     * called for it. Adding one twice lists it twice.
     */
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAll() {
        // Iterates a copy, so the list can change during the loop, e.g. through removeActivity
        // from a finishing activity.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /** Finishes every open activity of the given classes. */
    public static void finishAllByList(Class<?>... classes) {
        List<Class<?>> list = Arrays.asList(classes);
        for (Activity activity : new ArrayList<>(activities)) {
            // Matches the exact runtime class; a subclass of a listed class does not match.
            if (list.contains(activity.getClass()) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /** Finishes every open activity except those of the given classes. */
    public static void finishAllExcludeList(Class<?>... classes) {
        List<Class<?>> list = Arrays.asList(classes);
        for (Activity activity : new ArrayList<>(activities)) {
            if (!list.contains(activity.getClass()) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
