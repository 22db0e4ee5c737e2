/*
 * Robolectric tests of the app's start path: the consent screen, what agreeing and cancelling do,
 * the guide pager, the four-tab main screen, and a legal document loaded from the fake backend.
 * The "isFirst" flag in the "lxy" preferences ties them together. Agreeing writes false and
 * cancelling writes nothing. A stored false makes the consent screen forward straight to the main
 * screen and lets the application initialise the IM SDK on its own.
 */
package com.zennedor.lawyergiant;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.heytap.msp.push.HeytapPushManager;
import com.huawei.hms.support.common.ActivityMgr;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.core.query.PinYin;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.youth.banner.Banner;
import com.zennedor.backend.BackendServer;
import com.zennedor.lawyergiant.activity.AgreementActivity;
import com.zennedor.lawyergiant.activity.GuideActivity;
import com.zennedor.lawyergiant.activity.LoginActivity;
import com.zennedor.lawyergiant.activity.MainActivity;
import com.zennedor.lawyergiant.activity.WebActivity;
import com.zennedor.lawyergiant.activity.home.ContractListActivity;
import com.zennedor.lawyergiant.fragment.home.InformationFragment;
import com.zennedor.lawyergiant.nim.DemoPushContentProvider;
import com.zennedor.lawyergiant.nim.NIMInitManager;
import com.zennedor.lawyergiant.nim.NimApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import cn.jiguang.api.utils.JCollectionAuth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue "Build, CI, README and the start": first launch, documents, intro and the tab shell. */
public class StartTest extends AppTestBase {

    /**
     * This is the preferences file the app keeps its first-launch flag in. Reads below default
     * "isFirst" to true, so an absent key counts as a first launch.
     */
    private SharedPreferences lxy() {
        return app().getSharedPreferences("lxy", Context.MODE_PRIVATE);
    }

    @Test
    public void firstLaunchShowsConsentAndAgreeInitialisesTheSdks() {
        assertTrue(app() instanceof NimApplication);
        // This is checked before any click, so it shows that creating the application alone leaves
        // the IM client uninitialised.
        assertFalse("a first start only configures the IM SDK", NIMClient.isInitialized());
        AgreementActivity activity = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        TextView info = activity.findViewById(R.id.tvInfo);
        String text = info.getText().toString();
        // The text must end with both document titles, each with its own ClickableSpan.
        // consentLinkOpensTheDocumentFromTheBackend relies on this order, with the privacy
        // document second.
        assertTrue(text.endsWith("《用户协议》 和 《隐私政策》"));
        assertEquals(2, ((Spanned) info.getText()).getSpans(0, text.length(), ClickableSpan.class).length);

        // This one click must do everything asserted below: store the flag, initialise the IM, UI
        // kit, pinyin and push SDKs, leave NIMInitManager registered, and move on.
        activity.findViewById(R.id.btnAgree).performClick();

        // The flag is read with default true, so the check fails both when it was not written and
        // when it was written as true.
        assertFalse(lxy().getBoolean("isFirst", true));
        assertTrue(NIMClient.isInitialized());
        assertNotNull(NimUIKit.getOptions());
        assertTrue(PinYin.isValid());
        assertTrue(HeytapPushManager.isInitialized());
        assertNotNull(ActivityMgr.INST.getApplication());
        assertTrue(JCollectionAuth.getAuth(activity));
        assertTrue(NimUIKitImpl.getCustomPushContentProvider() instanceof DemoPushContentProvider);
        assertTrue(NIMInitManager.getInstance().isRegistered());
        // A first launch continues to the guide, not the main screen, and the consent screen
        // finishes so Back cannot return to it.
        assertEquals(GuideActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelStoresNothingAndCloses() {
        AgreementActivity activity = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        activity.findViewById(R.id.btnCancel).performClick();
        // The check uses contains, not getBoolean, because cancelling must leave no key at all, so
        // the next start is again a first launch.
        assertFalse(lxy().contains("isFirst"));
        assertNull(nextStarted(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterLaunchGoesStraightToMainAndTheApplicationInitialisesTheSdk() {
        // commit stores the flag synchronously, before onCreate runs again. The application then
        // takes the returning-user path and initialises the IM SDK with no agree click.
        lxy().edit().putBoolean("isFirst", false).commit();
        app().onCreate();
        assertTrue(NIMClient.isInitialized());
        assertTrue(NIMInitManager.getInstance().isRegistered());

        AgreementActivity activity = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mainProcessKeepsTheDefaultWebViewDataDirectory() throws Exception {
        // getDataDirectorySuffix is a hidden static framework method, hence the reflection,
        // setAccessible and the null receiver. It returns a suffix only when one was set through
        // WebView.setDataDirectorySuffix.
        Method suffix = Class.forName("android.webkit.WebViewFactory").getDeclaredMethod("getDataDirectorySuffix");
        suffix.setAccessible(true);
        assertNull(suffix.invoke(null));        // the same directory at every start: cookies and storage stay
    }

    @Test
    public void consentLinkOpensTheDocumentFromTheBackend() {
        AgreementActivity activity = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        TextView info = activity.findViewById(R.id.tvInfo);
        Spanned spanned = (Spanned) info.getText();
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        // links[1] is the second span in the text, 《隐私政策》. Its click must start the web screen
        // with "privacyProtocol" as the document key.
        links[1].onClick(info);
        Intent intent = nextStarted(activity);
        assertEquals("privacyProtocol", intent.getStringExtra("key"));

        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView webView = web.findViewById(R.id.webView);
        // The expected body is the fake backend's stored text under the same key, so the page must
        // show content fetched from the backend.
        String expected = server.store().sysCodes.get("privacyProtocol");
        // Loading is asynchronous, so waitFor polls until the shadow has recorded a
        // loadDataWithBaseURL call.
        waitFor(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains(expected));
        assertEquals("隐私政策", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void guideShowsFourPagesAndTheLastOpensMain() {
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        Banner<?, ?> banner = activity.findViewById(R.id.banner);
        assertEquals(4, banner.getRealCount());
        GuideActivity.ImageAdapter adapter = (GuideActivity.ImageAdapter) banner.getAdapter();
        // The holder is created and bound by hand with zero-based positions, so 2 of 4 is the
        // third page and 3 of 4 the last. The goto button shows only on the last page.
        CommonRecyclerHolder holder = adapter.onCreateHolder(banner.getViewPager2(), 0);
        adapter.onBindView(holder, R.drawable.img_guide_3, 2, 4);
        Button button = holder.getView(R.id.btnGoto);
        assertEquals(View.INVISIBLE, button.getVisibility());
        adapter.onBindView(holder, R.drawable.img_guide_4, 3, 4);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void guestSeesHomeVipAndContractListsAndMessagesAskForALogin() {
        // No user is logged in. The expected counts (3 banners, 4 information rows, 2 VIP rows, 3
        // contracts) come from the fake backend's data, and the waits poll because the lists load
        // asynchronously.
        MainActivity main = open(MainActivity.class);
        Banner<?, ?> banner = main.findViewById(R.id.banner);
        waitFor(() -> banner.getRealCount() == 3);
        waitRows(HomeTest.page(main, InformationFragment.class).getView().findViewById(R.id.list), 4);
        click(main, R.id.tabVip);
        waitRows(main.findViewById(R.id.rcVipList), 2);
        waitRows(open(ContractListActivity.class).findViewById(R.id.list), 3);
        // The absence of an EXPIRED toast means no guest request here was answered as an expired
        // login.
        assertFalse(ShadowToast.showedToast(BackendServer.EXPIRED));
        click(main, R.id.tabNews);
        // For a guest, the message tab starts the login screen.
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void mainHasFourTabsInOrder() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RadioGroup tabs = activity.findViewById(R.id.rgTabs);
        String[] names = {"首页", "消息", "VIP", "我的"};
        // The group holds exactly the four tab buttons, in this order, and the home tab is checked
        // on creation.
        assertEquals(names.length, tabs.getChildCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((RadioButton) tabs.getChildAt(i)).getText().toString());
        }
        assertEquals(R.id.tabHome, tabs.getCheckedRadioButtonId());
    }
}
