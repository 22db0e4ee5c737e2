/*
 * Drives the "me" tab and the personal screens it leads to under Robolectric, against the
 * in-process backend reached through `server`. Each test sets up a user with session(...) or
 * loginNew(), opens screens with open(...) and works their views by id. It then checks the UI
 * (toasts, texts, started intents) and the backend store lists that the screens changed, read
 * straight from personal(), RecordsData or contracts(). The private helpers cover steps several
 * tests repeat: confirming the newest dialog, reading the next started screen, switching a pager
 * page and waiting for its list, and the captcha-then-SMS-code sequence. close() runs the base
 * close first and then drops the picture-selector property that editProfile sets.
 */
package com.zennedor.lawyergiant;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.common.myapplibrary.adapter.CommonViewPagerAdapter;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.lzy.ninegrid.NineGridView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zennedor.backend.ContractRoutes;
import com.zennedor.backend.PersonalRoutes;
import com.zennedor.backend.RecordsData;
import com.zennedor.backend.User;
import com.zennedor.lawyergiant.activity.LoginActivity;
import com.zennedor.lawyergiant.activity.MainActivity;
import com.zennedor.lawyergiant.activity.WebActivity;
import com.zennedor.lawyergiant.activity.home.ContractInfoActivity;
import com.zennedor.lawyergiant.activity.personal.AddressEditActivity;
import com.zennedor.lawyergiant.activity.personal.AddressGmActivity;
import com.zennedor.lawyergiant.activity.personal.ApplyInvoicingActivity;
import com.zennedor.lawyergiant.activity.personal.BillingInformationActivity;
import com.zennedor.lawyergiant.activity.personal.CaseEntrustmentMyActivity;
import com.zennedor.lawyergiant.activity.personal.CaseEntrustmentMyDetailsActivity;
import com.zennedor.lawyergiant.activity.personal.ContractListMyActivity;
import com.zennedor.lawyergiant.activity.personal.FeedBackActivity;
import com.zennedor.lawyergiant.activity.personal.InvoiceGmActivity;
import com.zennedor.lawyergiant.activity.personal.OrderListActivity;
import com.zennedor.lawyergiant.activity.personal.PersonalInfoActivity;
import com.zennedor.lawyergiant.activity.personal.ReasonsReasonActivity;
import com.zennedor.lawyergiant.activity.personal.UnregsActivity;
import com.zennedor.lawyergiant.activity.personal.UpdateTelActivity;
import com.zennedor.lawyergiant.activity.personal.VideoConsultationMyActivity;
import com.zennedor.lawyergiant.activity.personal.VideoConsultationMyDetailsActivity;
import com.zennedor.lawyergiant.activity.personal.agent.AgentApplicationActivity;
import com.zennedor.lawyergiant.activity.personal.agent.AgentHomeActivity;
import com.zennedor.lawyergiant.entity.AddressEntity;
import com.zennedor.lawyergiant.http.HttpUrls;
import com.zennedor.lawyergiant.http.RetrofitUtils;
import com.zennedor.lawyergiant.utils.WebUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

import static com.zennedor.lawyergiant.ContractVipTest.bundle;
import static com.zennedor.lawyergiant.ContractVipTest.contracts;
import static com.zennedor.lawyergiant.ContractVipTest.loginNew;
import static com.zennedor.lawyergiant.ContractVipTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 8: the "me" tab and its screens. */
public class PersonalTest extends AppTestBase {
    @Override
    public void close() {
        super.close();
        // editProfile points this property at its head.jpg; clearing it keeps that file from
        // reaching any later test that opens a picker in the same JVM.
        System.clearProperty(PictureSelector.FILES_PROPERTY);
    }

    private static PersonalRoutes.PersonalData personal() {
        // The store's "personal" area as a typed object. Tests read and edit its lists (billInfos,
        // invoices, addresses) in place, and the app sees those edits on its next request, as
        // feedbackAndDeletingTheAccount shows by adding an address here and finding it in the
        // list.
        return server.store().area("personal", PersonalRoutes.PersonalData.class);
    }

    private static void confirmDialog() {
        // Presses OK on the newest dialog; used after the actions that ask for confirmation first:
        // log out, delete and deregister.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
    }

    private static String started(Activity a) {
        // Removes one intent from the queue of started screens. nextStarted gives null once the
        // queue is empty, as the loop in allStarted relies on, so calling this with nothing
        // started throws.
        return nextStarted(a).getComponent().getClassName();
    }

    /** The "me" tab of a new MainActivity. */
    private View meTab() {
        // A fresh MainActivity on each call, so the header shows the session and user fields as
        // they are now; tests change the User object and call again to see another state.
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.tabPersonal).performClick();
        // The personal tab's fragment is looked up by its tag only after the tab click has added
        // it.
        return main.getSupportFragmentManager().findFragmentByTag("tab3").getView();
    }

    /** The fragment of a pager page, made current. */
    private static Fragment page(Activity a, int index) {
        ViewPager pager = a.findViewById(R.id.viewPager);
        // Making the page current and idling the main looper lets the pager attach that page's
        // fragment before it is read.
        pager.setCurrentItem(index);
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment comes from the adapter, so its view can still be null while the page is not
        // yet laid out; tab() waits for that view.
        return ((CommonViewPagerAdapter) pager.getAdapter()).getItem(index);
    }

    /** The list of a pager page once it shows rows. */
    private static RecyclerView tab(Activity a, int index) {
        Fragment f = page(a, index);
        // Both conditions are needed: the view may not exist yet, and its list fills only after
        // the page's request answers. A page whose list stays empty keeps this wait going.
        waitFor(() -> f.getView() != null && rows(f.getView().findViewById(R.id.list)) > 0);
        return f.getView().findViewById(R.id.list);
    }

    /** Asks for an SMS code: the captcha page answers through its bridge; the field stays empty, the user types the code sent. */
    private static void sendCode(Activity a, int button, int tel, int field) {
        click(a.getWindow().getDecorView(), button);
        // The captcha dialog hosts a WebView; the object the app registered there as the "android"
        // JavaScript interface is called directly, as the page's script would call it, with a
        // passing token.
        WebView web = ShadowDialog.getLatestDialog().findViewById(R.id.webView);
        ((WebUtils.VerifyBridge) shadowOf(web).getJavascriptInterface("android")).getVerifyParam("captcha-ok");
        waitFor(() -> !a.findViewById(button).isEnabled());     // the countdown runs once the code is sent
        // The code is never filled in for the user; the field must still be empty after sending.
        assertEquals("", text(a, field));
        // The code is read from the backend's msgCodes map, keyed by the number now in the tel
        // field. The number must therefore be in that field before sendCode runs, which is why
        // changePhoneNumber types the second number before its second call.
        type(a, field, server.store().msgCodes.get(text(a, tel)));
    }

    /** Every screen started since the last call, newest first. */
    private static List<String> allStarted(Activity a) {
        List<String> out = new ArrayList<>();
        // Each nextStarted call consumes one intent, so this empties the queue; a second call
        // right after returns an empty list.
        for (Intent i = nextStarted(a); i != null; i = nextStarted(a)) out.add(i.getComponent().getClassName());
        return out;
    }

    @Test
    public void meTabLoggedInThenLogsOut() {
        // A seeded account; the alias is set so the log-out step can show that it gets cleared.
        session("10001");
        JPushInterface.setAlias(app(), 1001, "10001");
        View me = meTab();
        Activity main = (Activity) me.getContext();
        waitFor(() -> "张先生".equals(text(me, R.id.tvNickName)));
        assertEquals("已开通", text(me, R.id.tvState));
        // The cached user JSON must hold the account number fetched for this session.
        assertTrue(SharedPreferencesUtils.getParam("userInfo", "").toString().contains("\"account\":\"13800138000\""));
        // Discards the screens started while the tab was set up, so that the first started() in
        // the loop below sees the first entry's screen.
        allStarted(main);
        // entries and screens are parallel arrays: tapping entries[i] must start screens[i].
        // Adding an entry means adding to both at the same index.
        int[] entries = {R.id.layoutInfo, R.id.btnOrder, R.id.btnInvoiceGm, R.id.btnAddressGm, R.id.btnVideoZx, R.id.btnCase,
                R.id.btnContract, R.id.btnFeedback, R.id.btnUnreg, R.id.btnAbout, R.id.btnApply};
        Class<?>[] screens = {PersonalInfoActivity.class, OrderListActivity.class, InvoiceGmActivity.class, AddressGmActivity.class,
                VideoConsultationMyActivity.class, CaseEntrustmentMyActivity.class, ContractListMyActivity.class,
                FeedBackActivity.class, UnregsActivity.class, WebActivity.class, AgentApplicationActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(me, entries[i]);
            assertEquals(screens[i].getName(), started(main));
        }
        click(me, R.id.btnNotic);
        // The notification entry opens the system app-details settings, so it is matched by action
        // and not by class.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted(main).getAction());
        click(me, R.id.swOff);
        // Tapping the switch once stores true under "isTuijian".
        assertEquals(true, SharedPreferencesUtils.getParam("isTuijian", false));

        click(me, R.id.btnExit);
        confirmDialog();
        // Logging out must clear the stored token and the push alias, and finish MainActivity
        // before a new one and the login screen are started.
        assertEquals("", SharedPreferencesUtils.getParam("token", ""));
        assertNull(JPushInterface.getAlias());
        assertTrue(main.isFinishing());
        assertEquals(List.of(LoginActivity.class.getName(), MainActivity.class.getName()), allStarted(main));  // Main, then Login on top

        View out = meTab();     // logged out: a guest header, and every entry asks for a log-in
        // The guest header replaces the nickname with the log-in text in tvCity, and the exit
        // button is hidden but keeps its space.
        assertEquals("登录/注册", text(out, R.id.tvCity));
        assertEquals(View.INVISIBLE, out.findViewById(R.id.btnExit).getVisibility());
        click(out, R.id.btnInvoiceGm);
        // get(0) is the newest screen started, since allStarted lists newest first.
        assertEquals(LoginActivity.class.getName(), allStarted(main).get(0));
    }

    @Test
    public void agentEntryOpensOnlyForAnActiveAgent() {
        // Fields set on the returned User object are served on the next load; proxyState "1" is
        // the case in which the entry leads to the agent home.
        User u = loginNew();
        u.userType = "muniProxy";
        u.proxyState = "1";
        View active = meTab();
        waitFor(() -> "代理商入口".equals(text(active, R.id.btnApply)));
        click(active, R.id.btnApply);
        Intent home = nextStarted((Activity) active.getContext());
        assertEquals(AgentHomeActivity.class.getName(), home.getComponent().getClassName());
        // The user's userType is passed on to the agent home as the "identitys" extra.
        assertEquals("muniProxy", home.getStringExtra("identitys"));

        // proxyState "2": the entry shows a toast and starts no screen, which the null from
        // nextStarted proves.
        u.proxyState = "2";
        View frozen = meTab();
        waitFor(() -> "市代".equals(text(frozen, R.id.tvJob)));
        click(frozen, R.id.btnApply);
        assertEquals("代理身份已被冻结", lastToast());
        assertNull(nextStarted((Activity) frozen.getContext()));
    }

    @Test
    public void editProfile() throws Exception {
        User u = loginNew();
        // The profile form fills the phone field from the cached user JSON, so it is stored before
        // the screen opens.
        SharedPreferencesUtils.setParam("userInfo", new Gson().toJson(u));
        File head = new File(app().getCacheDir(), "head.jpg");
        // A three-byte file is enough for the avatar; the picker property points at it and storage
        // permissions are granted so the picker is not stopped by a permission request.
        Files.write(head.toPath(), new byte[]{1, 2, 3});
        System.setProperty(PictureSelector.FILES_PROPERTY, head.getPath());
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        PersonalInfoActivity a = open(PersonalInfoActivity.class);
        View v = a.getWindow().getDecorView();
        assertEquals(u.account, text(v, R.id.tvTel));
        // Without an avatar the first validation message is the avatar one.
        click(v, R.id.btnSubmit);
        assertEquals("请上传头像", lastToast());

        click(v, R.id.rivHead);
        type(v, R.id.etInputName, "");
        // The avatar upload finishes some time after the tap, so submit is pressed again until the
        // message moves on to the empty-nickname check, which shows that the upload has landed.
        waitFor(() -> {
            click(v, R.id.btnSubmit);
            return "请输入昵称".equals(lastToast());   // past the avatar check: the upload is in
        });
        type(v, R.id.etInputName, "小王");
        click(v, R.id.layoutSex);
        pick(a, 1);
        click(v, R.id.layoutCity);
        pick(a);
        click(v, R.id.btnSubmit);
        // A valid submit finishes the screen only after the save answers, so the User fields are
        // read after that.
        waitFor(a::isFinishing);
        assertEquals("小王", u.nickname);
        assertEquals("0", u.sex);
        // The avatar stored on the user must be the uploaded URL under OSS_HOST; the message shows
        // the value on failure.
        assertTrue(u.headImg, u.headImg.startsWith(HttpUrls.OSS_HOST));
        // Whatever city the picker confirmed is what must be saved as region.
        assertEquals(text(v, R.id.tvCity), u.region);
        // The cached user JSON is rewritten after the save as well.
        assertTrue(SharedPreferencesUtils.getParam("userInfo", "").toString().contains("小王"));
    }

    @Test
    public void changePhoneNumber() {
        User u = loginNew();
        // The current number is passed in as the "tel" extra and fills etInputTel, so the first
        // sendCode finds it there.
        UpdateTelActivity a = open(UpdateTelActivity.class, bundle("tel", u.account));
        View v = a.getWindow().getDecorView();
        // The first code confirms the current number; the second is asked for the new one after it
        // is typed.
        sendCode(a, R.id.btnSendcode, R.id.etInputTel, R.id.etInputCode);
        type(v, R.id.etInputTel2, "13612345678");
        sendCode(a, R.id.btnSendcode2, R.id.etInputTel2, R.id.etInputCode2);
        click(v, R.id.btnSubmit);
        waitFor(() -> "修改成功请重新登录".equals(lastToast()));
        assertEquals("13612345678", u.account);
        assertEquals("", SharedPreferencesUtils.getParam("token", ""));
        // A successful change must end the session on both sides: the local token is cleared and
        // the backend keeps no token for this user.
        assertFalse(server.store().tokens.containsValue(u.id));
        assertEquals(LoginActivity.class.getName(), started(a));

        // The views remain after the screen finished, so the empty-number check can still be run
        // on them.
        type(v, R.id.etInputTel, "");
        click(v, R.id.btnSubmit);
        assertEquals("请输入当前登录的手机号", lastToast());
    }

    @Test
    public void billingInfoForACompanyAndAPerson() {
        User u = loginNew();
        BillingInformationActivity a = open(BillingInformationActivity.class);
        // Page 0 holds the company form and page 1 the personal one; each has its own save button.
        View company = page(a, 0).getView();
        click(company, R.id.btnSave);
        // The company checks run in order: name first, then the invoice type once name and tax
        // number are filled.
        assertEquals("请输入公司名称", lastToast());
        type(company, R.id.etInputComp, "杭州巨人有限公司");
        type(company, R.id.etInputNum, "91330100MA2000000X");
        click(company, R.id.btnSave);
        assertEquals("请选择开票信息", lastToast());
        click(company, R.id.tvBiliType);
        // Picks the second invoice type; the reopened screen must then show "专票" on the company
        // page.
        pick(a, 1);
        click(company, R.id.btnSave);
        waitFor(a::isFinishing);

        BillingInformationActivity b = open(BillingInformationActivity.class);
        // A new screen loads the saved company record, so the type shown proves that the first
        // save reached the backend.
        waitFor(() -> "专票".equals(text(page(b, 0).getView(), R.id.tvBiliType)));
        View person = page(b, 1).getView();
        click(person, R.id.btnSave);
        assertEquals("请输入发票抬头", lastToast());
        type(person, R.id.etInputHead, "王小明");
        click(person, R.id.btnSave);
        waitFor(b::isFinishing);
        // Counts this user's records: the company save and the personal save make two. Each
        // record's name must match its type, with type "0" taking the company name and any other
        // type the personal one.
        int kinds = 0;
        for (PersonalRoutes.BillInfo i : personal().billInfos) {
            if (!i.userId.equals(u.id)) continue;
            kinds++;
            assertEquals(i.type.equals("0") ? "杭州巨人有限公司" : "王小明", i.name);
        }
        assertEquals(2, kinds);
    }

    @Test
    public void invoicesByStateApplyDeleteAndReason() {
        session("10001");
        // The seeded account has orders in every invoice state, so each tab below has rows.
        InvoiceGmActivity a = open(InvoiceGmActivity.class);
        RecyclerView todo = tab(a, 0);              // paid orders not invoiced yet (plan 9003...)
        View page0 = page(a, 0).getView();
        CheckBox all = page0.findViewById(R.id.cbAll);
        all.performClick();
        // Selecting all must show a count equal to the rows on the page.
        assertEquals("订单数量 " + rows(todo), text(page0, R.id.tvOrderNum));
        click(page0, R.id.btnApply);
        // The apply screen's intent is kept and opened later, after an observer is on the done
        // tab, so that the reload caused by applying can be counted.
        Intent applyIntent = nextStarted(a);
        assertEquals(ApplyInvoicingActivity.class.getName(), applyIntent.getComponent().getClassName());

        RecyclerView done = tab(a, 2);
        // A one-element array so the anonymous observer can change the count; a local int could
        // not be changed from inside it.
        int[] doneLoads = {0};
        done.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                doneLoads[0]++;
            }
        });
        ApplyInvoicingActivity apply = open(ApplyInvoicingActivity.class, applyIntent);
        // The default address must be loaded into the form before submitting, or the request would
        // go without it.
        waitFor(() -> "科技园路1号A座1001".equals(text(apply.getWindow().getDecorView(), R.id.tvRegion)));
        click(apply.getWindow().getDecorView(), R.id.btnSubmit);
        waitFor(() -> apply.isFinishing() && rows(todo) == 0 && doneLoads[0] > 0);  // "cmd_kp" reloads every tab
        boolean asked = false;
        // The submit must create an invoice for order 9003 in state "1".
        for (PersonalRoutes.Invoice i : personal().invoices) asked |= "9003".equals(i.orderNo) && "1".equals(i.state);
        assertTrue(asked);

        View page2 = page(a, 2).getView();
        // Selecting the row and pressing this page's button deletes it; the list then shows no
        // rows.
        shownRow(done, 0).findViewById(R.id.layout).performClick();
        click(page2, R.id.btnApply);
        waitFor(() -> "删除成功".equals(lastToast()));
        assertEquals(0, rows(done));

        // Tab 3 holds refused invoices; their view button opens the reason screen, which loads the
        // refusal text.
        View refused = shownRow(tab(a, 3), 0);
        refused.findViewById(R.id.btnView).performClick();
        Intent reason = nextStarted(a);
        assertEquals(ReasonsReasonActivity.class.getName(), reason.getComponent().getClassName());
        ReasonsReasonActivity r = open(ReasonsReasonActivity.class, reason);
        waitFor(() -> "开票信息中的税号有误，请核对后重新申请".equals(text(r.getWindow().getDecorView(), R.id.tvReason)));
    }

    @Test
    public void addressesAddEditDefaultPickAndDelete() {
        User u = loginNew();
        AddressGmActivity a = open(AddressGmActivity.class);
        View v = a.getWindow().getDecorView();
        click(v, R.id.btnAddress);
        Intent add = nextStarted(a);
        AddressEditActivity e = open(AddressEditActivity.class, add);
        View ev = e.getWindow().getDecorView();
        // Name is the first field checked.
        click(ev, R.id.btnCommit);
        assertEquals("请输入名称", lastToast());
        type(ev, R.id.etInputName, "王五");
        type(ev, R.id.etInputTel, "13711112222");
        click(ev, R.id.tvCity);
        pick(e);
        type(ev, R.id.etRegion, "文一路1号");
        click(ev, R.id.btnCommit);
        waitFor(e::isFinishing);
        // The edit screen returns 101 on save. Robolectric does not hand a result from one
        // activity to another, so it is passed back to the list by hand, and the list reloads.
        assertEquals(101, shadowOf(e).getResultCode());
        shadowOf(a).receiveResult(add, 101, null);
        RecyclerView list = a.findViewById(R.id.list);
        waitFor(() -> rows(list) == 1);
        assertTrue(shownRow(list, 0).getHeight() < list.getHeight());   // a row as high as its content, not the list

        click(shownRow(list, 0), R.id.btnEdit);
        AddressEditActivity edit = open(AddressEditActivity.class, nextStarted(a));
        assertEquals("13711112222", text(edit.getWindow().getDecorView(), R.id.etInputTel));
        type(edit.getWindow().getDecorView(), R.id.etInputName, "王五六");
        click(edit.getWindow().getDecorView(), R.id.btnCommit);
        waitFor(edit::isFinishing);
        PersonalRoutes.Address saved = null;
        // Keeps the last of this user's addresses; the store object is later checked again for
        // changes made in place.
        for (PersonalRoutes.Address x : personal().addresses) if (x.userId.equals(u.id)) saved = x;
        assertEquals("王五六", saved.consignee);
        // A new address is not the default ("0") until btnDef sets it to "1".
        assertEquals("0", saved.defaultAddr);

        click(shownRow(list, 0), R.id.btnDef);
        waitFor(() -> "设置成功".equals(lastToast()));
        assertEquals("1", saved.defaultAddr);

        // With action "kp" a row tap picks the address: the screen finishes with result 101 and
        // the AddressEntity under "data".
        AddressGmActivity choose = open(AddressGmActivity.class, bundle("action", "kp"));
        RecyclerView chooseList = choose.findViewById(R.id.list);
        waitFor(() -> rows(chooseList) == 1);
        click(shownRow(chooseList, 0), R.id.layout);
        assertTrue(choose.isFinishing());
        assertEquals(101, shadowOf(choose).getResultCode());
        assertEquals(saved.id, ((AddressEntity) shadowOf(choose).getResultIntent().getSerializableExtra("data")).getId());

        // Deleting through the original list screen, which is still open, removes the store record
        // as well.
        click(shownRow(list, 0), R.id.btnDel);
        confirmDialog();
        waitFor(() -> "删除成功".equals(lastToast()) && rows(list) == 0);
        assertFalse(personal().addresses.contains(saved));
    }

    @Test
    public void myVideoConsultations() {
        session("10001");
        VideoConsultationMyActivity a = open(VideoConsultationMyActivity.class);
        // Tab 0 lists booked consultations; the row's option button opens their details.
        View booked = shownRow(tab(a, 0), 0);
        assertEquals("合同纠纷", text(booked, R.id.tvType));
        click(booked, R.id.btnOption);
        VideoConsultationMyDetailsActivity d = open(VideoConsultationMyDetailsActivity.class, nextStarted(a));
        waitFor(() -> "房屋买卖合同违约，如何维权".equals(text(d.getWindow().getDecorView(), R.id.etInputRemarks)));
        assertEquals("2025-07-10", text(d.getWindow().getDecorView(), R.id.tvDate));

        RecyclerView done = tab(a, 2);
        View finished = shownRow(done, 0);
        // On finished rows the option button reads delete.
        assertEquals("删除", text(finished, R.id.btnOption));
        click(finished, R.id.btnOption);
        confirmDialog();
        waitFor(() -> "删除成功".equals(lastToast()) && rows(done) == 0);
        // Covers every record of this user in state "3", not just the one shown, so after the
        // delete none of them may be left.
        for (RecordsData.VideoConsult c : RecordsData.of(server).videoConsults) assertFalse("3".equals(c.state) && "10001".equals(c.userId));
    }

    @Test
    public void myCaseEntrustments() {
        session("10001");
        CaseEntrustmentMyActivity a = open(CaseEntrustmentMyActivity.class);
        // The first handling entrustment; its detail screen must show two photos and the top
        // price.
        View handling = shownRow(tab(a, 0), 0);
        assertEquals("￥3000", text(handling, R.id.tvMinPrice));
        click(handling, R.id.btnOption);
        CaseEntrustmentMyDetailsActivity d = open(CaseEntrustmentMyDetailsActivity.class, nextStarted(a));
        NineGridView photos = d.findViewById(R.id.nineGridview);
        waitFor(() -> photos.getChildCount() == 2);
        assertEquals("5000", text(d.getWindow().getDecorView(), R.id.etMax));
        photos.getChildAt(1).performClick();
        // Tapping a photo opens it in a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());     // the photo full screen

        RecyclerView done = tab(a, 1);
        // Tab 1 rows offer delete through the option button, behind a confirmation.
        click(shownRow(done, 0), R.id.btnOption);
        confirmDialog();
        waitFor(() -> "删除成功".equals(lastToast()) && rows(done) == 0);
    }

    @Test
    public void consultationsEntrustmentsAndInvoicesLoadAFailedPageAgain() {
        User me = loginNew();
        RecordsData r = RecordsData.of(server);
        // 25 records of each kind for the new account, all in the states that the first tab of
        // each screen lists.
        for (int i = 0; i < 25; i++) {
            RecordsData.VideoConsult v = new RecordsData.VideoConsult();
            v.id = r.newId();
            v.userId = me.id;
            v.state = "1";
            r.videoConsults.add(v);
            RecordsData.Entrustment e = new RecordsData.Entrustment();
            e.id = r.newId();
            e.userId = me.id;
            e.state = "0";
            r.entrustments.add(e);
            PersonalRoutes.Invoice n = new PersonalRoutes.Invoice();
            // Invoice ids and order numbers carry the index so that all 25 differ.
            n.id = "F" + i;
            n.userId = me.id;
            n.orderType = "0";
            n.orderNo = "F" + i;
            n.state = "0";
            personal().invoices.add(n);
        }
        for (Activity a : new Activity[]{open(VideoConsultationMyActivity.class), open(CaseEntrustmentMyActivity.class),
                open(InvoiceGmActivity.class)}) {
            // The same check runs on the first tab of each screen with the total of 25 rows.
            failThenLoadAgain(tab(a, 0), false, 25);
        }
    }

    @Test
    public void contractsIDownloaded() {
        loginNew();
        // Contract 1 is downloaded twice, so the list must show two contracts, not three entries.
        for (String id : new String[]{"1", "3", "1"}) {
            HashMap<String, String> p = new HashMap<>();
            p.put("contactId", id);
            // blockingFirst waits for each call, so the downloads are stored before the list
            // screen asks for them.
            RetrofitUtils.getApiServer().addDownLoadNum(p).blockingFirst();    // as the contract screen records a download
        }
        ContractListMyActivity a = open(ContractListMyActivity.class);
        RecyclerView list = a.findViewById(R.id.list);
        waitFor(() -> rows(list) == 2);
        View first = shownRow(list, 0);
        assertEquals("劳动合同（通用版）", text(first, R.id.tvName));
        click(first, R.id.layout);
        Intent info = nextStarted(a);
        assertEquals(ContractInfoActivity.class.getName(), info.getComponent().getClassName());
        // A row opens the contract screen with the contract's id as the "id" extra.
        assertEquals("1", info.getStringExtra("id"));
    }

    @Test
    public void failedRefreshAndLoadMoreCloseTheSpinnerAndKeepThePage() {
        User u = loginNew();
        AddressGmActivity addresses = open(AddressGmActivity.class);
        SmartRefreshLayout refresh = addresses.findViewById(R.id.refreshLayout);
        // A new account has no addresses, so the empty state must show before the refresh is made
        // to fail.
        waitFor(() -> texts(addresses.findViewById(R.id.multiStateContainer)).contains("暂无数据"));
        failsOffline(refresh, refresh::autoRefresh);

        // Both the contracts and the user's download entries are added, since the list needs both;
        // the finally block removes them again because contracts() is shared with other tests.
        List<ContractRoutes.Contract> added = new ArrayList<>();
        for (int i = 0; i < 25; i++) {                                 // 25 contracts the user downloaded
            ContractRoutes.Contract c = new ContractRoutes.Contract();
            c.id = "my" + i;
            added.add(c);
            contracts().downloads.add(Map.of("userId", u.id, "contractId", c.id));
        }
        contracts().contracts.addAll(added);
        try {
            failThenLoadAgain(open(ContractListMyActivity.class).findViewById(R.id.list), false, 25);
        } finally {
            contracts().contracts.removeAll(added);
            // Removes every download entry of this user, so none stay behind when the check above
            // fails partway.
            contracts().downloads.removeIf(dl -> u.id.equals(dl.get("userId")));
        }
    }

    @Test
    public void feedbackAndDeletingTheAccount() {
        // Feedback is sent without logging in first; an empty text is refused, and a sent one
        // closes the screen.
        FeedBackActivity f = open(FeedBackActivity.class);
        click(f.getWindow().getDecorView(), R.id.btn_title_right2);
        assertEquals("请输入内容", lastToast());
        type(f.getWindow().getDecorView(), R.id.etInput, "希望增加在线签约功能");
        click(f.getWindow().getDecorView(), R.id.btn_title_right2);
        assertEquals("提交成功", lastToast());
        assertTrue(f.isFinishing());

        User u = loginNew();
        // An address stored under the new user must disappear with the account.
        PersonalRoutes.Address left = new PersonalRoutes.Address();    // the deleted user's record
        left.id = "a-" + u.id;
        left.userId = u.id;
        personal().addresses.add(left);
        // A screen opened under the deregister screen must finish as well once the account is
        // deleted.
        AddressGmActivity below = open(AddressGmActivity.class);      // a screen under it closes too
        waitFor(() -> rows(below.findViewById(R.id.list)) == 1);
        UnregsActivity a = open(UnregsActivity.class);
        WebView web = a.findViewById(R.id.webView);
        // The notice is loaded as HTML data through the WebView, so its text is checked on the
        // data it was given.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("注销须知"));
        click(a.getWindow().getDecorView(), R.id.btnJoin);
        confirmDialog();
        waitFor(a::isFinishing);
        assertEquals("注销成功", lastToast());
        assertEquals("", SharedPreferencesUtils.getParam("token", ""));
        // The account is gone from the store, the local token is cleared, and the login screen is
        // started.
        assertNull(server.store().userById(u.id));
        assertTrue(below.isFinishing());
        assertEquals(LoginActivity.class.getName(), started(a));

        // The next new account must see the empty state, so the deleted user's address is not
        // shown to it.
        loginNew();                                                    // the next new account has none of them
        AddressGmActivity addresses = open(AddressGmActivity.class);
        waitFor(() -> texts(addresses.findViewById(R.id.multiStateContainer)).contains("暂无数据"));
    }
}
