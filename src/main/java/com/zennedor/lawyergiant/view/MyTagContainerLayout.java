/*
 * Fills a FlowLayout with one small coloured TextView per string. Earlier tags are cleared first,
 * so repeated setTags calls replace the tags instead of piling up.
 */
package com.zennedor.lawyergiant.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.common.myapplibrary.utils.DisplayUtil;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.List;

/**
 * A row of small tags (e.g. a lawyer's specialties) that wraps onto new lines. setTags replaces
 * the tags shown.
 */
public class MyTagContainerLayout extends FlowLayout {

    public MyTagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTags(List<String> tags) {
        removeAllViews();
        // A single 4dp step sets the side padding, half of it goes to top and bottom, and the full
        // step sets the right and bottom gaps between tags. pad/2 is integer division, so a 9 px
        // pad gives 4 px.
        int pad = DisplayUtil.dip2px(getContext(), 4f);
        for (String tag : tags) {
            TextView view = new TextView(getContext());
            view.setText(tag);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            view.setTextColor(Color.parseColor("#2969FA"));
            view.setBackgroundColor(Color.parseColor("#EAF0FF"));
            view.setPadding(pad, pad / 2, pad, pad / 2);
            // Each tag wraps its own text. The margins sit in MarginLayoutParams so the gaps apply
            // between tags as they wrap.
            MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.rightMargin = pad;
            lp.bottomMargin = pad;
            addView(view, lp);
        }
    }
}
