// Stand-in for Xiaomi push (com.xiaomi.mipush.sdk, not served here): a push service that can't be had; these hold what it delivers.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** A pushed message: its content, its extra key-values (the sender's payload) and whether it was shown as a notification. */
public class MiPushMessage implements Serializable {
    private final String content;
    private final HashMap<String, String> extra;
    private final boolean notified;

    public MiPushMessage(String content, Map<String, String> extra, boolean notified) {
        this.content = content;
        this.extra = extra == null ? new HashMap<>() : new HashMap<>(extra);
        this.notified = notified;
    }

    public String getContent() {
        return content;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    public boolean isNotified() {
        return notified;
    }
}
