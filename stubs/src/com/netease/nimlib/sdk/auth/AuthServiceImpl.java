// Stand-in for the NetEase NIM SDK (com.netease.nimlib, not served here): a small working replacement with only the members the app calls.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.event.EventSubscribeService;
import com.netease.nimlib.sdk.event.EventSubscribeServiceImpl;

/**
 * Logs one account in on this device. A login without an account or a token fails with code 302, as a
 * refused token does; a logged-in account is online for those who subscribed to it.
 */
public class AuthServiceImpl implements AuthService {
    private static String account;

    /** The account logged in here, or null. */
    public static String currentAccount() {
        return account;
    }

    @Override
    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        // Only emptiness is checked, so any non-empty token logs in; the real SDK sends the token
        // to the IM server, which refuses a wrong one.
        if (info == null || isEmpty(info.getAccount()) || isEmpty(info.getToken())) {
            return InvocationFuture.failed(302);
        }
        if (account != null && !account.equals(info.getAccount())) {
            logout();
        }
        account = info.getAccount();
        events().publishOnlineState(account, true);
        return InvocationFuture.success(info);
    }

    @Override
    public void logout() {
        if (account != null) {
            String old = account;
            account = null;
            events().publishOnlineState(old, false);
        }
    }

    private static EventSubscribeServiceImpl events() {
        return (EventSubscribeServiceImpl) NIMClient.getService(EventSubscribeService.class);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
