/*
 * Formats byte counts for display.
 */
package com.common.myapplibrary.utils;

import java.math.BigDecimal;

public class DataCleanManager {

    /** A size in bytes for display, e.g. 2048 -> "2.00KB". */
    public static String getFormatSize(double size) {
        String[] units = {"Byte", "KB", "MB", "GB", "TB"};
        int unit = 0;
        // Divides by 1024 until the value is below 1024 or the unit reaches TB. E.g. 1536 becomes
        // 1.5, giving "1.50KB", while 500 stays "500Byte" with any fraction cut.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        if (unit == 0) {
            return (long) size + units[0];
        }
        return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
