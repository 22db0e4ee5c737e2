/*
 * Drives the app's push receivers with broadcasts aimed at its own package, as a push SDK would
 * deliver them. A register command carries the token in its argument list, and the receiver must
 * hand it to the IM SDK's mix-push store under "xiaomi". A notification message opens the app's
 * entry screen with its extras map copied onto the intent. Each step polls with waitFor, since the
 * handling may finish after sendBroadcast returns.
 */
package com.zennedor.lawyergiant;

import android.content.Intent;

import com.netease.nimlib.sdk.mixpush.MixPushCore;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.zennedor.lawyergiant.activity.AgreementActivity;
import com.zennedor.lawyergiant.activity.news.SystemNoticeActivity;

import org.junit.Test;

import java.util.Collections;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The app's Xiaomi receiver hands the token and a tapped notification to the IM SDK; a tapped JPush one opens the notices. */
public class VendorPushTest extends AppTestBase {

    @Test
    public void xiaomiTokenIsKeptAndATappedNotificationOpensTheAppWithItsPayload() {
        app().sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(app().getPackageName())
                .putExtra("key_message", new MiPushCommandMessage("register", 0, Collections.singletonList("mi-reg-1"))));
        waitFor(() -> "mi-reg-1".equals(MixPushCore.getToken("xiaomi")));

        app().sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(app().getPackageName())
                .putExtra("key_message", new MiPushMessage("新消息", Collections.singletonMap("sessionID", "10002"), true)));
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent opened = shadowOf(app()).getNextStartedActivity();
        // The entry screen is opened, not a chat, and the sessionID from the payload map travels
        // as an extra.
        assertEquals(AgreementActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("10002", opened.getStringExtra("sessionID"));
    }

    @Test
    public void jpushNotificationWhoseMsgIsNotJsonOpensTheNotices() {
        // The "msg" value here is plain text, not nested JSON, and such a message falls back to
        // the system notices.
        app().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app().getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"msg\":\"系统维护通知\"}"));
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals(SystemNoticeActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }
}
