// Stand-in for the NetEase NIM SDK (com.netease.nimlib, not served here): a small working replacement with only the members the app calls.
package com.netease.nimlib.sdk.mixpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.Map;

/**
 * vivo push's receiver (action com.vivo.pushclient.action.RECEIVE): extra "regId" is the device token,
 * extra "params" (a map) a tapped notification's payload; both are handed to the SDK.
 */
public class VivoPushMessageReceiver extends BroadcastReceiver {

    @Override
    @SuppressWarnings("unchecked")
    public void onReceive(Context context, Intent intent) {
        String regId = intent.getStringExtra("regId");
        Serializable params = intent.getSerializableExtra("params");
        if (regId != null) {
            onReceiveRegId(context, regId);
        } else if (params instanceof Map) {
            onNotificationMessageClicked(context, (Map<String, String>) params);
        }
    }

    public void onReceiveRegId(Context context, String regId) {
        MixPushCore.onToken("vivo", regId);
    }

    public void onNotificationMessageClicked(Context context, Map<String, String> params) {
        MixPushCore.onNotificationClicked(context, params);
    }
}
