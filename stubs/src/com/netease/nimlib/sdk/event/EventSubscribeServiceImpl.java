// Stand-in for the NetEase NIM SDK (com.netease.nimlib, not served here): a small working replacement with only the members the app calls.
package com.netease.nimlib.sdk.event;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.event.model.Event;
import com.netease.nimlib.sdk.event.model.EventSubscribeRequest;
import com.netease.nimlib.sdk.event.model.NimOnlineStateEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The online-state events of this process: a login or logout (AuthService) publishes one, and it goes
 * to the observers while the publisher is subscribed to; a subscription that asks for the current
 * value gets the publisher's last event at once.
 */
public class EventSubscribeServiceImpl implements EventSubscribeService, EventSubscribeServiceObserver {
    private final Map<String, Event> current = new HashMap<>();   // publisher -> its last event
    private final Map<String, Long> subscribed = new HashMap<>(); // publisher -> end of subscription (ms)
    private final Set<Observer<List<Event>>> observers = new LinkedHashSet<>();

    @Override
    public InvocationFuture<List<String>> subscribeEvent(EventSubscribeRequest request) {
        long end = System.currentTimeMillis() + request.getExpiry() * 1000;
        List<Event> now = new ArrayList<>();
        for (String account : request.getPublishers()) {
            subscribed.put(account, end);
            Event event = current.get(account);
            if (request.isSyncCurrentValue() && event != null) {
                now.add(event);
            }
        }
        deliver(now);
        return InvocationFuture.success(new ArrayList<>());
    }

    @Override
    public InvocationFuture<List<String>> unSubscribeEvent(EventSubscribeRequest request) {
        for (String account : request.getPublishers()) {
            subscribed.remove(account);
        }
        return InvocationFuture.success(new ArrayList<>());
    }

    @Override
    public void observeEventChanged(Observer<List<Event>> observer, boolean register) {
        if (register) {
            observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }

    /** An account logged in (online) or out. */
    public void publishOnlineState(String account, boolean online) {
        NimOnlineStateEvent.OnlineStateEventValue value = online
                ? NimOnlineStateEvent.OnlineStateEventValue.Login : NimOnlineStateEvent.OnlineStateEventValue.Logout;
        // Online-state events here come only from logins and logouts in this process and reach
        // only its observers; in the real SDK the IM server sends them for accounts on any device.
        Event event = new Event(NimOnlineStateEvent.EVENT_TYPE, value.getValue(), account, System.currentTimeMillis());
        current.put(account, event);
        Long end = subscribed.get(account);
        if (end != null && end > System.currentTimeMillis()) {
            deliver(Collections.singletonList(event));
        }
    }

    private void deliver(List<Event> events) {
        if (events.isEmpty()) {
            return;
        }
        for (Observer<List<Event>> observer : new ArrayList<>(observers)) {
            observer.onEvent(new ArrayList<>(events));
        }
    }
}
