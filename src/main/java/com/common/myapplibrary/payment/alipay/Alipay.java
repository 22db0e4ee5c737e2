/*
 * Wraps a blocking Alipay SDK payment. Each doPay starts a new thread, waits there for
 * PayTask.payV2, then posts the resultStatus to the main thread, where answer maps it to exactly
 * one callback method.
 */
package com.common.myapplibrary.payment.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Pays an order string from the backend with the Alipay SDK. The SDK call blocks, so it runs on
 * its own thread; the callback is answered on the main thread.
 */
public class Alipay {
    /** The SDK's answer could not be read. */
    public static final int ERROR_RESULT = 1;
    /** The payment failed. */
    public static final int ERROR_PAY = 2;
    /** The network failed during the payment. */
    public static final int ERROR_NETWORK = 3;

    private final Activity activity;
    /**
     * Bound to the main looper, so callbacks run on the UI thread whichever thread created this
     * object.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface AlipayResultCallBack {
        void onSuccess();

        /** Paid, but Alipay has not confirmed it yet. */
        void onDealing();

        void onError(int error_code);

        void onCancel();
    }

    private Alipay(Activity activity) {
        this.activity = activity;
    }

    public static Alipay getInstance(Activity activity) {
        // Not a singleton: each call makes a new object holding that activity.
        return new Alipay(activity);
    }

    public void doPay(String payInfo, AlipayResultCallBack callback) {
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(payInfo, true);
            // A null result map, or one without resultStatus, reaches answer as null and ends in
            // onError(ERROR_RESULT).
            handler.post(() -> answer(result == null ? null : result.get("resultStatus"), callback));
        }).start();
    }

    private static void answer(String status, AlipayResultCallBack callback) {
        // Without a callback the result is dropped.
        if (callback == null) {
            return;
        }
        if ("9000".equals(status)) {
            callback.onSuccess();
        } else if ("8000".equals(status) || "6004".equals(status)) {
            callback.onDealing();
        } else if ("6001".equals(status)) {
            callback.onCancel();
        } else if ("6002".equals(status)) {
            callback.onError(ERROR_NETWORK);
        } else if ("4000".equals(status)) {
            callback.onError(ERROR_PAY);
        } else {
            // Any status not listed above, including null, maps to ERROR_RESULT.
            callback.onError(ERROR_RESULT);
        }
    }
}
