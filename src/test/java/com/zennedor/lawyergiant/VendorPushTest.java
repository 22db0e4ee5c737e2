package com.zennedor.lawyergiant;

import android.content.Intent;

import com.netease.nimlib.sdk.mixpush.MixPushCore;
import com.zennedor.lawyergiant.activity.AgreementActivity;
import com.zennedor.lawyergiant.jpush.MyOppoAppPushMessageService;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Issue "Messages, chat and push", job 8: the vendor push receivers hand their tokens and taps to the IM SDK. */
public class VendorPushTest extends AppTestBase {

    @Test
    public void vendorTokenIsKeptAndATappedNotificationOpensTheAppWithItsPayload() {
        app().sendBroadcast(new Intent("com.vivo.pushclient.action.RECEIVE")
                .setPackage(app().getPackageName()).putExtra("regId", "vivo-reg-1"));
        waitFor(() -> "vivo-reg-1".equals(MixPushCore.getToken("vivo")));

        HashMap<String, String> payload = new HashMap<>();
        payload.put("sessionID", "10002");
        payload.put("sessionType", "0");
        Intent tap = new Intent("com.heytap.msp.push.RECEIVE_MCS_MESSAGE").putExtra("params", payload);
        Robolectric.buildService(MyOppoAppPushMessageService.class, tap).create().startCommand(0, 1);
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("10002", opened.getStringExtra("sessionID"));
    }
}
