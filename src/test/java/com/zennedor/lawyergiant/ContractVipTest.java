/*
 * Drives the contract-template and VIP screens against the shared backend, and reads or edits the
 * server store's "contracts" and "orders" areas to set up or check results. Payments go through
 * PayTask, whose result status a test sets before paying. close restores that status and clears
 * the PictureSelector files property, so neither carries into the next test. The helpers create
 * fresh non-member accounts, find orders by id and build extras. Each test opens activities,
 * clicks, waits for the rows or toast the server's answer produces, then checks the next started
 * intent or the store.
 */
package com.zennedor.lawyergiant;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.luck.picture.lib.PictureSelector;
import com.zennedor.backend.ContractRoutes;
import com.zennedor.backend.OrderRoutes;
import com.zennedor.backend.User;
import com.zennedor.lawyergiant.activity.LoginActivity;
import com.zennedor.lawyergiant.activity.MainActivity;
import com.zennedor.lawyergiant.activity.home.ContractInfoActivity;
import com.zennedor.lawyergiant.activity.home.ContractListActivity;
import com.zennedor.lawyergiant.activity.home.ContractPayActivity;
import com.zennedor.lawyergiant.activity.personal.EcontractActivity;
import com.zennedor.lawyergiant.activity.personal.FilePreviewActivity;
import com.zennedor.lawyergiant.activity.vip.VipOfflineActivity;
import com.zennedor.lawyergiant.activity.vip.VipPayActivity;
import com.zennedor.lawyergiant.activity.vip.VipSetmealActivity;
import com.zennedor.lawyergiant.entity.ContractInfoEntity;
import com.zennedor.lawyergiant.entity.VipEditionEntity;
import com.zennedor.lawyergiant.fragment.VipFragment2;
import com.zennedor.lawyergiant.http.HttpUrls;
import com.zennedor.lawyergiant.popup.PopupScreen;
import com.zennedor.lawyergiant.utils.FileIoUtils;
import com.zennedor.lawyergiant.utils.OssUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 5: contract templates, VIP plans and paying for them (the billing stand-ins answer unpaid unless told). */
public class ContractVipTest extends AppTestBase {
    @Override
    public void close() {
        // The base class runs first, so the activities are destroyed before the global settings
        // below are reset.
        super.close();
        // Restores "4000" so that a "9000" set by one test does not make the next test's payments
        // succeed.
        PayTask.setResultStatus("4000");
        // Cleared so later pickers no longer return this test's proof file.
        System.clearProperty(PictureSelector.FILES_PROPERTY);
    }

    /** Logs in a new account (not a member, no orders). */
    static User loginNew() {
        // The id is "137" followed by the current user count padded to eight digits; with 5 users
        // it is "13700000005". Each call adds a user, so the next call gets a new id.
        User u = server.store().createUser(String.format("137%08d", server.store().users.size()));
        return session(u.id);
    }

    static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    static int rows(RecyclerView list) {
        // Returns -1 before an adapter exists, so a wait for zero rows cannot pass before the list
        // is set up.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    static ContractRoutes.ContractData contracts() {
        // The tests add to, read and remove from what this returns while activities run, and
        // expect the server to see the same contracts.
        return server.store().area("contracts", ContractRoutes.ContractData.class);
    }

    static OrderRoutes.Order order(String id) {
        // A linear search over all orders that returns null when no order has the id.
        for (OrderRoutes.Order o : server.store().area("orders", OrderRoutes.OrderData.class).orders)
            if (o.id.equals(id)) return o;
        return null;
    }

    static Bundle bundle(String key, String value) {
        Bundle b = new Bundle();
        b.putString(key, value);
        return b;
    }

    @Test
    public void contractsFilteredByTypeAndSector() {
        session("10002");
        ContractListActivity a = open(ContractListActivity.class);
        RecyclerView list = list(a, R.id.list);
        // The list starts with the three seeded contracts.
        waitFor(() -> rows(list) == 3);
        a.findViewById(R.id.btn_title_right2).performClick();
        PopupScreen popup = a.popupScreen;
        TagFlowLayout types = popup.findViewById(R.id.tagType), sectors = popup.findViewById(R.id.tagType2);
        // Each tag list is filled from the server, three tags each, so the clicks below must wait
        // for them.
        waitFor(() -> types.getChildCount() == 3 && sectors.getChildCount() == 3);
        sectors.getChildAt(1).performClick();  // 制造业
        popup.findViewById(R.id.btnComplete).performClick();
        // Selecting the second sector and completing narrows three contracts to two.
        waitFor(() -> rows(list) == 2);
        types.getChildAt(2).performClick();    // 买卖合同
        popup.findViewById(R.id.btnComplete).performClick();
        // The type tag then narrows the list to one, so the two filters combine rather than
        // replace each other.
        waitFor(() -> rows(list) == 1);
        View row = shownRow(list, 0);
        assertEquals("设备采购合同", text(row, R.id.tvName));
        assertEquals("买卖合同/制造业", text(row, R.id.tvType));
        // The cover loads asynchronously from its OSS URL, so it is awaited rather than checked at
        // once.
        waitFor(() -> ((ImageView) row.findViewById(R.id.rivCover)).getDrawable() != null);  // the cover, from OSS
        row.performClick();
        Intent next = nextStarted(a);
        assertEquals(ContractInfoActivity.class.getName(), next.getComponent().getClassName());
        // The row hands on the contract's id as a string extra.
        assertEquals("3", next.getStringExtra("id"));
    }

    @Test
    public void contractsLoadAFailedPageAgain() {
        // Twenty-two contracts with empty type and sector ids are added to the three seeded ones,
        // making 25: a first page of 20 plus 5 on the page that fails once.
        List<ContractRoutes.Contract> added = new ArrayList<>();
        for (int i = 0; i < 22; i++) {
            ContractRoutes.Contract c = new ContractRoutes.Contract();
            c.id = "c" + i;
            c.name = "合同" + i;
            c.typeIds = c.sectorIds = "";
            added.add(c);
        }
        contracts().contracts.addAll(added);
        // The finally block removes the added contracts so later tests of this class still see
        // only the three seeded ones.
        try {
            // false makes the load an autoLoadMore.
            failThenLoadAgain(list(open(ContractListActivity.class), R.id.list), false, 25);
        } finally {
            contracts().contracts.removeAll(added);
        }
    }

    @Test
    public void contractPageSendsMembersToTheFileAndOthersToBuy() {
        loginNew();  // not a member
        ContractInfoActivity a = open(ContractInfoActivity.class, bundle("id", "1"));
        // The name is awaited because the details arrive from the server after the activity opens.
        waitFor(() -> "劳动合同（通用版）".equals(text(a.getWindow().getDecorView(), R.id.tvName)));
        // A non-member sees the buy button and no view button.
        assertEquals(View.VISIBLE, a.findViewById(R.id.btnBuy).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.btnView).getVisibility());
        a.findViewById(R.id.btnBuyVip).performClick();
        assertEquals(VipSetmealActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        a.findViewById(R.id.btnBuy).performClick();
        Intent pay = nextStarted(a);
        assertEquals(ContractPayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen receives the whole loaded entity under "data", not only its id.
        assertEquals("1", ((ContractInfoEntity) pay.getSerializableExtra("data")).getId());

        // The session switches to a member. The second activity loads anew and shows view instead
        // of buy.
        session("10001");  // a member
        ContractInfoActivity m = open(ContractInfoActivity.class, bundle("id", "3"));
        waitFor(() -> m.findViewById(R.id.btnView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, m.findViewById(R.id.btnBuy).getVisibility());
        m.findViewById(R.id.btnView).performClick();
        Intent file = nextStarted(m);
        assertEquals(FilePreviewActivity.class.getName(), file.getComponent().getClassName());
        assertEquals("https://oss-bucket.example/contract/purchase.pdf", file.getStringExtra("url"));
        // Viewing is reported to the server, which counts it; the test waits for the third stored
        // contract's count to reach 6.
        waitFor(() -> contracts().contracts.get(2).downloadNum == 6);
    }

    @Test
    public void buyingATemplatePaidShowsTheFile() {
        loginNew();
        ContractInfoActivity info = open(ContractInfoActivity.class, bundle("id", "2"));
        // Buying needs the loaded entity, so the details must arrive before the click.
        waitFor(() -> info.getBean() != null);
        info.findViewById(R.id.btnBuy).performClick();
        Intent payIntent = nextStarted(info);
        ContractPayActivity pay = open(ContractPayActivity.class, payIntent.getExtras());
        assertEquals("房屋租赁合同", text(pay.getWindow().getDecorView(), R.id.tvName));
        // Set just before paying, so only this payment gets the "9000" status.
        PayTask.setResultStatus("9000");
        pay.findViewById(R.id.btnPay).performClick();
        waitFor(pay::isFinishing);
        assertEquals("购买成功", lastToast());
        // Robolectric does not pass results between activities by itself. The test hands code 101
        // to the info screen with receiveResult, and that screen then shows the file button.
        assertEquals(101, shadowOf(pay).getResultCode());
        shadowOf(info).receiveResult(payIntent, 101, null);
        waitFor(() -> info.findViewById(R.id.btnView).getVisibility() == View.VISIBLE);
    }

    @Test
    public void unpaidBillingShowsTheFailure() {
        User u = loginNew();
        ContractInfoEntity bean = new ContractInfoEntity();
        bean.setId("1");
        Bundle b = new Bundle();
        b.putSerializable("data", bean);
        ContractPayActivity pay = open(ContractPayActivity.class, b);
        // With the status left at close's default, the toasts for the two methods differ: code=2
        // for this one and code=1 for the next.
        pay.findViewById(R.id.btnPay).performClick();  // Alipay: the stand-in answers unpaid
        waitFor(() -> "支付错误code=2".equals(lastToast()));
        pay.findViewById(R.id.ctvWxpay).performClick();
        pay.findViewById(R.id.btnPay).performClick();  // WeChat is not on this host
        waitFor(() -> "支付错误code=1".equals(lastToast()));
        // A failed payment keeps the pay screen open.
        assertFalse(pay.isFinishing());
        // Every purchase this user made must still have state "0"; the check also passes when
        // there are none.
        for (ContractRoutes.Purchase p : contracts().purchases) if (p.userId.equals(u.id)) assertEquals("0", p.state);
    }

    @Test
    public void fileWithoutTypeIsAskedOfOssThenOpenedAndShared() {
        session("10001");  // contract/lease: a Word document stored without an extension
        Bundle b = bundle("name", "房屋租赁合同");
        // The URL has no extension, so the screen must ask OSS for the type before naming the
        // local file.
        b.putString("url", HttpUrls.OSS_HOST + "contract/lease");
        FilePreviewActivity a = open(FilePreviewActivity.class, b);
        FrameLayout layout = a.findViewById(R.id.layoutFile);
        // The file's description is the last TextView the screen adds to layoutFile; until then
        // the last child is something else.
        waitFor(() -> layout.getChildAt(layout.getChildCount() - 1) instanceof TextView);
        String shown = ((TextView) layout.getChildAt(layout.getChildCount() - 1)).getText().toString();
        assertTrue(shown, shown.endsWith("房屋租赁合同.docx (docx)"));
        // Sharing starts a chooser around a send intent whose stream URI ends in the named file,
        // extension included.
        a.findViewById(R.id.btn_title_right).performClick();
        Intent chooser = nextStarted(a);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("房屋租赁合同.docx", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
    }

    @Test
    public void vipTabShowsEditionsAndBenefits() {
        session("10001");
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.tabVip).performClick();
        RecyclerView list = list(main, R.id.rcVipList);
        waitFor(() -> rows(list) == 2);
        WebView web = main.findViewById(R.id.webView);
        // The benefits page arrives as HTML through loadDataWithBaseURL, so the shadow's last such
        // call is checked.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("会员权益"));
        View second = shownRow(list, 1);
        assertEquals("企业版", text(second, R.id.tvName));
        assertTrue(text(second, R.id.tvMoney).contains("1999.00"));
        second.performClick();
        Intent next = nextStarted(main);
        assertEquals(VipSetmealActivity.class.getName(), next.getComponent().getClassName());
        // The extra key is spelled "postion"; it carries the row's index, 1.
        assertEquals(1, next.getIntExtra("postion", -1));
        VipSetmealActivity plan = open(VipSetmealActivity.class, next);
        // Opened on the same intent, the plan screen shows the two specs of the edition at index
        // 1.
        waitFor(() -> rows(list(plan, R.id.rcVipSku)) == 2);   // 企业版's two specs
    }

    @Test
    public void planScreenPassesTheChosenEditionAndSpec() {
        User u = loginNew();
        VipSetmealActivity a = open(VipSetmealActivity.class);
        RecyclerView types = list(a, R.id.rcVipType), skus = list(a, R.id.rcVipSku);
        // loginNew stores only the token, so the nickname shown here has to come from the server.
        waitFor(() -> rows(types) == 2 && u.nickname.equals(text(a.getWindow().getDecorView(), R.id.tvName)));
        assertEquals("未开通", text(a.getWindow().getDecorView(), R.id.tvStatus));
        // The first edition lists three specs, the longest first.
        assertEquals("3年", text(shownRow(skus, 0), R.id.tvYear));  // the first edition's specs, longest first
        shownRow(skus, 2).performClick();
        // Choosing spec 2 and then the second edition resets the selection to that edition's first
        // spec.
        shownRow(types, 1).performClick();                         // starts at its first spec
        waitFor(() -> rows(skus) == 2);
        a.findViewById(R.id.btnBuy).performClick();
        Intent pay = nextStarted(a);
        assertEquals(VipPayActivity.class.getName(), pay.getComponent().getClassName());
        VipEditionEntity e = (VipEditionEntity) pay.getSerializableExtra("data");
        // "skupostion" is an index into the entity's spec list; it must select spec "21".
        assertEquals("21", e.getSpecsList().get(pay.getIntExtra("skupostion", -1)).getId());
    }

    @Test
    public void planPageKeepsEachEditionsSpecOrderAcrossTaps() {
        session("10001");
        MainActivity main = open(MainActivity.class);
        VipFragment2 f = new VipFragment2();
        // commitNow attaches the fragment at once, so its views can be looked up on the next line.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        RecyclerView types = f.getView().findViewById(R.id.rcVipType), skus = f.getView().findViewById(R.id.rcVipSku);
        // Two editions and the first edition's three specs.
        waitFor(() -> rows(types) == 2 && rows(skus) == 3);
        shownRow(types, 1).performClick();
        shownRow(types, 0).performClick();                         // back to 个人版: longest first still
        ((CheckBox) f.getView().findViewById(R.id.cbBox)).setChecked(true);
        f.getView().findViewById(R.id.btnBuy).performClick();
        Intent pay = nextStarted(main);
        VipEditionEntity e = (VipEditionEntity) pay.getSerializableExtra("data");
        // After switching editions and back, the chosen index still points at spec "13".
        assertEquals("13", e.getSpecsList().get(pay.getIntExtra("skupostion", -1)).getId());
    }

    @Test
    public void loggedOutBuyOpensLogin() {
        // Robolectric gives each test fresh preferences, so no token is stored here and buying
        // opens login.
        VipSetmealActivity a = open(VipSetmealActivity.class);
        a.findViewById(R.id.btnBuy).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    /**
     * Builds an edition with a single spec and puts it under "data", the key the pay screen reads.
     */
    static Bundle plan(String comboId, String specsId, String cycle, String price) {
        VipEditionEntity.SpecsList spec = new VipEditionEntity.SpecsList();
        spec.setId(specsId);
        spec.setCycle(cycle);
        spec.setSellPrice(price);
        VipEditionEntity e = new VipEditionEntity();
        e.setId(comboId);
        e.setName("个人版");
        List<VipEditionEntity.SpecsList> specs = new ArrayList<>();
        specs.add(spec);
        e.setSpecsList(specs);
        Bundle b = new Bundle();
        b.putSerializable("data", e);
        return b;
    }

    @Test
    public void paidPlanGoesOnToTheEcontract() {
        User u = loginNew();
        // The pay screen gets edition "1" with spec "12", cycle "2" and price "369.00".
        VipPayActivity a = open(VipPayActivity.class, plan("1", "12", "2", "369.00"));
        a.findViewById(R.id.btnPay).performClick();  // unpaid: the order waits in 待付款
        waitFor(() -> "支付错误code=2".equals(lastToast()));
        PayTask.setResultStatus("9000");
        a.findViewById(R.id.btnPay).performClick();
        waitFor(() -> "提交成功".equals(lastToast()));
        Intent next = nextStarted(a);
        assertEquals(EcontractActivity.class.getName(), next.getComponent().getClassName());
        // The order id comes from the econtract intent.
        OrderRoutes.Order o = order(next.getStringExtra("id"));
        assertEquals("2", o.state);
        assertEquals("369.00", o.payMoney);
        // u is the store's own object, so the server's change to memberState shows here.
        assertEquals("1", u.memberState);
        // With the offline method chosen, paying opens the offline screen and passes the spec id
        // instead of calling PayTask.
        a.findViewById(R.id.ctvOffline).performClick();
        a.findViewById(R.id.btnPay).performClick();
        Intent offline = nextStarted(a);
        assertEquals(VipOfflineActivity.class.getName(), offline.getComponent().getClassName());
        assertEquals("12", offline.getStringExtra("specsId"));
    }

    @Test
    public void offlinePaymentUploadsTheProof() throws Exception {
        User u = loginNew();
        Bundle b = bundle("comboId", "2");
        b.putString("specsId", "21");
        VipOfflineActivity a = open(VipOfflineActivity.class, b);
        a.findViewById(R.id.btnCommit).performClick();
        // Committing without an image only shows this toast.
        assertEquals("请上传支付凭证", lastToast());
        // A three-byte file stands as the proof. With the property set, tapping the image row
        // picks this file.
        File proof = new File(app().getCacheDir(), "proof.jpg");
        Files.write(proof.toPath(), new byte[]{1, 2, 3});
        System.setProperty(PictureSelector.FILES_PROPERTY, proof.getPath());
        RecyclerView list = list(a, R.id.rcList);
        shownRow(list, 0).findViewById(R.id.ivImg).performClick();
        // After the pick the list grows to two rows.
        waitFor(() -> rows(list) == 2);
        a.findViewById(R.id.btnCommit).performClick();
        waitFor(() -> "提交成功".equals(lastToast()));
        OrderRoutes.Order o = null;
        // Takes the last order in the store that belongs to this user.
        for (OrderRoutes.Order x : server.store().area("orders", OrderRoutes.OrderData.class).orders)
            if (u.id.equals(x.userId)) o = x;
        assertEquals("1", o.state);
        assertEquals("0", o.checkState);
        AtomicReference<String> copy = new AtomicReference<>();
        // The file is downloaded back from the order's URL; the callback receives the local path.
        FileIoUtils.fileDownload(app(), o.imgs, "copy.jpg", copy::set);  // the proof is fetched back from its URL
        waitFor(() -> copy.get() != null);
        // Three bytes back means the upload kept the file whole.
        assertEquals(3, new File(copy.get()).length());
    }

    @Test
    public void signedContractIsUploadedAndThenViewed() {
        session("10001");
        Bundle b = bundle("id", "9003");
        // With status "0" the screen shows the signing pad; the view below, opened with "1", hides
        // it and shows download.
        b.putString("status", "0");
        EcontractActivity a = open(EcontractActivity.class, b);
        waitFor(((SubsamplingScaleImageView) a.findViewById(R.id.bigImage))::hasImage);  // the template to sign
        a.findViewById(R.id.btnSubmit).performClick();
        // Submitting with an empty pad only shows this toast.
        assertEquals("请先签名后再提交", lastToast());
        View pad = a.findViewById(R.id.singView);
        long t = SystemClock.uptimeMillis();
        // One down, move and up stroke from (10, 10) to (80, 40) leaves a signature on the pad.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 80, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 80, 40, 0));
        a.findViewById(R.id.btnSubmit).performClick();
        waitFor(a::isFinishing);
        // The screen finishes with 101 and the server marks order 9003 signed, state "3", with its
        // contract image under OSS_HOST.
        assertEquals(101, shadowOf(a).getResultCode());
        OrderRoutes.Order o = order("9003");
        assertEquals("1", o.signState);
        assertEquals("3", o.state);
        assertTrue(o.elecContract.startsWith(HttpUrls.OSS_HOST));

        // The same bundle is reused with only the status changed.
        b.putString("status", "1");
        EcontractActivity view = open(EcontractActivity.class, b);
        assertEquals(View.VISIBLE, view.findViewById(R.id.btnDownload).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.layoutSing).getVisibility());
        // The viewing screen loads the order's stored contract URL from the server.
        waitFor(() -> o.elecContract.equals(view.getSingImg()));
        SubsamplingScaleImageView image = view.findViewById(R.id.bigImage);
        waitFor(image::hasImage);
        view.findViewById(R.id.btnDownload).performClick();
        // Downloading saves the image and ends with this toast.
        waitFor(() -> "图片已保存到相册".equals(lastToast()));
    }
}
