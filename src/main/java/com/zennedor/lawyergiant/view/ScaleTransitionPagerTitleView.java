/*
 * A MagicIndicator tab title that keeps its parent's colour change and adds a scale tied to the
 * swipe. It grows from MIN_SCALE to 1 while entering and shrinks back while leaving.
 */
package com.zennedor.lawyergiant.view;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * A tab title that, besides changing colour, grows to full size as it is entered and shrinks to
 * three quarters as it is left.
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    private static final float MIN_SCALE = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // enterPercent 0 gives 0.75, 0.5 gives 0.875, and 1 gives full size.
        float scale = MIN_SCALE + (1f - MIN_SCALE) * enterPercent;
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Mirrors onEnter: leavePercent 0 keeps size 1 and 1 reaches 0.75. Halfway through a
        // swipe, both titles sit at 0.875.
        float scale = 1f - (1f - MIN_SCALE) * leavePercent;
        setScaleX(scale);
        setScaleY(scale);
    }
}
