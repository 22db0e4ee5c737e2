/*
 * Drives the home tab and the screens it opens under Robolectric, against a test server whose
 * "home" data area is fetched once per test and edited in place. Each test opens activities,
 * clicks views found by id, and checks either the text shown or the Intent that a click started.
 * Tests that add notices, news items or lawyers to the shared lists remove them again in a finally
 * block, so the fixed row counts that other tests expect stay true. close also clears sticky
 * EventBus events and the WeChat Moments share property so neither carries into the next test.
 */
package com.zennedor.lawyergiant;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.common.myapplibrary.view.VerticalTextview;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.zennedor.backend.HomeRoutes;
import com.zennedor.lawyergiant.activity.MainActivity;
import com.zennedor.lawyergiant.activity.WebActivity;
import com.zennedor.lawyergiant.activity.home.InformationActivity;
import com.zennedor.lawyergiant.activity.home.LawyerInfoActivity;
import com.zennedor.lawyergiant.activity.home.NoticeInfoActivity;
import com.zennedor.lawyergiant.activity.home.NoticeListActivity;
import com.zennedor.lawyergiant.activity.home.SharedLawyerActivity;
import com.zennedor.lawyergiant.entity.MessageEvent;
import com.zennedor.lawyergiant.fragment.home.InformationFragment;
import com.zennedor.lawyergiant.fragment.home.LawyerFragment;
import com.zennedor.lawyergiant.http.HttpUrls;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 4: the home tab, news, lawyers, shared lawyers, announcements and sharing. */
public class HomeTest extends AppTestBase {
    /**
     * Live lists of the server's home area; the tests rely on edits made here showing up in later
     * responses, so every addition must be undone before the test ends.
     */
    private HomeRoutes.HomeData data;

    @Before
    public void logIn() {
        login("10001");
        data = server.store().area("home", HomeRoutes.HomeData.class);
    }

    @Override
    public void close() {
        super.close();
        // Sticky events outlive the activity; homeTab leaves a cmd_sy sticky event that would
        // otherwise still be present in later tests.
        EventBus.getDefault().removeAllStickyEvents();
        // shareArticleAndApp sets this property to "cancel"; clearing it keeps that setting from
        // reaching other tests.
        System.clearProperty("sharesdk.wechatmoments.share");
    }

    /**
     * Passes the id as the "id" extra, the same extra that list clicks are checked to carry in
     * newsAndArticle and announcements.
     */
    private <A extends Activity> A open(Class<A> type, String id) {
        return open(type, new Intent(app(), type).putExtra("id", id));
    }

    private static RecyclerView list(View root) {
        return root.findViewById(R.id.list);
    }

    /**
     * row indexes laid-out children, not adapter positions, so it matches the data order only
     * while the list is scrolled to the top.
     */
    private static TextView rowText(RecyclerView list, int row, int id) {
        return list.getChildAt(row).findViewById(id);
    }

    /**
     * Searches the child fragments of the fragment tagged "tab0" and returns the first one of the
     * wanted type; it fails the test instead of returning null when none is attached.
     */
    static <F extends Fragment> F page(MainActivity main, Class<F> type) {
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("tab0");
        for (Fragment f : home.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /**
     * Checks the target class of the next started Intent and returns its string extra, or null
     * when key is null and only the target matters.
     */
    private static String lastStarted(Activity a, Class<?> type, String key) {
        Intent next = nextStarted(a);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return key == null ? null : next.getStringExtra(key);
    }

    @Test
    public void homeTab() {
        MainActivity main = open(MainActivity.class);
        Banner<?, ?> banner = main.findViewById(R.id.banner);
        VerticalTextview scTv = main.findViewById(R.id.scTv);
        // The head data holds three banner items; the scrolling notice text then shows the first
        // notice's title.
        waitFor(() -> banner.getRealCount() == 3);
        assertEquals("关于春节期间服务安排的公告", ((TextView) scTv.getCurrentView()).getText().toString());
        scTv.performClick();
        lastStarted(main, NoticeListActivity.class, null);

        RecyclerView grid = main.findViewById(R.id.rcFunction);
        waitRows(grid, 12);
        grid.getChildAt(4).performClick();                         // 律师共享
        lastStarted(main, SharedLawyerActivity.class, null);
        grid.getChildAt(7).performClick();                         // 法律计算器
        // The calculator entry opens WebActivity with the URL in the "url" extra; opening that
        // same Intent checks the WebView actually loads it.
        Intent web = nextStarted(main);
        assertEquals(Constants.FLJSQ_URL, web.getStringExtra("url"));
        WebView page = open(WebActivity.class, web).findViewById(R.id.webView);
        assertEquals(Constants.FLJSQ_URL, shadowOf(page).getLastLoadedUrl());
        main.findViewById(R.id.btnQyfzty).performClick();
        assertEquals(Constants.QYFZTY_URL, nextStarted(main).getStringExtra("url"));

        // Pull to refresh reloads the head and, through the sticky cmd_sy, the news page.
        RecyclerView news = list(page(main, InformationFragment.class).getView());
        // Baseline of 4 news rows, so the one item added below must raise it to 5.
        waitRows(news, 4);
        // Copying the first notice keeps its other fields valid; inserting at index 0 with a new
        // id and title makes it the first notice shown after the refresh.
        Map<String, String> notice = new HashMap<>(data.notices.get(0));
        notice.put("id", "n0");
        notice.put("title", "新公告");
        data.notices.add(0, notice);
        Map<String, String> info = new HashMap<>(data.informations.get(0));
        info.put("id", "i0");
        data.informations.add(0, info);
        // The finally block restores both lists even when a wait or assertion below fails.
        try {
            ((SmartRefreshLayout) main.findViewById(R.id.refreshLayout)).autoRefresh();
            // Advances the paused main looper by two seconds so the delayed tasks queued by
            // autoRefresh actually run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            waitFor(() -> "新公告".contentEquals(((TextView) scTv.getCurrentView()).getText()));
            waitRows(news, 5);
            // The refresh must leave a sticky MessageEvent whose action is cmd_sy behind.
            assertEquals("cmd_sy", EventBus.getDefault().getStickyEvent(MessageEvent.class).getAction());
        } finally {
            data.notices.remove(0);
            data.informations.remove(0);
        }
    }

    @Test
    public void newsAndArticle() {
        MainActivity main = open(MainActivity.class);
        RecyclerView news = list(page(main, InformationFragment.class).getView());
        waitRows(news, 4);
        // The first row carries the first information's title; the click below goes to the inner
        // layout view of row 1, which must start InformationActivity with id i2.
        assertEquals("民法典实施后，借条应该怎么写？", rowText(news, 0, R.id.tvTitle).getText().toString());
        news.getChildAt(1).findViewById(R.id.layout).performClick();
        assertEquals("i2", lastStarted(main, InformationActivity.class, "id"));

        InformationActivity a = open(InformationActivity.class, "i2");
        TextView views = a.findViewById(R.id.tvViewNum);
        // The view count 857 appearing marks the article as loaded before the title is checked.
        waitFor(() -> "857".contentEquals(views.getText()));
        assertEquals("试用期被辞退，能拿到赔偿吗？", ((TextView) a.findViewById(R.id.tvTitle)).getText().toString());
    }

    /**
     * target is the view id of a share button inside the popup; a click on it must also dismiss
     * the popup.
     */
    private static void shareFrom(View button, int target) {
        button.performClick();
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(target).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void shareArticleAndApp() {
        Platform wx = ShareSDK.getPlatform(Wechat.NAME), moments = ShareSDK.getPlatform(WechatMoments.NAME);
        // The Wechat platform's shared list may already hold entries from earlier tests, so its
        // size is recorded and used as the index of this test's first share.
        int shared = wx.getShared().size();
        InformationActivity a = open(InformationActivity.class, "i1");
        // Sharing reads the loaded title, so the test waits until the title is non-empty.
        waitFor(() -> ((TextView) a.findViewById(R.id.tvTitle)).length() > 0);
        shareFrom(a.findViewById(R.id.btn_title_right), R.id.btnShareWx);
        Platform.ShareParams sp = wx.getShared().get(shared);
        assertEquals("民法典实施后，借条应该怎么写？", sp.title);
        // The share link ends with the article id followed by the invite code ZX8K2M.
        assertTrue(sp.url.endsWith("id=i1&inviteCode=ZX8K2M"));
        assertEquals(a.getString(R.string.share_zx), sp.text);

        // Cancelled in WeChat: nothing is shared.
        System.setProperty("sharesdk.wechatmoments.share", "cancel");
        // Counted after setting "cancel", so an unchanged size below means the cancelled share
        // recorded nothing.
        int momentsShared = moments.getShared().size();
        shareFrom(a.findViewById(R.id.btn_title_right), R.id.btnShareWxPyq);
        assertEquals(momentsShared, moments.getShared().size());

        MainActivity main = open(MainActivity.class);
        shareFrom(main.findViewById(R.id.btnShare), R.id.btnShareWx);
        // The app share is the second Wechat share of this test, at index shared + 1; its url is
        // SHEAR_HOME with the invite code appended.
        assertEquals(HttpUrls.SHEAR_HOME + "inviteCode=ZX8K2M", wx.getShared().get(shared + 1).url);
    }

    @Test
    public void lawyersAndProfile() {
        // Twenty featured lawyers X0 to X19 are appended; the test expects a first page of 20 rows
        // and 23 after one load-more, with L1 still in row 0.
        List<HomeRoutes.Lawyer> added = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            HomeRoutes.Lawyer l = new HomeRoutes.Lawyer();
            l.id = "X" + i;
            l.fullname = "律师" + i;
            l.featured = true;
            added.add(l);
        }
        data.lawyers.addAll(added);
        try {
            MainActivity main = open(MainActivity.class);
            LawyerFragment page = page(main, LawyerFragment.class);
            RecyclerView lawyers = list(page.getView());
            waitRows(lawyers, 20);
            // tags joins the text of every child of the row's tag group, with no separator.
            assertEquals("合同纠纷公司法务", tags(lawyers.getChildAt(0)));
            ((SmartRefreshLayout) page.getView().findViewById(R.id.refreshLayout)).autoLoadMore();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            waitRows(lawyers, 23);
            lawyers.getChildAt(0).findViewById(R.id.layout).performClick();
            assertEquals("L1", lastStarted(main, LawyerInfoActivity.class, "id"));
        } finally {
            data.lawyers.removeAll(added);
        }

        // Opened after the finally block; L1 is unaffected by the removal of the added lawyers.
        LawyerInfoActivity a = open(LawyerInfoActivity.class, "L1");
        waitFor(() -> "王建国".contentEquals(((TextView) a.findViewById(R.id.tvName)).getText()));
        assertTrue(((TextView) a.findViewById(R.id.tvLawfirm)).getText().toString().contains("深圳明理律师事务所"));
        Banner<?, ?> banner = a.findViewById(R.id.banner);
        assertEquals(2, banner.getRealCount());
        // Reset so the dialog checked below can only come from the banner click.
        ShadowDialog.reset();
        // The ViewPager2's first child is treated as its inner RecyclerView; it is measured and
        // laid out by hand at 1080 by 500 so its page views exist and can be clicked.
        RecyclerView pages = (RecyclerView) ((ViewGroup) banner.getViewPager2().getChildAt(0));
        pages.measure(0, 0);
        pages.layout(0, 0, 1080, 500);
        pages.getChildAt(0).performClick();
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void newsAndLawyersLoadAFailedPageAgain() {
        List<Map<String, String>> news = new ArrayList<>();
        List<HomeRoutes.Lawyer> lawyers = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            // Each copy of the first news item gets a distinct id F0 to F19, and the lawyers reuse
            // those ids.
            Map<String, String> info = new HashMap<>(data.informations.get(0));
            info.put("id", "F" + i);
            news.add(info);
            HomeRoutes.Lawyer l = new HomeRoutes.Lawyer();
            l.id = "F" + i;
            l.fullname = "律师" + i;
            l.featured = true;
            lawyers.add(l);
        }
        data.informations.addAll(news);
        data.lawyers.addAll(lawyers);
        try {
            MainActivity main = open(MainActivity.class);
            View newsPage = page(main, InformationFragment.class).getView(), lawyersPage = page(main, LawyerFragment.class).getView();
            // Expected totals: news rows 4 existing + 20 added = 24, lawyers 3 shown + 20 added =
            // 23.
            failThenLoadAgain(list(newsPage), false, 24);
            failThenLoadAgain(list(lawyersPage), false, 23);
        } finally {
            data.informations.removeAll(news);
            data.lawyers.removeAll(lawyers);
        }
    }

    private static String tags(View row) {
        ViewGroup tag = row.findViewById(R.id.tag);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < tag.getChildCount(); i++) sb.append(((TextView) tag.getChildAt(i)).getText());
        return sb.toString();
    }

    /**
     * Reads tvName from each laid-out row, in on-screen order.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) names.add(rowText(list, i, R.id.tvName).getText().toString());
        return names;
    }

    @Test
    public void sharedLawyerFilters() {
        SharedLawyerActivity a = open(SharedLawyerActivity.class);
        RecyclerView list = list(a.findViewById(R.id.layout_root));
        // Five shared lawyers are shown unfiltered; searching for "王" leaves 2.
        waitRows(list, 5);

        EditText search = a.findViewById(R.id.etSearch);
        search.setText("王");
        // The search runs on the IME search action, not on the text change itself.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitRows(list, 2);

        // Filters: 10 years and more, with 合同纠纷 or 刑事辩护: 王丽 (2 years) drops out.
        a.findViewById(R.id.btn_title_right2).performClick();
        View pop = shadowOf(app()).getLatestPopupWindow().getContentView();
        ViewGroup years = pop.findViewById(R.id.tagType), types = pop.findViewById(R.id.tagType2);
        // The type tags load asynchronously, so the test waits for all six before clicking index 0
        // and index 5.
        waitFor(() -> types.getChildCount() == 6);
        years.getChildAt(3).performClick();
        types.getChildAt(0).performClick();
        types.getChildAt(5).performClick();
        pop.findViewById(R.id.btnComplete).performClick();
        waitRows(list, 1);
        assertEquals(List.of("王建国"), names(list));

        // City picker: 广东省 / 广州市 leaves no one (王建国 is in 深圳市); the empty state shows.
        a.findViewById(R.id.tvCity).performClick();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(a.findViewById(R.id.layout_root), NumberPicker.class, wheels);
        // NumberPicker.setValue does not notify its OnValueChangeListener, so the listener is
        // called by hand with old value 0 and new value 2.
        wheels.get(0).setValue(2);
        shadowOf(wheels.get(0)).getOnValueChangeListener().onValueChange(wheels.get(0), 0, 2);
        a.findViewById(R.id.select).performClick();
        assertEquals("广州市", ((TextView) a.findViewById(R.id.tvCity)).getText().toString());
        // With no rows left, the list itself is hidden, which is the empty state being checked.
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void announcementsAndSharedLawyersLoadAFailedPageAgain() {
        List<Map<String, String>> notices = new ArrayList<>();
        List<HomeRoutes.Lawyer> lawyers = new ArrayList<>();
        // Builds 21 notices nx0 to nx20 and 20 lawyers S0 to S19; the 21st lawyer is created but
        // never added.
        for (int i = 0; i < 21; i++) {
            Map<String, String> n = new HashMap<>(data.notices.get(0));
            n.put("id", "nx" + i);
            notices.add(n);
            HomeRoutes.Lawyer l = new HomeRoutes.Lawyer();
            l.id = "S" + i;
            l.fullname = "律师" + i;
            if (i < 20) lawyers.add(l);
        }
        data.notices.addAll(notices);
        data.lawyers.addAll(lawyers);
        try {
            // Expected totals: notices 4 + 21 = 25, shared lawyers 5 + 20 = 25.
            failThenLoadAgain(list(open(NoticeListActivity.class).findViewById(R.id.layout)), false, 25);
            failThenLoadAgain(list(open(SharedLawyerActivity.class).findViewById(R.id.layout_root)), false, 25);
        } finally {
            data.notices.removeAll(notices);
            data.lawyers.removeAll(lawyers);
        }
    }

    @Test
    public void announcements() {
        NoticeListActivity list = open(NoticeListActivity.class);
        RecyclerView rows = list(list.findViewById(R.id.layout));
        waitRows(rows, 4);
        // Row 2 holds the notice with id n3, so the rows do not follow the id numbering.
        rows.getChildAt(2).performClick();
        assertEquals("n3", lastStarted(list, NoticeInfoActivity.class, "id"));

        NoticeInfoActivity a = open(NoticeInfoActivity.class, "n3");
        waitFor(() -> "合同模板库新增劳动用工类模板".contentEquals(((TextView) a.findViewById(R.id.tvTitle)).getText()));
        // An id with no matching notice must end in the "公告不存在" toast rather than a filled page.
        open(NoticeInfoActivity.class, "nope");
        waitFor(() -> "公告不存在".equals(lastToast()));
    }
}
