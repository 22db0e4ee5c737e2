package com.zennedor.lawyergiant.nim.session;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;

import java.util.ArrayList;

/**
 * Sets up the chat screens (the actions offered under their input) and starts them. Until
 * MyP2PMessageActivity, MyTeamMessageActivity and ChatRecordAction build, the UIKit's own chat
 * screens open, without the chat-record action.
 */
public class SessionHelper {

    public static void init() {
        NimUIKit.setCommonP2PSessionCustomization(customization());
        NimUIKit.setCommonTeamSessionCustomization(customization());
    }

    private static SessionCustomization customization() {
        SessionCustomization customization = new SessionCustomization();
        customization.actions = new ArrayList<>();
        return customization;
    }

    public static void startP2PSession(Context context, String account) {
        NimUIKit.startP2PSession(context, account);
    }

    public static void startTeamSession(Context context, String tid) {
        NimUIKit.startTeamSession(context, tid);
    }
}
