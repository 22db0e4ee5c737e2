/*
 * Cycles a list of strings through a two-view TextSwitcher on the main thread. The next runnable
 * advances index, swaps in that text, then reposts itself after stillTime. setTextList replaces
 * the list and shows the first text without animation. Cycling begins only after startAutoScroll
 * and ends on stopAutoScroll or when the view leaves the window. A tap reports index, the position
 * of the text last shown.
 */
package com.common.myapplibrary.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-line ticker: shows its texts one after another, each scrolling up into place, and says
 * which one was tapped.
 */
public class VerticalTextview extends TextSwitcher {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> texts = new ArrayList<>();
    private final long stillTime = 3000;
    /**
     * Stays -1 while the list is empty, and taps then report nothing.
     */
    private int index = -1;
    private OnItemClickListener itemClickListener;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!texts.isEmpty()) {
                // Wraps after the last text: with three texts, index 2 moves on to 0.
                index = (index + 1) % texts.size();
                setText(texts.get(index));
            }
            // Reposts even when the list is empty, so texts set later start cycling without
            // another start call.
            handler.postDelayed(this, stillTime);
        }
    };

    public VerticalTextview(Context context) {
        this(context, null);
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // TextSwitcher calls the factory for each of its two views, so both look alike.
        setFactory(() -> {
            TextView view = new TextView(getContext());
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setMaxLines(1);
            view.setEllipsize(TextUtils.TruncateAt.END);
            view.setTextColor(Color.parseColor("#222222"));
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            return view;
        });
        setAnimTime(300);
        setOnClickListener(v -> {
            // Checked because the list may have been replaced since index was set.
            if (itemClickListener != null && index >= 0 && index < texts.size()) {
                itemClickListener.onItemClick(index);
            }
        });
    }

    /** How long the scroll of one text into place takes, in milliseconds. */
    public void setAnimTime(long millis) {
        // The incoming text rises from one of its own heights below; the outgoing text leaves one
        // height upward.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(millis);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(millis);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /** The texts to show; the first one shows at once. */
    public void setTextList(List<String> list) {
        texts.clear();
        if (list != null) {
            texts.addAll(list);
        }
        index = texts.isEmpty() ? -1 : 0;
        // setCurrentText shows the text without running the animations.
        setCurrentText(texts.isEmpty() ? "" : texts.get(0));
    }

    /** Moves on to the next text every still time, from the last one back to the first. */
    public void startAutoScroll() {
        // Removing first keeps repeated starts from queueing several runnables.
        handler.removeCallbacks(next);
        handler.postDelayed(next, stillTime);
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(next);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops reposting once the view is off screen, so the handler does not keep running it.
        stopAutoScroll();
        super.onDetachedFromWindow();
    }

    public interface OnItemClickListener {
        /** position: the index in the text list of the text shown. */
        void onItemClick(int position);
    }
}
