/*
 * Drives the login flows under Robolectric: phone plus SMS code, refused inputs, WeChat login of
 * an unbound account, binding a phone to a WeChat id, and a request that meets an expired token.
 * Tests that check the session register the test object with EventBus, so onMessage records each
 * MessageEvent action for assertSession to look for cmd_login. sendCode walks the captcha dialog
 * and reads the code from the test server's store. close unregisters the subscriber and clears the
 * WeChat user property so neither reaches the next test.
 */
package com.zennedor.lawyergiant;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.common.myapplibrary.network.MyObserver;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.zennedor.backend.User;
import com.zennedor.lawyergiant.activity.BindTelActivity;
import com.zennedor.lawyergiant.activity.GuideActivity;
import com.zennedor.lawyergiant.activity.LoginActivity;
import com.zennedor.lawyergiant.activity.MainActivity;
import com.zennedor.lawyergiant.entity.MessageEvent;
import com.zennedor.lawyergiant.http.HttpRequest;
import com.zennedor.lawyergiant.http.RetrofitUtils;
import com.zennedor.lawyergiant.nim.preference.Preferences;
import com.zennedor.lawyergiant.utils.WebUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 3: log in with phone + SMS code, WeChat, binding a phone, and an expired token. */
public class LoginTest extends AppTestBase {
    /**
     * Actions in arrival order; filled only in tests that register this object with EventBus.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onMessage(MessageEvent e) {
        events.add(e.getAction());
    }

    @Override
    public void close() {
        super.close();
        System.clearProperty("sharesdk.wechat.user");
        // Only some tests register, so the unregister is guarded.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    /** Asks for a code: the captcha page answers through the bridge; the field stays empty and the user types the code sent. */
    private static String sendCode(Activity a, String tel) {
        type(a, R.id.etInputTel, tel);
        a.findViewById(R.id.btnSendcode).performClick();
        // The send click opens a dialog whose WebView must load the captcha page.
        Dialog dialog = ShadowDialog.getLatestDialog();
        WebView web = dialog.findViewById(R.id.webView);
        assertEquals("https://captcha.example/verify/", shadowOf(web).getLastLoadedUrl());
        ((WebUtils.VerifyBridge) shadowOf(web).getJavascriptInterface("android")).getVerifyParam("captcha-ok");
        waitFor(() -> ShadowDialog.getLatestDialog() != dialog && !ShadowDialog.getLatestDialog().isShowing());   // loading ends: code sent
        assertFalse(dialog.isShowing());
        // After a send, the send button stays disabled and the code field is not filled in for the
        // user.
        assertFalse(a.findViewById(R.id.btnSendcode).isEnabled());
        assertEquals("", text(a, R.id.etInputCode));
        // The code is read from the server store under the phone number and then typed like a user
        // would.
        String code = server.store().msgCodes.get(tel);
        type(a, R.id.etInputCode, code);
        return code;
    }

    /**
     * Requires EventBus registration before login; it checks the token in preferences, the account
     * id in Preferences, NimUIKit and the JPush alias, and that cmd_login arrived.
     */
    private void assertSession(User u) {
        assertEquals(u.token, SharedPreferencesUtils.getParam("token", ""));
        assertEquals(u.id, Preferences.getUserAccount());
        assertEquals(u.id, NimUIKit.getAccount());
        assertEquals(u.id, JPushInterface.getAlias());
        assertTrue(events.contains("cmd_login"));
    }

    @Test
    public void phoneAndCodeLogIn() {
        // Registered before the activity opens so the cmd_login event is not missed.
        EventBus.getDefault().register(this);
        LoginActivity a = open(LoginActivity.class);
        String code = sendCode(a, "13800138000");
        assertEquals(server.store().msgCodes.get("13800138000"), code);
        ((CheckBox) a.findViewById(R.id.cbBox)).setChecked(true);
        a.findViewById(R.id.btnLogin).performClick();
        // On success the login activity finishes itself.
        waitFor(a::isFinishing);
        assertSession(server.store().userByAccount("13800138000"));
    }

    @Test
    public void refusals() {
        LoginActivity a = open(LoginActivity.class);
        // With no phone number, and then with a 10-digit one, the send is refused with a toast and
        // no captcha dialog is shown.
        a.findViewById(R.id.btnSendcode).performClick();
        assertEquals("请输入手机号", lastToast());
        type(a, R.id.etInputTel, "1380013800");
        a.findViewById(R.id.btnSendcode).performClick();
        assertEquals("请输入合法的手机号", lastToast());
        assertNull(ShadowDialog.getLatestDialog());
        sendCode(a, "13900139000");
        // A correct code is still refused until the agreement box is checked.
        a.findViewById(R.id.btnLogin).performClick();
        assertEquals("请仔细阅读并同意相关协议", lastToast());
        ((CheckBox) a.findViewById(R.id.cbBox)).setChecked(true);
        type(a, R.id.etInputCode, "xxxxxx");
        a.findViewById(R.id.btnLogin).performClick();
        waitFor(() -> "验证码错误".equals(lastToast()));
        // A wrong code keeps the activity open and stores no token.
        assertFalse(a.isFinishing());
        assertEquals("", SharedPreferencesUtils.getParam("token", ""));
    }

    @Test
    public void weChatLogInOfAnUnboundAccountOpensBindTel() {
        // Sets the WeChat user the login sees; its unionid, not its userID, must arrive as the
        // "openId" extra of BindTelActivity.
        System.setProperty("sharesdk.wechat.user", "{\"userID\":\"wx1\",\"unionid\":\"wx-a\",\"nickname\":\"微信用户\"}");
        LoginActivity a = open(LoginActivity.class);
        ((CheckBox) a.findViewById(R.id.cbBox)).setChecked(true);
        a.findViewById(R.id.btnWxlogin).performClick();
        waitFor(a::isFinishing);
        Intent next = nextStarted(a);
        assertEquals(BindTelActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("wx-a", next.getStringExtra("openId"));
    }

    @Test
    public void bindingAPhoneLogsIn() {
        EventBus.getDefault().register(this);
        // After binding, the store must map the openId wx-new to the user created for the new
        // phone.
        BindTelActivity a = open(BindTelActivity.class, new Intent(app(), BindTelActivity.class).putExtra("openId", "wx-new"));
        sendCode(a, "13700137000");
        a.findViewById(R.id.btnLogin).performClick();
        waitFor(a::isFinishing);
        User u = server.store().userByAccount("13700137000");
        assertEquals(u.id, server.store().wxBindings.get("wx-new"));
        assertEquals("绑定成功", lastToast());
        assertSession(u);
    }

    @Test
    public void expiredTokenLogsOutAndOpensLogIn() {
        // The token and the JPush alias are set first so that clearing them on logout can be
        // observed.
        SharedPreferencesUtils.setParam("token", "expired");
        JPushInterface.setAlias(app(), 1001, "10001");
        // Opened first: the home tab's own requests may meet the expired token before the one below.
        GuideActivity other = open(GuideActivity.class);
        MainActivity main = open(MainActivity.class);
        // The request is sent with the other activity as its context; the observer ignores the
        // result, since only side effects are checked.
        HttpRequest.INSTANCE.send(other, RetrofitUtils.getApiServer().getUnreadNum(), new MyObserver<String>() {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
            }
        });
        // Only the activity given to the request finishes; main stays open while LoginActivity is
        // started.
        waitFor(other::isFinishing);
        assertFalse(main.isFinishing());
        assertEquals("", SharedPreferencesUtils.getParam("token", ""));
        assertNull(JPushInterface.getAlias());
        assertEquals(LoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ShadowToast.showedToast("当前登录身份已过期，请重新登录"));
    }
}
