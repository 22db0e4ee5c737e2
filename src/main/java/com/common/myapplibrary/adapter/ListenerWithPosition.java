/*
 * Holds a row position and holder fixed at creation and passes them, with the clicked view, to the
 * inner listener.
 */
package com.common.myapplibrary.adapter;

import android.view.View;

/**
 * A click listener that remembers the row it belongs to and hands its position and holder on.
 */
public class ListenerWithPosition<T> implements View.OnClickListener {
    private final int position;
    private final T holder;
    /**
     * Stays null until setOnClickListener is called; until then, clicks are ignored.
     */
    private OnClickWithPositionListener<T> listener;

    public ListenerWithPosition(int position, T holder) {
        this.position = position;
        this.holder = holder;
    }

    public void setOnClickListener(OnClickWithPositionListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(v, position, holder);
        }
    }

    public interface OnClickWithPositionListener<T> {
        void onClick(View v, int position, T holder);
    }
}
