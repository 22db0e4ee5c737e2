/*
 * Shows a short toast through the application context.
 */
package com.common.myapplibrary.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.common.myapplibrary.BaseApplication;

public class ToastUtils {

    public static void showToast(String msg) {
        // Null or empty text, or a missing application context, shows nothing.
        if (TextUtils.isEmpty(msg) || BaseApplication.getContext() == null) {
            return;
        }
        Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
