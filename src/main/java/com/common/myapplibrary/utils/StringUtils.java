/*
 * Builds styled text: a size span over part of a string, or HTML markup rendered into a TextView.
 */
package com.common.myapplibrary.utils;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

public class StringUtils {

    /**
     * The text with the characters from start to end (exclusive) set in the given size, in sp;
     * e.g. the currency sign of a price drawn smaller than the figures.
     */
    public static SpannableStringBuilder changePartTextSize(Context context, String text, int sizeSp, int start, int end) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // true reads sizeSp as density-independent pixels. end is capped at the text length, but
        // start is not; e.g. "¥99" with 0, 1 resizes only the sign.
        builder.setSpan(new AbsoluteSizeSpan(sizeSp, true), start, Math.min(end, text.length()),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /** Shows simple HTML (e.g. font colours) in the text view. */
    public static void setHtml(TextView textView, String html) {
        // A null view is skipped without error.
        if (textView != null) {
            textView.setText(Html.fromHtml(html));
        }
    }
}
