/*
 * Supplies the load-more footer that a SmartRefreshLayout list shows at its bottom: one centred
 * grey label whose text alone shows the state. The refresh layout calls setNoMoreData when loading
 * ends or restarts, and that switches the label between its two captions.
 */
package com.common.myapplibrary.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.common.myapplibrary.utils.DisplayUtil;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * The lists' load-more footer (layout_listview): "加载中…" while a next page may come, "没有更多了"
 * once setNoMoreData says the last page is in.
 */
public class ListFooter extends SimpleComponent implements RefreshFooter {
    private final TextView text;

    public ListFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.parseColor("#999999"));
        text.setText("加载中…");
        // The label is a fixed 48dp tall and as wide as the list.
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(context, 48f)));
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        text.setText(noMoreData ? "没有更多了" : "加载中…");
        // Returning true tells the refresh layout that this footer shows the no-more state itself.
        return true;
    }
}
