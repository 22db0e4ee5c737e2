/*
 * Adds nothing to ViewPager's behaviour; it only passes the code and layout constructors through,
 * so layouts can name it as their pager.
 */
package com.common.myapplibrary.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The view pager the layouts use. Pages holding their own horizontal lists or pagers keep the
 * swipe while they can still move that way (ViewPager's canScroll asks them).
 */
public class ViewPagerCompat extends ViewPager {

    public ViewPagerCompat(Context context) {
        super(context);
    }

    public ViewPagerCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
