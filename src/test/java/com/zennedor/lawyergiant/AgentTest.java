/*
 * Drives the agent screens end to end against the backend server that AppTestBase runs. Each test
 * logs in as a seeded user or one it creates in the server's store, opens activities, acts on
 * their views, and checks both the screen and the store's AgentData. Activities started by a
 * screen are not launched automatically: a test takes the Intent with nextStarted, opens it
 * itself, and feeds results back with receiveResult, where 101 is the result code these screens
 * give on success. The server is static and shared by all the tests, so tests that add data use
 * fresh users or remove what they added.
 */
package com.zennedor.lawyergiant;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.luck.picture.lib.PictureSelector;
import com.zennedor.backend.AgentData;
import com.zennedor.backend.User;
import com.zennedor.lawyergiant.activity.MainActivity;
import com.zennedor.lawyergiant.activity.home.InvitationCodeActivity;
import com.zennedor.lawyergiant.activity.personal.ClientActivity;
import com.zennedor.lawyergiant.activity.personal.ClientInfoActivity;
import com.zennedor.lawyergiant.activity.personal.agent.AgentApplicationActivity;
import com.zennedor.lawyergiant.activity.personal.agent.AgentGmActivity;
import com.zennedor.lawyergiant.activity.personal.agent.AgentHomeActivity;
import com.zennedor.lawyergiant.activity.personal.agent.AgentInfoAddActivity;
import com.zennedor.lawyergiant.activity.personal.agent.AgentInfoEditActivity;
import com.zennedor.lawyergiant.activity.personal.agent.BalanceActivity;
import com.zennedor.lawyergiant.activity.personal.agent.BankCardActivity;
import com.zennedor.lawyergiant.activity.personal.agent.BankCardEditActivity;
import com.zennedor.lawyergiant.activity.personal.agent.BankChoiceActivity;
import com.zennedor.lawyergiant.activity.personal.agent.StaffAddActivity;
import com.zennedor.lawyergiant.activity.personal.agent.StaffGmActivity;
import com.zennedor.lawyergiant.activity.personal.agent.StaffInfoAddActivity;
import com.zennedor.lawyergiant.activity.personal.agent.StaffInfoEditActivity;
import com.zennedor.lawyergiant.activity.personal.agent.WithdrawalActivity;
import com.zennedor.lawyergiant.activity.personal.agent.WithdrawalFailedActivity;
import com.zennedor.lawyergiant.entity.AgentClientEntity;
import com.zennedor.lawyergiant.utils.OssUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 7: the agent area (agent 10002 in stubs/backend/data/agent.json). */
public class AgentTest extends AppTestBase {
    /**
     * Clears the picker's file property after the base cleanup, so a file chosen in one test is
     * not returned by a picker in the next.
     */
    @Override
    public void close() {
        super.close();
        System.clearProperty(PictureSelector.FILES_PROPERTY);
    }

    // --- 1. apply to become an agent ---

    @Test
    public void applicationShowsRefusalThenPendingAfterSubmit() {
        // This user's seeded application was refused. The screen therefore opens showing the
        // refusal reason, with the earlier name and identity filled in.
        login("10001");
        AgentApplicationActivity a = openIdle(AgentApplicationActivity.class, null);
        waitFor(() -> "所属地区与联系方式不符，请核实后重新提交".equals(text(a, R.id.tvReason)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.layoutReason).getVisibility());
        assertEquals("张三", text(a, R.id.etInputName));
        assertEquals("市级代理", text(a, R.id.tvIdentity));

        // Choosing another identity clears the region, because the available regions depend on the
        // identity.
        click(a, R.id.tvIdentity);
        pick(a, 1);                                   // 服务商: the region goes with the identity
        assertEquals("服务商", text(a, R.id.tvIdentity));
        assertEquals("", text(a, R.id.tvAddress));
        click(a, R.id.tvAddress);
        pick(a, 2, 1, 1);                             // 广东省-深圳市-南山区
        assertEquals("广东省,深圳市,南山区", text(a, R.id.tvAddress));
        // Submitting stores the second identity as code "3" with checkState "0", pending, then
        // closes the screen with the success toast.
        click(a, R.id.btnCommit);
        waitFor(a::isFinishing);
        assertEquals("提交成功，请耐心等待后台审核", lastToast());
        AgentData.Application saved = data().applications.get("10001");
        assertEquals("3", saved.proxyIdentity);
        assertEquals("0", saved.checkState);

        // With a pending application the form is made INVISIBLE and only the status view shows.
        AgentApplicationActivity again = openIdle(AgentApplicationActivity.class, null);
        waitFor(() -> again.findViewById(R.id.scContent).getVisibility() == View.INVISIBLE);
        assertEquals(View.VISIBLE, again.findViewById(R.id.tvStatus).getVisibility());
    }

    @Test
    public void refusedStaffAgentIsSentAgainAsStaffAgent() {
        // Seeds a refused application with identity code "2". Submitting it unchanged must send
        // "2" again, so the code shown as staff agent survives the round trip.
        User u = newUser("13700000031", "沈员工");
        AgentData.Application refused = new AgentData.Application();
        refused.fullname = "沈员工";
        refused.contactInform = u.account;
        refused.region = "广东省,广州市";
        refused.proxyIdentity = "2";
        refused.checkState = "2";
        refused.notpassCause = "信息不全";
        // Direct edits to the store hold its monitor, the same lock every test takes around store
        // changes.
        synchronized (server.store()) {
            data().applications.put(u.id, refused);
        }
        login(u.id);
        AgentApplicationActivity a = openIdle(AgentApplicationActivity.class, null);
        waitFor(() -> "信息不全".equals(text(a, R.id.tvReason)));
        assertEquals("员工代理", text(a, R.id.tvIdentity));
        click(a, R.id.btnCommit);
        waitFor(a::isFinishing);
        assertEquals("2", data().applications.get(u.id).proxyIdentity);
    }

    @Test
    public void emptyApplicationFieldsAreRefused() {
        // A fresh user has no application, so every field starts empty.
        login(newUser("13700000001", "新用户").id);
        AgentApplicationActivity a = openIdle(AgentApplicationActivity.class, null);
        // The region picker refuses to open before an identity is chosen.
        click(a, R.id.tvAddress);
        assertEquals("请先选择代理身份", lastToast());
        // Each submit stops at the first missing field, in the order name, contact, region, so
        // each toast names just one field.
        click(a, R.id.btnCommit);
        assertEquals("请输入真实姓名", lastToast());
        type(a, R.id.etInputName, "王五");
        click(a, R.id.btnCommit);
        assertEquals("请输入联系方式", lastToast());
        type(a, R.id.etInputTel, "13700000001");
        click(a, R.id.btnCommit);
        assertEquals("请选择所属地区", lastToast());
        // No refused submit closed the screen.
        assertFalse(a.isFinishing());
    }

    // --- 2. agent home ---

    @Test
    public void agentHomeShowsMonthAndStoresRegion() {
        login("10002");
        // Clearing "dlsf" first means the wait below can only succeed if the home screen stored
        // the agent's region there itself.
        SharedPreferencesUtils.setParam("dlsf", "");
        // Identity "provProxy" shows all four entry buttons.
        AgentHomeActivity a = openIdle(AgentHomeActivity.class, extras("identitys", "provProxy"));
        for (int id : new int[]{R.id.btnClient, R.id.btnBalance, R.id.btnEmployeeGm, R.id.btnAgentGm})
            assertEquals(View.VISIBLE, a.findViewById(id).getVisibility());
        waitFor(() -> "广东省,广州市".equals(SharedPreferencesUtils.getParam("dlsf", "")));

        click(a, R.id.tvDate);
        // Picking year 2025 and month 5 reloads the month's figures. The 209.80 earnings and two
        // invites come from the seeded data for that month.
        pick(a, 2025, 5);
        assertEquals("2025年05月", text(a, R.id.tvDate));
        waitFor(() -> "209.80".equals(text(a, R.id.tvShouyi)));
        assertEquals("2", text(a, R.id.tvYqr));
        click(a, R.id.btnBalance);
        assertEquals(BalanceActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    // --- 3. my clients ---

    @Test
    public void clientsByStateAndOneClientsCommissionByMonth() {
        login("10002");
        ClientActivity a = openIdle(ClientActivity.class, null);
        // Tab titles carry counts per state: two closed and one open for this agent.
        waitFor(() -> texts(a.findViewById(R.id.magicIndicator)).contains("已成交(2)"));
        assertTrue(texts(a.findViewById(R.id.magicIndicator)).contains("未成交(1)"));
        RecyclerView done = fragmentList(a, "已成交");
        waitFor(() -> done.getAdapter().getItemCount() == 2);
        View wang = row(done, 1);                     // newest invite first: 赵先生, 王女士
        assertTrue(texts(wang).contains("王女士"));
        // Tapping a row starts ClientInfoActivity for that client, and the test then opens it from
        // the same intent.
        wang.findViewById(R.id.layout).performClick();
        Intent info = nextStarted(a);
        assertEquals(ClientInfoActivity.class.getName(), info.getComponent().getClassName());

        ClientInfoActivity c = openIdle(ClientInfoActivity.class, info);
        waitFor(() -> texts(c.findViewById(R.id.multiStateContainer)).contains("暂无数据"));  // this month: none
        click(c, R.id.tvDate);
        // May holds one order for this client, shown with its type and the agent's commission.
        pick(c, 2025, 5);
        RecyclerView orders = c.findViewById(R.id.list);
        waitFor(() -> orders.getAdapter().getItemCount() == 1);
        List<String> order = texts(row(orders, 0));
        assertTrue(order.toString(), order.contains("套餐购买") && order.contains("我的收益 +199.90"));
    }

    @Test
    public void clientsLoadAFailedPageAgain() {
        // A fresh agent keeps the counts free of seeded clients. Its 25 open clients need more
        // than one page.
        User boss = newAgent("13700000032", "孔总");
        synchronized (server.store()) {
            for (int i = 0; i < 25; i++) {
                AgentData.Client c = new AgentData.Client();
                c.id = "F" + i;
                c.agentId = boss.id;
                c.nickname = "客户" + i;
                // Days 01 to 25 of May, e.g. i = 0 gives "2025-05-01 10:00:00", so each client has
                // its own invite time.
                c.inviteTime = String.format("2025-05-%02d 10:00:00", i + 1);
                data().clients.add(c);
            }
        }
        login(boss.id);
        ClientActivity a = openIdle(ClientActivity.class, null);
        waitFor(() -> texts(a.findViewById(R.id.magicIndicator)).contains("未成交(25)"));
        RecyclerView list = fragmentList(a, "未成交");
        // Runs the shared failed-load-more check on the open-clients list with all 25 rows
        // expected.
        failThenLoadAgain(list, false, 25);
    }

    // --- 4. balance and its history ---

    @Test
    public void balanceHistoryOpensFailedWithdrawal() {
        User agent = login("10002");
        BalanceActivity a = openIdle(BalanceActivity.class, null);
        // The balance shows exactly the stored string after a yuan sign, with no reformatting.
        waitFor(() -> ("￥" + agent.balance).equals(text(a, R.id.tvYue)));
        click(a, R.id.tvDate);
        pick(a, 2025, 5);
        RecyclerView list = a.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        View failed = row(list, 0);                   // newest first: the refused withdrawal, then income
        assertTrue(texts(failed).contains("提现失败"));
        assertTrue(texts(row(list, 1)).contains("+199.90"));
        // The failed withdrawal's row opens WithdrawalFailedActivity, which shows the seeded
        // reason, the amount with two decimals and the order number.
        failed.findViewById(R.id.layout).performClick();
        Intent next = nextStarted(a);
        assertEquals(WithdrawalFailedActivity.class.getName(), next.getComponent().getClassName());

        WithdrawalFailedActivity f = openIdle(WithdrawalFailedActivity.class, next);
        waitFor(() -> "开户名与银行账户不符".equals(text(f, R.id.tvReason)));
        assertEquals("￥500.00", text(f, R.id.tvMoney));
        assertEquals("TX202505150001", text(f, R.id.tvOrdNum));
    }

    // --- 5. withdraw ---

    @Test
    public void withdrawWithInvoiceLowersBalanceAndShowsInHistory() throws Exception {
        User agent = login("10002");
        String before = agent.balance;
        // The balance goes in as the "money" extra, which the screen uses as its upper limit.
        WithdrawalActivity w = openIdle(WithdrawalActivity.class, extras("money", before));
        chooseCard(w);
        // The file written here is handed out through FILES_PROPERTY, so the picker returns it
        // when the add tile is tapped.
        File invoice = new File(app().getCacheDir(), "invoice.jpg");
        Files.write(invoice.toPath(), "发票".getBytes("UTF-8"));
        System.setProperty(PictureSelector.FILES_PROPERTY, invoice.getPath());
        RecyclerView images = w.findViewById(R.id.rcList);
        row(images, 0).findViewById(R.id.ivImg).performClick();   // the add tile
        // The grid grows from the add tile alone to one image plus the tile.
        waitFor(() -> images.getAdapter().getItemCount() == 2);

        type(w, R.id.etMoney, "100");
        click(w, R.id.btnSubmit);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // With an invoice no tax is taken, so 100 less the fee of 2 leaves 98.00.
        assertEquals("提现预计到账：￥98.00", ((TextView) confirm.findViewById(R.id.tvTitle)).getText().toString());
        confirm.findViewById(R.id.btnOk).performClick();
        waitFor(w::isFinishing);
        assertEquals(101, shadowOf(w).getResultCode());
        // The stored balance must fall by exactly 100, as the same string. For example, "1234.50"
        // less 100 gives "1134.50", so the server must keep the scale.
        assertEquals(new java.math.BigDecimal(before).subtract(new java.math.BigDecimal("100")).toPlainString(), agent.balance);

        // The new withdrawal is the last record, with the amount in two decimals and the chosen
        // card's account.
        AgentData.Record r = data().records.get(data().records.size() - 1);
        assertEquals("100.00", r.money);
        assertEquals("6222020200000000001", r.bankAccount);
        try (InputStream in = new URL(OssUtils.objectUrl(r.imgs)).openStream()) {   // the invoice can be fetched back
            assertEquals("发票", new String(in.readAllBytes(), "UTF-8"));
        }
        BalanceActivity b = openIdle(BalanceActivity.class, null);
        RecyclerView list = b.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);   // this month: the withdrawal just asked for
        assertTrue(texts(row(list, 0)).contains("发起提现"));
    }

    @Test
    public void withdrawalRulesOverBalanceEmptyFeeAndTax() {
        login("10002");
        WithdrawalActivity w = openIdle(WithdrawalActivity.class, extras("money", "500"));
        // The fee and tax rate come from the server once the screen loads, hence the wait.
        waitFor(() -> text(w, R.id.tvProportion).equals("提现手续费：2元"));
        assertEquals("提供发票（不提供发票会扣6.0%税点） ", text(w, R.id.tvTips));
        type(w, R.id.etMoney, "600");
        assertEquals("500", text(w, R.id.etMoney));  // capped at the balance
        type(w, R.id.etMoney, "123456789012");       // cut to ten digits, then capped
        assertEquals("500", text(w, R.id.etMoney));
        type(w, R.id.etMoney, "");
        click(w, R.id.btnSubmit);
        // Empty amount is checked before the bank, so each submit reports a single missing item.
        assertEquals("请输入提现金额", lastToast());
        type(w, R.id.etMoney, "100");
        click(w, R.id.btnSubmit);
        assertEquals("请选择提现银行", lastToast());

        chooseCard(w);
        click(w, R.id.btnSubmit);                     // no invoice: fee 2 and 6% tax
        Dialog d = ShadowDialog.getLatestDialog();
        // Without an invoice, tax is 6% of the full amount: 100 − 2 − 6 = 92.00.
        assertEquals("提现预计到账：￥92.00", ((TextView) d.findViewById(R.id.tvTitle)).getText().toString());
        d.findViewById(R.id.btnCancel).performClick();
        type(w, R.id.etMoney, "2");
        click(w, R.id.btnSubmit);                     // the fee takes it all
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        // The confirm dialog still appears, but accepting an amount of 0 after the fee is refused
        // on the screen, which stays open.
        assertEquals("提现金额不足，请重新设置", lastToast());
        assertFalse(w.isFinishing());

        // The screen is told 5000 while the server's balance is lower, so the on-screen cap lets
        // 2000 through and only the server's refusal stops it. The toast therefore arrives
        // asynchronously.
        WithdrawalActivity stale = openIdle(WithdrawalActivity.class, extras("money", "5000"));
        chooseCard(stale);
        type(stale, R.id.etMoney, "2000");            // over the balance the server keeps: refused
        click(stale, R.id.btnSubmit);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        waitFor(() -> "可提现余额不足".equals(lastToast()));
    }

    // --- 6. bank cards ---

    @Test
    public void bankCardsAddEditDelete() {
        login("10002");
        BankCardActivity a = openIdle(BankCardActivity.class, null);
        RecyclerView list = a.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        int before = list.getAdapter().getItemCount();

        // The add screen reports missing items in order: name first, then account. Bank name and
        // branch are filled first so only those two can be missing.
        click(a, R.id.btnAdd);
        Intent add = nextStarted(a);
        BankCardEditActivity e = openIdle(BankCardEditActivity.class, add);
        type(e, R.id.etInputBankName, "招商银行");
        type(e, R.id.etInputBankInfo, "深圳南山支行");
        click(e, R.id.btnAdd);
        assertEquals("请输入真实姓名", lastToast());
        type(e, R.id.etInputName, "李代理");
        click(e, R.id.btnAdd);
        assertEquals("请输入银行账号", lastToast());
        type(e, R.id.etInputBankNum, "6225880000000002");
        click(e, R.id.btnAdd);
        waitFor(e::isFinishing);
        // Returning 101 makes the list reload, and the new card appears at the end, at index
        // before.
        shadowOf(a).receiveResult(add, 101, null);
        waitFor(() -> list.getAdapter().getItemCount() == before + 1);
        View added = row(list, before);
        assertTrue(texts(added).contains("开户银行: 招商银行"));

        added.findViewById(R.id.btnEdit).performClick();
        Intent edit = nextStarted(a);
        BankCardEditActivity ed = openIdle(BankCardEditActivity.class, edit);
        // Opened for an existing card, the screen's button reads as submit instead of add.
        assertEquals("提交", text(ed, R.id.btnAdd));
        type(ed, R.id.etInputBankInfo, "深圳福田支行");
        click(ed, R.id.btnAdd);
        waitFor(ed::isFinishing);
        shadowOf(a).receiveResult(edit, 101, null);
        waitFor(() -> texts(row(list, before)).contains("开户行信息: 深圳福田支行"));

        row(list, before).findViewById(R.id.btnDel).performClick();
        // Deleting needs the confirm dialog. The store afterwards has no card of that bank.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == before);
        assertTrue(data().cards.stream().noneMatch(c -> "招商银行".equals(c.bankName)));
    }

    // --- 7. staff ---

    @Test
    public void staffFreezeAndBindAUserWithoutIdentity() {
        login("10002");
        // The newcomer is created before the add screen loads, so it is among the users without an
        // identity.
        User newcomer = newUser("13700000007", "钱七");
        StaffGmActivity a = openIdle(StaffGmActivity.class, null);
        RecyclerView list = a.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertTrue(texts(row(list, 0)).contains("陈员工"));
        row(list, 0).findViewById(R.id.layout).performClick();
        StaffInfoEditActivity e = openIdle(StaffInfoEditActivity.class, nextStarted(a));
        ((Switch) e.findViewById(R.id.swStatus)).setChecked(false);    // freeze
        click(e, R.id.btnSubmit);
        waitFor(e::isFinishing);
        // Saving with the switch off stores proxyState "0" for the first staff member.
        assertEquals("0", data().staff.get(0).proxyState);

        a.findViewById(R.id.btn_title_right2).performClick();          // 添加
        Intent search = nextStarted(a);
        StaffAddActivity s = openIdle(StaffAddActivity.class, search);
        RecyclerView users = s.findViewById(R.id.list);
        waitFor(() -> users.getAdapter().getItemCount() > 1);
        type(s, R.id.etSearch, "钱七");
        ((EditText) s.findViewById(R.id.etSearch)).onEditorAction(3);
        waitFor(() -> users.getAdapter().getItemCount() == 1);
        row(users, 0).findViewById(R.id.layout).performClick();
        Intent bind = nextStarted(s);
        StaffInfoAddActivity b = openIdle(StaffInfoAddActivity.class, bind);
        type(b, R.id.etInputName, "钱七");
        type(b, R.id.etInputTel, "13700000007");
        click(b, R.id.btnSubmit);
        waitFor(b::isFinishing);
        shadowOf(s).receiveResult(bind, 101, null);
        waitFor(() -> users.getAdapter().getItemCount() == 0);        // no longer without identity
        // Binding changes the newcomer's userType to "staffProxy", which removes it from the
        // search results.
        assertEquals("staffProxy", newcomer.userType);
        s.finish();
        // The search screen's own result code is passed on, which makes the staff list reload with
        // the new member.
        shadowOf(a).receiveResult(search, shadowOf(s).getResultCode(), null);
        waitFor(() -> list.getAdapter().getItemCount() == 2);         // the staff list reloaded
    }

    // --- 8. sub-agents ---

    @Test
    public void subAgentAddedInMyProvinceAndEdited() {
        login("10002");
        User newcomer = newUser("13700000008", "吴八");
        // Sets the agent's region, which limits the city picker of the add screen to that
        // province.
        SharedPreferencesUtils.setParam("dlsf", "广东省,广州市");
        AgentGmActivity a = openIdle(AgentGmActivity.class, null);
        RecyclerView list = a.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Regions are stored with commas but shown with slashes.
        assertTrue(texts(row(list, 0)).contains("广东省/深圳市/南山区"));

        a.findViewById(R.id.btn_title_right2).performClick();
        Intent search = nextStarted(a);
        // The search screen is asked for type "daili". The add screen is then opened directly with
        // the newcomer's id.
        assertEquals("daili", search.getStringExtra("type"));
        AgentInfoAddActivity add = openIdle(AgentInfoAddActivity.class, extras("id", newcomer.id));
        type(add, R.id.etInputName, "吴八");
        type(add, R.id.etInputTel, "13700000008");
        type(add, R.id.etInputCompName, "深圳吴八法务");
        click(add, R.id.tvCity);
        assertEquals(1, wheels(add).get(0).getMaxValue() + 1);        // only my province
        pick(add, 0, 1, 0);                                            // 广东省-深圳市-福田区
        click(add, R.id.btnSubmit);
        waitFor(add::isFinishing);
        // The new sub-agent follows the seeded one at index 1 and becomes "districtProxy".
        assertEquals("广东省,深圳市,福田区", data().districts.get(1).region);
        assertEquals("districtProxy", newcomer.userType);
        shadowOf(a).receiveResult(search, 101, null);
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        row(list, 1).findViewById(R.id.layout).performClick();
        AgentInfoEditActivity e = openIdle(AgentInfoEditActivity.class, nextStarted(a));
        assertEquals("广东省/深圳市/福田区", text(e, R.id.tvCity));
        type(e, R.id.etInputCompName, "深圳吴八律所");
        click(e, R.id.btnSubmit);
        waitFor(e::isFinishing);
        // The edit screen shows the stored region with slashes, saves the new company name and
        // returns 101.
        assertEquals(101, shadowOf(e).getResultCode());
        assertEquals("深圳吴八律所", data().districts.get(1).company);
    }

    @Test
    public void cityPickerOfAnAgentWithoutARegionPicksNothing() {
        login("10002");
        // With no region, the picker has no province to offer.
        SharedPreferencesUtils.setParam("dlsf", "");                  // the agent's region is empty
        AgentInfoAddActivity add = openIdle(AgentInfoAddActivity.class, extras("id", "10001"));
        click(add, R.id.tvCity);
        // Picking with no wheels set leaves the field empty instead of failing.
        pick(add);
        assertEquals("", text(add, R.id.tvCity));
    }

    // --- 9. bound members reach their agent home, and a freeze reaches their me tab ---

    @Test
    public void boundStaffAndSubAgentReachTheirAgentHomeAndAFreezeReachesTheMeTab() {
        // A fresh agent binds one staff member and one sub-agent. Each member then logs in to
        // check the entry from the me tab.
        User boss = newAgent("13700000020", "周总");
        User staff = newUser("13700000021", "郑员工"), sub = newUser("13700000022", "冯服务");
        login(boss.id);
        StaffInfoAddActivity b = openIdle(StaffInfoAddActivity.class, extras("id", staff.id));
        type(b, R.id.etInputName, "郑员工");
        type(b, R.id.etInputTel, "13700000021");
        click(b, R.id.btnSubmit);
        waitFor(b::isFinishing);
        SharedPreferencesUtils.setParam("dlsf", "广东省,广州市");
        AgentInfoAddActivity add = openIdle(AgentInfoAddActivity.class, extras("id", sub.id));
        type(add, R.id.etInputName, "冯服务");
        type(add, R.id.etInputTel, "13700000022");
        type(add, R.id.etInputCompName, "冯服务法务");
        click(add, R.id.tvCity);
        pick(add, 0, 1, 0);
        click(add, R.id.btnSubmit);
        waitFor(add::isFinishing);

        login(sub.id);
        // The sub-agent was added as identity 3, so its home hides sub-agent management but keeps
        // staff management.
        AgentHomeActivity home = openIdle(AgentHomeActivity.class, agentEntry("服务商"));
        waitFor(() -> home.findViewById(R.id.btnAgentGm).getVisibility() == View.GONE);   // identity 3
        assertEquals(View.VISIBLE, home.findViewById(R.id.btnEmployeeGm).getVisibility());
        login(staff.id);
        // The bound staff member's entry opens the agent home with "staffProxy".
        assertEquals("staffProxy", agentEntry("员工代").getStringExtra("identitys"));

        login(boss.id);
        StaffGmActivity g = openIdle(StaffGmActivity.class, null);
        RecyclerView list = g.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).findViewById(R.id.layout).performClick();
        StaffInfoEditActivity e = openIdle(StaffInfoEditActivity.class, nextStarted(g));
        ((Switch) e.findViewById(R.id.swStatus)).setChecked(false);    // freeze
        click(e, R.id.btnSubmit);
        waitFor(e::isFinishing);
        login(staff.id);
        // After the freeze the entry starts nothing, and the tab reports the frozen identity
        // instead.
        assertNull(agentEntry("员工代"));
        assertEquals("代理身份已被冻结", lastToast());
    }

    // --- 10. an agent's invitation code ---

    @Test
    public void newUserWhoFillsInAnAgentsCodeIsTheirClient() {
        User boss = newAgent("13700000023", "卫总");
        login(newUser("13700000024", "蒋新").id);
        InvitationCodeActivity a = openIdle(InvitationCodeActivity.class, null);
        // A new user enters the agent's code and becomes one of that agent's open clients.
        type(a, R.id.etInputCode, boss.inviteCode);
        click(a, R.id.btnSubmit);
        waitFor(a::isFinishing);
        login(boss.id);
        ClientActivity c = openIdle(ClientActivity.class, null);
        waitFor(() -> texts(c.findViewById(R.id.magicIndicator)).contains("未成交(1)"));
        RecyclerView list = fragmentList(c, "未成交");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(texts(row(list, 0)).contains("蒋新"));
        AgentHomeActivity home = openIdle(AgentHomeActivity.class, null);
        // The invite happened now, so it counts toward this month's invites on the home screen.
        waitFor(() -> "1".equals(text(home, R.id.tvYqr)));                // this month's invites
    }

    // --- 11. a failed load-more closes its spinner and the next one asks for the same page ---

    @Test
    public void agentListsPageOnAfterAFailedLoadMore() {
        User boss = newAgent("13700000030", "褚总");
        // Everything seeded is stamped with the current time, so it falls in the current month
        // each screen loads by default.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        AgentData d = data();
        AgentData.Client client = new AgentData.Client();
        client.id = "29001";
        client.agentId = boss.id;
        client.inviteTime = now;
        synchronized (server.store()) {
            d.clients.add(client);
            // 25 of each kind, enough that every list needs a second page.
            for (int i = 0; i < 25; i++) {                  // 25 of each: a client's orders, records, cards, staff, sub-agents
                AgentData.Order o = new AgentData.Order();
                o.agentId = boss.id;
                o.userId = client.id;
                o.createTime = now;
                d.orders.add(o);
                AgentData.Record r = new AgentData.Record();
                r.userId = boss.id;
                r.createTime = now;
                d.records.add(r);
                AgentData.Card c = new AgentData.Card();
                c.userId = boss.id;
                d.cards.add(c);
                AgentData.Member staff = new AgentData.Member(), sub = new AgentData.Member();
                staff.proxyId = sub.proxyId = boss.id;
                d.staff.add(staff);
                d.districts.add(sub);
            }
        }
        try {
            login(boss.id);
            AgentClientEntity e = new AgentClientEntity();
            e.setId(client.id);
            // The client screen only needs an AgentClientEntity carrying the id under "data".
            for (Activity a : new Activity[]{openIdle(ClientInfoActivity.class, new Intent().putExtra("data", e)),
                    openIdle(BalanceActivity.class, null), openIdle(BankChoiceActivity.class, null),
                    openIdle(StaffGmActivity.class, null), openIdle(AgentGmActivity.class, null)}) {
                failThenLoadAgain(a.findViewById(R.id.list), false, 25);
            }
        } finally {
            // Removes every item tied to this agent, so later tests see the seeded lists and
            // counts unchanged.
            synchronized (server.store()) {
                d.clients.remove(client);
                d.orders.removeIf(o -> boss.id.equals(o.agentId));
                d.records.removeIf(r -> boss.id.equals(r.userId));
                d.cards.removeIf(c -> boss.id.equals(c.userId));
                d.staff.removeIf(m -> boss.id.equals(m.proxyId));
                d.districts.removeIf(m -> boss.id.equals(m.proxyId));
            }
        }
    }

    // --- helpers ---

    /** A new user with a passed province agent application and no clients, staff or sub-agents. */
    private static User newAgent(String phone, String nickname) {
        // Gives the fresh user an accepted application (checkState "1", identity "0") in the same
        // province the other tests store under "dlsf".
        User u = newUser(phone, nickname);
        AgentData.Application a = new AgentData.Application();
        a.region = "广东省,广州市";
        a.proxyIdentity = "0";
        a.checkState = "1";
        synchronized (server.store()) {
            data().applications.put(u.id, a);
        }
        return u;
    }

    /** The me tab's agent entry, tapped once the user's identity shows: the agent home it opened, or null. */
    private Intent agentEntry(String job) {
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.tabPersonal).performClick();
        View me = main.getSupportFragmentManager().findFragmentByTag("tab3").getView();
        // The tap waits until the tab shows the expected job, so it acts on the identity the
        // server sent.
        waitFor(() -> job.equals(text(me, R.id.tvJob)));
        click(me, R.id.btnApply);
        // Returns null when the tap starts no activity, as with a frozen member.
        return nextStarted(main);
    }

    /**
     * The tests edit the returned AgentData in place and expect the server to see those changes.
     */
    private static AgentData data() {
        return server.store().area("agent", AgentData.class);
    }

    private static User newUser(String phone, String nickname) {
        synchronized (server.store()) {
            // The store's monitor is held while the user is created and named, so the server never
            // reads a half-made user.
            User u = server.store().createUser(phone);
            u.nickname = nickname;
            return u;
        }
    }

    /** The card picked in BankChoiceActivity, handed back as WithdrawalActivity asks for it. */
    private void chooseCard(WithdrawalActivity w) {
        click(w, R.id.btnChange);
        Intent choose = nextStarted(w);
        BankChoiceActivity c = openIdle(BankChoiceActivity.class, choose);
        RecyclerView cards = c.findViewById(R.id.list);
        waitFor(() -> cards.getAdapter().getItemCount() > 0);
        row(cards, 0).findViewById(R.id.layout).performClick();
        // Submitting the first card returns 101 with the card in the result intent, which is
        // forwarded to the withdrawal screen. The screen then shows that card's bank name.
        click(c, R.id.btnSubmit);
        assertEquals(101, shadowOf(c).getResultCode());
        shadowOf(w).receiveResult(choose, 101, shadowOf(c).getResultIntent());
        assertEquals("开户银行: 中国工商银行", text(w, R.id.tvBankName));
    }

    /**
     * A blank intent carrying one string extra, for screens opened directly.
     */
    private static Intent extras(String key, String value) {
        Bundle b = new Bundle();
        b.putString(key, value);
        return new Intent().putExtras(b);
    }

    /** The list of the ClientFragment whose tab type is the given one. */
    private static RecyclerView fragmentList(FragmentActivity a, String type) {
        // Matches fragments by their "type" argument rather than by tab position, and fails the
        // test if no fragment has that type.
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (type.equals(f.getArguments().getString("type"))) return f.getView().findViewById(R.id.list);
        throw new AssertionError("no fragment " + type);
    }
}
