// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit, not served here): a small working replacement with only the members the app calls.
package com.netease.nim.uikit.api;

import android.content.Context;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

/**
 * The UIKit's entry: set-up and the logged-in account. A login with an account and a token
 * succeeds; one without either fails with code 302, as a refused password does.
 */
public class NimUIKit {
    private static Context context;
    private static UIKitOptions options;
    private static String account;

    public static void init(Context ctx, UIKitOptions uiKitOptions) {
        context = ctx.getApplicationContext();
        options = uiKitOptions;
    }

    public static Context getContext() {
        return context;
    }

    public static UIKitOptions getOptions() {
        return options;
    }

    public static void login(LoginInfo loginInfo, RequestCallback<LoginInfo> callback) {
        if (loginInfo == null || isEmpty(loginInfo.getAccount()) || isEmpty(loginInfo.getToken())) {
            callback.onFailed(302);
            return;
        }
        callback.onSuccess(loginInfo);
    }

    public static void loginSuccess(String loggedAccount) {
        account = loggedAccount;
    }

    public static String getAccount() {
        return account;
    }

    public static void logout() {
        account = null;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
