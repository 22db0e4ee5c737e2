/*
 * Sends a WeChat pay request through one shared IWXAPI, built from the backend's prepay JSON.
 * getInstance creates and registers that API once. doPay checks that WeChat is installed, copies
 * the JSON fields into a PayReq and hands it to sendReq, calling back only for local refusals.
 */
package com.common.myapplibrary.payment.weixin;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pays a prepaid WeChat order from the backend (the JSON of appid, partnerid, prepayid, package,
 * noncestr, timestamp, sign) through the WeChat app. Refusals before WeChat is reached are
 * answered at once; WeChat's own answer comes back to the app's WeChat pay entry screen.
 */
public class WXPay {
    /** WeChat is not installed (or too old to pay). */
    public static final int NO_OR_LOW_WX = 1;
    /** The order's parameters are unreadable. */
    public static final int ERROR_PAY_PARAM = 2;

    /**
     * Shared by all callers: the appId of the first getInstance call is the one registered, and
     * later appIds are ignored.
     */
    private static WXPay instance;
    private final IWXAPI api;

    public interface WXPayResultCallBack {
        void onSuccess();

        void onError(int error_code);

        void onCancel();
    }

    private WXPay(Context context, String appId) {
        api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(appId);
    }

    public static synchronized WXPay getInstance(Context context, String appId) {
        if (instance == null) {
            // The application context is kept, so the shared object does not hold on to the
            // caller's activity.
            instance = new WXPay(context.getApplicationContext(), appId);
        }
        return instance;
    }

    public void doPay(String payParam, WXPayResultCallBack callback) {
        if (!api.isWXAppInstalled()) {
            callback.onError(NO_OR_LOW_WX);
            return;
        }
        PayReq req = new PayReq();
        try {
            JSONObject param = new JSONObject(payParam);
            // optString yields "" for a missing key, so only malformed JSON reaches
            // ERROR_PAY_PARAM; a missing field is sent empty.
            req.appId = param.optString("appid");
            req.partnerId = param.optString("partnerid");
            req.prepayId = param.optString("prepayid");
            req.packageValue = param.optString("package");
            req.nonceStr = param.optString("noncestr");
            req.timeStamp = param.optString("timestamp");
            req.sign = param.optString("sign");
        } catch (JSONException e) {
            callback.onError(ERROR_PAY_PARAM);
            return;
        }
        // Nothing is reported to callback after the request is sent.
        api.sendReq(req);
    }
}
