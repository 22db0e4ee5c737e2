// Stand-in for the NetEase NIM SDK (com.netease.nimlib, not served here): a small working replacement with only the members the app calls.
package com.netease.nimlib.sdk.mixpush;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.io.Serializable;
import java.util.Map;

/**
 * OPPO (Heytap) push's service (action com.heytap.msp.push.RECEIVE_MCS_MESSAGE): extra "registerId" is
 * the device token, extra "params" (a map) a tapped notification's payload; both are handed to the SDK.
 */
public class OppoAppPushMessageService extends Service {

    @Override
    @SuppressWarnings("unchecked")
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Serializable params = intent.getSerializableExtra("params");
            if (intent.getStringExtra("registerId") != null) {
                MixPushCore.onToken("oppo", intent.getStringExtra("registerId"));
            } else if (params instanceof Map) {
                MixPushCore.onNotificationClicked(this, (Map<String, String>) params);
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
