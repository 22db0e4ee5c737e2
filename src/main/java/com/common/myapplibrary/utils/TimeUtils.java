/*
 * Formats moments with a pattern and durations as seconds.
 */
package com.common.myapplibrary.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /** The moment (milliseconds since the epoch) in the given pattern, e.g. "yyyy-MM-dd HH:mm". */
    public static String getFormatTime(long millis, String pattern) {
        return getFormatTime(new Date(millis), pattern);
    }

    public static String getFormatTime(Date date, String pattern) {
        // Makes a new formatter each call, in the device's default locale and time zone.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** A voice message length in milliseconds as whole seconds, e.g. 12400 -> 12". */
    public static String setTime(long durationMillis) {
        // Rounds half up: 12499 gives 12" and 12500 gives 13".
        return Math.round(durationMillis / 1000.0) + "\"";
    }
}
