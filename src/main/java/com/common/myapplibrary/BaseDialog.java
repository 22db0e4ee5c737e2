/*
 * Creates and shows an AlertDialog whose window shows only the given layout, placed by gravity,
 * over a transparent background.
 */
package com.common.myapplibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * Shows a dialog whose content is the given layout, placed by gravity.
 */
public class BaseDialog {

    public static Dialog creatDialog(Activity activity, int layout, int gravity) {
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        // Shown before the content is set: the dialog builds its own window content when first
        // shown, and that would replace a layout set earlier.
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(layout);
            window.setGravity(gravity);
            // Makes the window background transparent, so only the layout's own shape and corners
            // are visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }
}
