// Stand-in for the NetEase NIM SDK's log helper (com.netease.nim.highavailable, not served here): a small working replacement with only the members the app calls.
package com.netease.nim.highavailable;

import android.util.Log;

public class LogUtils {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
