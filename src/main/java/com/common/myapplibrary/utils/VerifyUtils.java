/*
 * Checks phone-number format.
 */
package com.common.myapplibrary.utils;

import android.text.TextUtils;

public class VerifyUtils {

    /** A mainland mobile number: 11 digits, "1" then 3-9. */
    public static boolean isMobileNum(String mobile) {
        // matches needs the whole string to fit, so 10 or 12 digits fail.
        return !TextUtils.isEmpty(mobile) && mobile.matches("^1[3-9]\\d{9}$");
    }
}
