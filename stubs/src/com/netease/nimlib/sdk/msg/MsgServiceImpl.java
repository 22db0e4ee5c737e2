// Stand-in for the NetEase NIM SDK (com.netease.nimlib, not served here): a small working replacement with only the members the app calls.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.auth.AuthServiceImpl;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.session.AppServer;
import com.netease.nimlib.session.IMMessageImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps every message sent in this process, per session (type and id), in the order sent. Sending needs
 * a logged-in account (else code 1000), and a file message a file that exists (else code 414). Each message
 * sent is copied to the app's server (AppServer), as the IM server copies messages to it.
 */
public class MsgServiceImpl implements MsgService {
    private final Map<String, List<IMMessage>> sessions = new HashMap<>();

    @Override
    public synchronized InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        String from = AuthServiceImpl.currentAccount();
        if (from == null) {
            return InvocationFuture.failed(1000);
        }
        if (message.getAttachment() instanceof FileAttachment
                && !new File(((FileAttachment) message.getAttachment()).getPath()).isFile()) {
            return InvocationFuture.failed(414);
        }
        // Messages live only in this process's memory and reach no other device; the real SDK
        // delivers them through the IM server and keeps them in a local database that outlives the
        // process.
        List<IMMessage> list = session(message);
        list.remove(message);
        long last = list.isEmpty() ? 0 : list.get(list.size() - 1).getTime();
        ((IMMessageImpl) message).sent(from, Math.max(System.currentTimeMillis(), last + 1));
        list.add(message);
        AppServer.copy(message);
        return InvocationFuture.success(null);
    }

    @Override
    public synchronized InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction,
                                                                             int limit, boolean asc) {
        long at = anchor.getTime();
        List<IMMessage> found = new ArrayList<>();
        for (IMMessage m : session(anchor)) {
            if (direction == QueryDirectionEnum.QUERY_OLD ? at == 0 || m.getTime() < at : m.getTime() > at) {
                found.add(m);
            }
        }
        // the nearest messages to the anchor
        if (found.size() > limit) {
            found = direction == QueryDirectionEnum.QUERY_OLD
                    ? new ArrayList<>(found.subList(found.size() - limit, found.size()))
                    : new ArrayList<>(found.subList(0, limit));
        }
        if (!asc) {
            Collections.reverse(found);
        }
        return InvocationFuture.success(found);
    }

    private List<IMMessage> session(IMMessage m) {
        String key = m.getSessionType() + "/" + m.getSessionId();
        List<IMMessage> list = sessions.get(key);
        if (list == null) {
            list = new ArrayList<>();
            sessions.put(key, list);
        }
        return list;
    }
}
