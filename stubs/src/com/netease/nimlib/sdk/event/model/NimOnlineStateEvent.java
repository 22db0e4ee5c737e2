// Stand-in for the NetEase NIM SDK (com.netease.nimlib, not served here): a small working replacement with only the members the app calls.
package com.netease.nimlib.sdk.event.model;

/** The built-in online-state event: an account logged in or out. */
public class NimOnlineStateEvent {
    public static final int EVENT_TYPE = 1;

    public enum OnlineStateEventValue {
        Login(1), Logout(2), Disconnect(3);

        private final int value;

        OnlineStateEventValue(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static boolean isOnlineStateEvent(Event event) {
        return event != null && event.getEventType() == EVENT_TYPE;
    }

    /** The value of an online-state event, or null for another event. */
    public static OnlineStateEventValue getOnlineStateEventValue(Event event) {
        if (isOnlineStateEvent(event)) {
            for (OnlineStateEventValue v : OnlineStateEventValue.values()) {
                if (v.getValue() == event.getEventValue()) {
                    return v;
                }
            }
        }
        return null;
    }
}
