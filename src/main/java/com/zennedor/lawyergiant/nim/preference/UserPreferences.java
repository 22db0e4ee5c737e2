/*
 * Reads IM settings from the same file as Preferences. Notifications count as on until a false
 * value is stored.
 */
package com.zennedor.lawyergiant.nim.preference;

/**
 * The user's IM settings.
 */
public class UserPreferences {
    private static final String KEY_NOTIFICATION_TOGGLE = "notification_toggle";

    public static boolean getNotificationToggle() {
        return Preferences.getSharedPreferences().getBoolean(KEY_NOTIFICATION_TOGGLE, true);
    }
}
