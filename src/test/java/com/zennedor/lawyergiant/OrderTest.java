/*
 * Tests the VIP order list and the screens it leads to, against the orders area of the backend
 * store. Each tab shows orders in one state and its own actions: paying again, a refused voucher,
 * the e-contract and deleting a finished order. The tests also cover paging and uploading a
 * refused voucher again. tab() switches the pager and waits until that tab's fragment shows rows,
 * and bundle, order and rows come from ContractVipTest. close() puts back the static state that
 * tests change, PayTask's result status and the picture selector's files property.
 */
package com.zennedor.lawyergiant;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alipay.sdk.app.PayTask;
import com.common.myapplibrary.adapter.CommonViewPagerAdapter;
import com.luck.picture.lib.PictureSelector;
import com.zennedor.backend.OrderRoutes;
import com.zennedor.lawyergiant.activity.personal.EcontractActivity;
import com.zennedor.lawyergiant.activity.personal.OrderListActivity;
import com.zennedor.lawyergiant.activity.personal.UploadVoucherActivity;
import com.zennedor.lawyergiant.fragment.personal.OrderFragment;
import com.zennedor.lawyergiant.http.HttpUrls;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static com.zennedor.lawyergiant.ContractVipTest.bundle;
import static com.zennedor.lawyergiant.ContractVipTest.order;
import static com.zennedor.lawyergiant.ContractVipTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 5: my VIP orders by state, paying again, vouchers and the e-contract. */
public class OrderTest extends AppTestBase {
    @Override
    public void close() {
        super.close();
        // Puts PayTask's result status back to "4000" and clears the files property, so a test
        // that changed them leaves nothing behind for the next one.
        PayTask.setResultStatus("4000");
        System.clearProperty(PictureSelector.FILES_PROPERTY);
    }

    static List<OrderRoutes.Order> orders() {
        // This is the backend's own order list, so adding orders here changes what the app is
        // served.
        return server.store().area("orders", OrderRoutes.OrderData.class).orders;
    }

    /** The list of the tab at index, once it shows rows. */
    static RecyclerView tab(OrderListActivity a, int index) {
        ViewPager pager = a.findViewById(R.id.viewPager);
        // Selecting the tab first lets the pager create its fragment. Its view and rows then load
        // asynchronously, hence the wait below.
        pager.setCurrentItem(index);
        OrderFragment f = (OrderFragment) ((CommonViewPagerAdapter) pager.getAdapter()).getItem(index);
        // The wait needs at least one row, so tab() cannot be used for an empty tab.
        waitFor(() -> f.getView() != null && rows(f.getView().findViewById(R.id.list)) > 0);
        return f.getView().findViewById(R.id.list);
    }

    @Test
    public void ordersByStateWithTheirActions() {
        session("10001");
        OrderListActivity a = open(OrderListActivity.class);
        View toPay = shownRow(tab(a, 0), 0);
        assertEquals("支付方式 支付宝", text(toPay, R.id.tvPayWay));
        toPay.findViewById(R.id.btnPay).performClick();     // the billing stand-in answers unpaid
        // With PayTask's status still at its default, paying fails with the code 2 toast.
        waitFor(() -> "支付错误code=2".equals(lastToast()));
        // After the status is set to "9000", the same button succeeds, and the backend moves order
        // 9001 to state "2".
        PayTask.setResultStatus("9000");
        toPay.findViewById(R.id.btnPay).performClick();
        waitFor(() -> "提交成功".equals(lastToast()));
        assertEquals("2", order("9001").state);

        // Tab 1 holds 10001's order whose voucher was refused; its voucher button opens
        // UploadVoucherActivity with the refusal reason.
        View review = shownRow(tab(a, 1), 0);
        assertEquals(View.VISIBLE, review.findViewById(R.id.btnVoucher).getVisibility());
        review.findViewById(R.id.btnVoucher).performClick();
        Intent voucher = nextStarted(a);
        assertEquals(UploadVoucherActivity.class.getName(), voucher.getComponent().getClassName());
        assertEquals("凭证不清晰，请重新上传", voucher.getStringExtra("reason"));

        View toSign = shownRow(tab(a, 2), 0);
        assertEquals("电子合同", text(toSign, R.id.btnEcontract));
        toSign.findViewById(R.id.btnEcontract).performClick();
        Intent sign = nextStarted(a);
        assertEquals(EcontractActivity.class.getName(), sign.getComponent().getClassName());

        // Tab 4 holds finished orders. Deleting one needs the dialog's btnOk, after which order
        // 9005 is gone from the backend.
        RecyclerView done = tab(a, 4);
        shownRow(done, 0).findViewById(R.id.btnDel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        waitFor(() -> "删除成功".equals(lastToast()));
        assertNull(order("9005"));
    }

    @Test
    public void finishedOrdersLoadMore() {
        // A new user, so tab 4 holds only the 25 finished orders added here.
        String me = ContractVipTest.loginNew().id;
        for (int i = 0; i < 25; i++) {
            OrderRoutes.Order o = new OrderRoutes.Order();
            o.id = "80" + i;
            o.userId = me;
            o.state = "4";
            o.comboName = "个人版";
            orders().add(o);
        }
        OrderListActivity a = open(OrderListActivity.class);
        RecyclerView list = tab(a, 4);
        failThenLoadAgain(list, false, 25);
    }

    @Test
    public void refusedVoucherIsUploadedAgain() throws Exception {
        String me = ContractVipTest.loginNew().id;
        OrderRoutes.Order o = new OrderRoutes.Order();
        o.id = "9102";
        o.userId = me;
        // State 1 with checkState 2 and a notpassCause makes this an order whose voucher was
        // refused, with one voucher image already stored.
        o.state = "1";
        o.checkState = "2";
        o.notpassCause = "金额不符";
        o.imgs = HttpUrls.OSS_HOST + "voucher/old.jpg";
        orders().add(o);
        File proof = new File(app().getCacheDir(), "proof2.jpg");
        Files.write(proof.toPath(), new byte[]{4, 5});
        // Once this property is set, the picker returns the file at this path.
        System.setProperty(PictureSelector.FILES_PROPERTY, proof.getPath());

        UploadVoucherActivity a = open(UploadVoucherActivity.class, bundle("id", "9102"));
        RecyclerView list = a.findViewById(R.id.rcList);
        // Row 0 is the old voucher and row 1 the tile that picks a new image; picking adds a third
        // row.
        waitFor(() -> rows(list) == 2 && "金额不符".equals(text(a.getWindow().getDecorView(), R.id.tvReason)));
        shownRow(list, 1).findViewById(R.id.ivImg).performClick();
        waitFor(() -> rows(list) == 3);
        a.findViewById(R.id.btnCommit).performClick();
        waitFor(a::isFinishing);
        // On commit the screen finishes with result code 101. The backend sets checkState back to
        // "0" and appends the new image's URL after the old one.
        assertEquals(101, shadowOf(a).getResultCode());
        assertEquals("0", o.checkState);
        String[] imgs = o.imgs.split(",");
        assertEquals(HttpUrls.OSS_HOST + "voucher/old.jpg", imgs[0]);
        assertTrue(imgs[1].startsWith(HttpUrls.OSS_HOST));

        UploadVoucherActivity again = open(UploadVoucherActivity.class, bundle("id", "9102"));
        // Opened again while checkState is "0", the screen hides the commit button.
        waitFor(() -> again.findViewById(R.id.btnCommit).getVisibility() == View.INVISIBLE);
    }
}
