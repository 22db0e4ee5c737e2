// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit, not served here): a small working replacement with only the members the app calls.
package com.netease.nim.uikit.business.contact.core.query;

import android.content.Context;

/** The UIKit's pinyin table for contact search: here only its set-up order is kept. */
public class PinYin {
    private static boolean initialized;
    private static boolean valid;

    public static void init(Context context) {
        initialized = true;
    }

    public static boolean validate() {
        valid = initialized;
        return valid;
    }

    public static boolean isValid() {
        return valid;
    }
}
