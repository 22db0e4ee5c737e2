/*
 * Sets the status bar colour and icon shade for one activity's window.
 */
package com.common.myapplibrary.statusbar;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatuBarUtils {

    /**
     * Colours the status bar (color is an ARGB value, e.g. -1 for white); with dark set its
     * icons are dark, for light colours.
     */
    public static void setImmerseLayout(Activity activity, boolean dark, int color) {
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect while the window draws the system bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        // Starts from the current flags, so only the light-status-bar bit changes and the other
        // system UI flags survive.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
