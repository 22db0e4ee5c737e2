// Stand-in for the NetEase NIM SDK (com.netease.nimlib, not served here): a small working replacement with only the members the app calls.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.auth.AuthServiceImpl;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.session.IMMessageImpl;

import java.io.File;

public class MessageBuilder {

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        return new IMMessageImpl(AuthServiceImpl.currentAccount(), sessionId, sessionType, MsgTypeEnum.text, text, null, 0);
    }

    /** A file message; its content is the name shown. */
    public static IMMessage createFileMessage(String sessionId, SessionTypeEnum sessionType, File file, String displayName) {
        FileAttachment attachment = new FileAttachment(file.getAbsolutePath(), displayName, file.length());
        return new IMMessageImpl(AuthServiceImpl.currentAccount(), sessionId, sessionType, MsgTypeEnum.file, displayName, attachment, 0);
    }

    /** A message that is never sent: an anchor for history queries at the given time (0: after the last). */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        return new IMMessageImpl(AuthServiceImpl.currentAccount(), sessionId, sessionType, MsgTypeEnum.text, "", null, time);
    }
}
