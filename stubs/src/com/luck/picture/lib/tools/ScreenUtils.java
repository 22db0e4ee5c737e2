// Stand-in for PictureSelector (com.luck.picture.lib, not served here): only the members the app calls.
package com.luck.picture.lib.tools;

import android.content.Context;

public class ScreenUtils {

    /** The screen's width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
