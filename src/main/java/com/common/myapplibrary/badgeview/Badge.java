/*
 * Defines the chainable setters of a corner badge; each returns the badge so settings can follow
 * bindTarget.
 */
package com.common.myapplibrary.badgeview;

import android.view.View;

/**
 * A badge drawn on a corner of another view: a number or word, or a bare dot for empty text.
 */
public interface Badge {
    Badge bindTarget(View target);

    Badge setBadgeText(String text);

    Badge setBadgeBackgroundColor(int color);

    /** A combination of Gravity.TOP / BOTTOM with START / END (or LEFT / RIGHT). */
    Badge setBadgeGravity(int gravity);

    Badge setShowShadow(boolean showShadow);

    /**
     * With isSpValue true the size is read as sp; otherwise it is used as pixels.
     */
    Badge setBadgeTextSize(float size, boolean isSpValue);

    void hide(boolean animate);
}
