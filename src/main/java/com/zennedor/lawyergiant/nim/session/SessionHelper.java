/*
 * init must run before either start method, because both pass the customization objects it
 * creates, and those stay null until then. It gives one-to-one and team chats their own
 * customization with the chat-record action and registers the tap listener for avatars and read
 * receipts.
 */
package com.zennedor.lawyergiant.nim.session;

import android.content.Context;
import android.content.Intent;

import com.zennedor.lawyergiant.activity.news.MessageReadStatusActivity;
import com.zennedor.lawyergiant.nim.action.ChatRecordAction;
import com.zennedor.lawyergiant.nim.activity.MyP2PMessageActivity;
import com.zennedor.lawyergiant.nim.activity.MyTeamMessageActivity;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;

/**
 * Sets up the chat screens (the chat-record action under their input; a tap on a member's message opens a
 * one-to-one chat with them, on one's own team message who has read it) and starts them.
 */
public class SessionHelper {
    private static SessionCustomization p2pCustomization;
    private static SessionCustomization teamCustomization;

    public static void init() {
        // Two separate objects, so adding an action to one kind of chat leaves the other
        // untouched.
        p2pCustomization = customization();
        teamCustomization = customization();
        NimUIKit.setCommonP2PSessionCustomization(p2pCustomization);
        NimUIKit.setCommonTeamSessionCustomization(teamCustomization);
        NimUIKit.setSessionListener(new SessionEventListener() {
            @Override
            public void onAvatarClicked(Context context, IMMessage message) {
                // Tapping a message opens a one-to-one chat with its sender's account.
                // HomeFragment uses the same call for customer service.
                startP2PSession(context, message.getFromAccount());
            }

            @Override
            public void onAckMsgClicked(Context context, IMMessage message) {
                // The message goes along as a Serializable extra under "message".
                context.startActivity(new Intent(context, MessageReadStatusActivity.class).putExtra("message", message));
            }
        });
    }

    private static SessionCustomization customization() {
        SessionCustomization customization = new SessionCustomization();
        // Each call makes a new list, so the two customizations don't share one.
        customization.actions = new ArrayList<>();
        customization.actions.add(new ChatRecordAction());
        return customization;
    }

    public static void startP2PSession(Context context, String account) {
        MyP2PMessageActivity.start(context, account, p2pCustomization, null);
    }

    public static void startTeamSession(Context context, String tid) {
        MyTeamMessageActivity.start(context, tid, teamCustomization, null, null);
    }
}
