// Stand-in for the JPush SDK (cn.jpush, not served here): a push service that can't be had; it delivers what it is given.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * The app's receiver of what JPush delivers, as broadcasts (action cn.jpush.android.intent.X): REGISTRATION
 * (extra EXTRA_REGISTRATION_ID), MESSAGE_RECEIVED (a custom message), NOTIFICATION_RECEIVED, NOTIFICATION_OPENED
 * and NOTIFICATION_DISMISSED (a notification: EXTRA_EXTRA, the extras' JSON), and
 * CONNECTION (EXTRA_CONNECTION_CHANGE). Each goes to its callback; the callbacks do nothing of themselves.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {
    private static final String PREFIX = "cn.jpush.android.intent.";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = String.valueOf(intent.getAction());
        if (!action.startsWith(PREFIX)) {
            return;
        }
        switch (action.substring(PREFIX.length())) {
            case "REGISTRATION":
                onRegister(context, intent.getStringExtra(JPushInterface.EXTRA_REGISTRATION_ID));
                break;
            case "MESSAGE_RECEIVED":
                // The custom message is always empty here, since the intent's extras are not read,
                // whereas JPush fills in the message's content and extras.
                onMessage(context, new CustomMessage());
                break;
            case "NOTIFICATION_RECEIVED":
                onNotifyMessageArrived(context, notification(intent));
                break;
            case "NOTIFICATION_OPENED":
                onNotifyMessageOpened(context, notification(intent));
                break;
            case "NOTIFICATION_DISMISSED":
                onNotifyMessageDismiss(context, notification(intent));
                break;
            case "CONNECTION":
                onConnected(context, intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false));
                break;
        }
    }

    private static NotificationMessage notification(Intent intent) {
        NotificationMessage n = new NotificationMessage();
        n.notificationExtras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        return n;
    }

    /**
     * This stub's onReceive never calls this, onAliasOperatorResult or onCommandResult, whereas
     * JPush delivers tag, alias and command results to them.
     */
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onConnected(Context context, boolean connected) {
    }
}
