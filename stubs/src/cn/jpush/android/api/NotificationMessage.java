// Stand-in for the JPush SDK (cn.jpush, not served here): a push service that can't be had; these hold what it delivers.
package cn.jpush.android.api;

/** A notification pushed to this device: the sender's extras (JSON text). */
public class NotificationMessage {
    /**
     * Only the extras are kept here; JPush's class also carries the notification's title, content
     * and message id.
     */
    public String notificationExtras;
}
