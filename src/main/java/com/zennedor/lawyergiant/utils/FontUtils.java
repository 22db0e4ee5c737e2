/*
 * Highlights each non-overlapping, case-sensitive occurrence of a keyword in a TextView by laying
 * a foreground colour span over it.
 */
package com.zennedor.lawyergiant.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Text styling for search results.
 */
public class FontUtils {

    /** Shows the text with every occurrence of the keyword in the colour; no keyword shows it plain. */
    public static void setPartColor(Context context, TextView textView, int color, String text, String keyword) {
        SpannableString span = new SpannableString(text);
        if (!TextUtils.isEmpty(keyword)) {
            // Each new search starts after the previous match, so matches never overlap. For
            // example, "aaa" with keyword "aa" gets one span, over 0 to 2.
            for (int i = text.indexOf(keyword); i >= 0; i = text.indexOf(keyword, i + keyword.length())) {
                // Each match needs a new span object, because setting the same span again would
                // only move it.
                span.setSpan(new ForegroundColorSpan(color), i, i + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(span);
    }
}
