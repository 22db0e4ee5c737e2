// Stand-in for the NetEase NIM SDK (com.netease.nimlib, not served here): a small working replacement with only the members the app calls.
package com.netease.nimlib.sdk.mixpush;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * What the vendor push receivers hand to the SDK: each vendor's device token (the IM server pushes to it
 * while the account is offline), and a tapped notification's payload, which opens the app's launcher
 * activity with the payload as extras.
 */
public class MixPushCore {
    private static final Map<String, String> tokens = new HashMap<>();

    public static synchronized void onToken(String vendor, String token) {
        if (token != null && !token.isEmpty()) {
            tokens.put(vendor, token);
        }
    }

    public static synchronized String getToken(String vendor) {
        return tokens.get(vendor);
    }

    public static void onNotificationClicked(Context context, Map<String, String> payload) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return;
        }
        if (payload != null) {
            for (Map.Entry<String, String> e : payload.entrySet()) {
                intent.putExtra(e.getKey(), e.getValue());
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
