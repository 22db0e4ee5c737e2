/*
 * Shows or hides the soft keyboard through InputMethodManager. Hiding works through any attached
 * view's window token, while showing targets the activity's focused view.
 */
package com.zennedor.lawyergiant.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The soft keyboard.
 */
public class SoftInputUtils {

    /** Hides the keyboard that view's window shows. */
    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard however it was opened.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Shows the keyboard for the view that has the focus. */
    public static void showSoftInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard goes to the current focus, so a field must already have focus when this is
        // called.
        imm.showSoftInput(activity.getCurrentFocus(), 0);
    }
}
