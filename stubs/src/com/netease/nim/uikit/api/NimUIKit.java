// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit, not served here): a small working replacement with only the members the app calls.
package com.netease.nim.uikit.api;

import android.content.Context;
import android.content.Intent;

import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.api.model.team.TeamProvider;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.activity.TeamMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceImpl;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.team.TeamService;

/**
 * The UIKit's entry: set-up, login through the SDK (AuthService), the logged-in account, the teams, the
 * customizations of the chat screens and starting them.
 */
public class NimUIKit {
    private static Context context;
    private static UIKitOptions options;
    private static String account;
    private static SessionCustomization commonP2PSessionCustomization;
    private static SessionCustomization commonTeamSessionCustomization;
    private static SessionEventListener sessionListener;
    private static final TeamProvider teamProvider = tid -> NIMClient.getService(TeamService.class).queryTeamBlock(tid);

    public static void init(Context ctx, UIKitOptions uiKitOptions) {
        context = ctx.getApplicationContext();
        options = uiKitOptions;
        account = AuthServiceImpl.currentAccount();  // the SDK's auto-login, if any
    }

    public static Context getContext() {
        return context;
    }

    public static UIKitOptions getOptions() {
        return options;
    }

    public static void login(LoginInfo loginInfo, RequestCallback<LoginInfo> callback) {
        NIMClient.getService(AuthService.class).login(loginInfo).setCallback(callback);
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

    public static TeamProvider getTeamProvider() {
        return teamProvider;
    }

    public static void setCommonP2PSessionCustomization(SessionCustomization customization) {
        commonP2PSessionCustomization = customization;
    }

    public static void setCommonTeamSessionCustomization(SessionCustomization customization) {
        commonTeamSessionCustomization = customization;
    }

    public static SessionCustomization getCommonTeamSessionCustomization() {
        return commonTeamSessionCustomization;
    }

    public static void setSessionListener(SessionEventListener listener) {
        sessionListener = listener;
    }

    public static SessionEventListener getSessionListener() {
        return sessionListener;
    }

    /** Opens the one-to-one chat with the account on the UIKit's own screen. */
    public static void startP2PSession(Context ctx, String contactId) {
        start(ctx, P2PMessageActivity.class, contactId, commonP2PSessionCustomization);
    }

    /** Opens the team's chat on the UIKit's own screen. */
    public static void startTeamSession(Context ctx, String tid) {
        start(ctx, TeamMessageActivity.class, tid, commonTeamSessionCustomization);
    }

    private static void start(Context ctx, Class<?> screen, String id, SessionCustomization customization) {
        Intent intent = new Intent(ctx, screen);
        intent.putExtra("account", id);
        intent.putExtra("customization", customization);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ctx.startActivity(intent);
    }
}
