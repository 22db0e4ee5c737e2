/*
 * Asks the IM server to start or stop sending online-state events for a list of accounts. The
 * events then arrive at OnlineStateEventManager's observer, which must be registered for isOnline
 * to change.
 */
package com.zennedor.lawyergiant.nim.event;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.event.EventSubscribeService;
import com.netease.nimlib.sdk.event.model.EventSubscribeRequest;
import com.netease.nimlib.sdk.event.model.NimOnlineStateEvent;

import java.util.List;

/**
 * 订阅/取消订阅账号的在线状态事件
 */
public class OnlineStateEventSubscribe {

    /**
     * expiry is in seconds; the accounts' current state arrives at once.
     */
    public static void subscribeOnlineStateEvent(List<String> accounts, long expiry) {
        EventSubscribeRequest request = new EventSubscribeRequest();
        request.setEventType(NimOnlineStateEvent.EVENT_TYPE);
        request.setPublishers(accounts);
        request.setExpiry(expiry);
        request.setSyncCurrentValue(true);
        // The request only sets up delivery. Results show up later through the event observer, not
        // as a return value.
        NIMClient.getService(EventSubscribeService.class).subscribeEvent(request);
    }

    public static void unSubscribeOnlineStateEvent(List<String> accounts) {
        EventSubscribeRequest request = new EventSubscribeRequest();
        request.setEventType(NimOnlineStateEvent.EVENT_TYPE);
        // Unsubscribing needs only the event type and the accounts, not an expiry.
        request.setPublishers(accounts);
        NIMClient.getService(EventSubscribeService.class).unSubscribeEvent(request);
    }
}
