// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk, not served here): a billing service that can't be had.
// The WeChat app is not on this host: the API says so, and no request reaches it (nothing is paid).
// Only the members the app calls.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                // Returns true and registers nothing; the SDK registers the app id with WeChat.
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }
        };
    }
}
