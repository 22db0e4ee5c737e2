/*
 * Reports a height tall enough for every row by measuring with an almost unbounded height spec, so
 * an enclosing scroll view does the scrolling.
 */
package com.common.myapplibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that is as tall as all its rows, for lists inside a scrolling page. Without a layout
 * manager from the layout it lists its rows top to bottom.
 */
public class MyRecyclerView extends RecyclerView {

    public MyRecyclerView(Context context) {
        this(context, null);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Checked because the super constructor first applies any layoutManager attribute from the
        // layout.
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(context));
        }
        // Lets the outer page take flings instead of this list.
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Shifting right by two keeps the size inside the spec's 30 size bits, so the AT_MOST mode
        // survives and rows are measured without a height cap.
        super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
