// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit, not served here): a small working replacement with only the members the app calls.
package com.netease.nim.uikit.api.model.session;

import android.content.Context;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/** What the app does when a message in a chat is tapped: another's (its sender's avatar), or its own team message's read receipt. */
public interface SessionEventListener {
    void onAvatarClicked(Context context, IMMessage message);

    void onAckMsgClicked(Context context, IMMessage message);
}
