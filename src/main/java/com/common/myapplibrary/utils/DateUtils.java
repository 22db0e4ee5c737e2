/*
 * Compares two date strings under a caller-given pattern.
 */
package com.common.myapplibrary.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtils {

    /**
     * Whether date1 lies before date2, both read with the given pattern. Text that does not fit
     * the pattern compares as not before.
     */
    public static boolean compareDate(String date1, String date2, String pattern) {
        // Makes a new formatter per call, since SimpleDateFormat instances are not thread-safe to
        // share.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        try {
            // Equal moments give false, since before is strict.
            return format.parse(date1).before(format.parse(date2));
        } catch (ParseException e) {
            return false;
        }
    }
}
