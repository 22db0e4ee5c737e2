/*
 * Resizes a view to fill one slot of a row across the screen. Both public methods get the slot
 * width from width. setViewHeight changes only the height and leaves the width as the layout set
 * it, while setViewSize sets both. The view must already have layout params, and count and
 * designWidth must be above zero.
 */
package com.common.myapplibrary.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes a view from a design size: the screen width less marginDp, shared by count views in a
 * row, gives the width; the height keeps the design's width:height ratio.
 */
public class ViewHeightUtil {

    public static void setViewHeight(Context context, View view, int marginDp, int count, int designWidth, int designHeight) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Multiplying before dividing keeps integer precision: a 495px slot with a 345x200 design
        // gives 495*200/345 = 286px.
        params.height = width(context, marginDp, count) * designHeight / designWidth;
        view.setLayoutParams(params);
    }

    public static void setViewSize(Context context, View view, int marginDp, int count, int designWidth, int designHeight) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width(context, marginDp, count);
        params.height = params.width * designHeight / designWidth;
        view.setLayoutParams(params);
    }

    private static int width(Context context, int marginDp, int count) {
        int screen = context.getResources().getDisplayMetrics().widthPixels;
        // Example: a 1080px screen, a margin that converts to 90px and count 2 give (1080-90)/2 =
        // 495px; the remainder of an uneven split is dropped.
        return (screen - DisplayUtil.dip2px(context, marginDp)) / count;
    }
}
