/*
 * Keeps the latest online-state value per account from subscribed IM events and answers isOnline
 * from it. init(true) registers the observer, and events arrive only for accounts subscribed
 * through OnlineStateEventSubscribe. After each batch, the single listener, if one is set, is told
 * to redraw.
 */
package com.zennedor.lawyergiant.nim.event;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.event.EventSubscribeServiceObserver;
import com.netease.nimlib.sdk.event.model.Event;
import com.netease.nimlib.sdk.event.model.NimOnlineStateEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 在线状态：缓存订阅账号最新的在线状态事件，有变化时通知当前界面
 */
public class OnlineStateEventManager {

    public interface onStatusChangeListener {
        void onStatusChange();
    }

    /**
     * The one screen told of changes; a new screen replaces the last.
     */
    public static onStatusChangeListener listener;

    /**
     * Keyed by publisher account. A later event replaces an earlier one, and nothing here removes
     * entries.
     */
    private static final Map<String, NimOnlineStateEvent.OnlineStateEventValue> states = new HashMap<>();

    private static final Observer<List<Event>> observer = new Observer<List<Event>>() {
        @Override
        public void onEvent(List<Event> events) {
            List<Event> fresh = EventFilter.getInstance().filterOlderEvent(events);
            // A null from the filter drops the whole batch, and the listener is not called.
            if (fresh == null) {
                return;
            }
            for (Event e : fresh) {
                if (NimOnlineStateEvent.isOnlineStateEvent(e)) {
                    states.put(e.getPublisherAccount(), NimOnlineStateEvent.getOnlineStateEventValue(e));
                }
            }
            // The listener is called once per batch that passed the filter, even if none of its
            // events was an online-state event.
            if (listener != null) {
                listener.onStatusChange();
            }
        }
    };

    public static void init(boolean register) {
        // The same static observer is passed both ways, so init(false) removes what init(true)
        // added.
        NIMClient.getService(EventSubscribeServiceObserver.class).observeEventChanged(observer, register);
    }

    /**
     * 账号最近一次事件为登录时在线
     */
    public static boolean isOnline(String account) {
        // An account with no entry gives null and so reads as offline, as do Logout and any other
        // value.
        return states.get(account) == NimOnlineStateEvent.OnlineStateEventValue.Login;
    }
}
