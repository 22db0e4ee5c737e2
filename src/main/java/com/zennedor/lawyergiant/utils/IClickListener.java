/*
 * Turns View.OnClickListener into an interface whose single abstract method is onClickView, so a
 * lambda implements that method.
 */
package com.zennedor.lawyergiant.utils;

import android.view.View;

/**
 * A click listener whose clicks arrive at onClickView.
 */
public interface IClickListener extends View.OnClickListener {

    @Override
    default void onClick(View v) {
        onClickView(v);
    }

    void onClickView(View view);
}
