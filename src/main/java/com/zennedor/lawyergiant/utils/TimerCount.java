/*
 * A CountDownTimer that ties a button to its countdown. Each tick disables the button and shows
 * the whole seconds left, and the finish enables it again with the retry text.
 */
package com.zennedor.lawyergiant.utils;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Counts down on the send-code button: disabled and showing the seconds left while it runs,
 * enabled again with "重新获取" when it ends or is cancelled.
 */
public class TimerCount extends CountDownTimer {
    private final Button button;

    public TimerCount(Button button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The button is disabled in the tick callback, so it is disabled from the first tick
        // onward.
        button.setEnabled(false);
        // Integer division drops the fraction, so 59,400 ms left shows "59s".
        button.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText("重新获取");
    }
}
