/*
 * Drives the app's messaging features under Robolectric: the messages tab, system notices, group
 * and one-to-one chats, search and chat history, read receipts and push. Each test logs a user in
 * against the backend store behind `server`, opens activities idle and works their views. It then
 * checks which activity was started next and with which extras, or what the IM SDK's local store
 * holds as a session's newest message. Some tests add rows to the shared news area and remove them
 * again in finally blocks, so later tests still see only the seeded data. The helpers at the end
 * cover the IM login, team chat intents, the last-message query, menus, searching, sending and
 * tapping the last message.
 */
package com.zennedor.lawyergiant;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.common.myapplibrary.BaseTitleBar;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.zennedor.backend.NewsRoutes;
import com.zennedor.backend.User;
import com.zennedor.lawyergiant.activity.LoginActivity;
import com.zennedor.lawyergiant.activity.MainActivity;
import com.zennedor.lawyergiant.activity.news.ChatRecordActivity;
import com.zennedor.lawyergiant.activity.news.MessageReadStatusActivity;
import com.zennedor.lawyergiant.activity.news.SearchRecordActivity;
import com.zennedor.lawyergiant.activity.news.SystemNoticeActivity;
import com.zennedor.lawyergiant.activity.news.TeamChatActivity;
import com.zennedor.lawyergiant.activity.news.TeamChatInfoActivity;
import com.zennedor.lawyergiant.activity.personal.CaseEntrustmentMyDetailsActivity;
import com.zennedor.lawyergiant.activity.personal.FeedBackActivity;
import com.zennedor.lawyergiant.activity.personal.FilePreviewActivity;
import com.zennedor.lawyergiant.activity.personal.OrderListActivity;
import com.zennedor.lawyergiant.activity.personal.ReasonsReasonActivity;
import com.zennedor.lawyergiant.activity.personal.UploadVoucherActivity;
import com.zennedor.lawyergiant.activity.personal.VideoConsultationMyDetailsActivity;
import com.zennedor.lawyergiant.activity.personal.agent.AgentApplicationActivity;
import com.zennedor.lawyergiant.entity.NoticeEntity;
import com.zennedor.lawyergiant.fragment.NewsFragment;
import com.zennedor.lawyergiant.nim.activity.MyP2PMessageActivity;
import com.zennedor.lawyergiant.nim.activity.MyTeamMessageActivity;
import com.zennedor.lawyergiant.nim.preference.Preferences;
import com.zennedor.lawyergiant.utils.FileShareUtils;
import com.zennedor.lawyergiant.utils.OssUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9: messages, chat and push (users 10001 and 10002; stubs/backend/data/news.json). */
public class MessagesTest extends AppTestBase {
    /** A later start: the application sets the IM SDK and its chat screens up (SessionHelper). */
    @Before
    public void startApp() {
        // The flag is written with commit, which is synchronous, so the onCreate on the next line
        // already reads isFirst as false.
        app().getSharedPreferences("lxy", Context.MODE_PRIVATE).edit().putBoolean("isFirst", false).commit();
        app().onCreate();
    }

    // --- 1. the messages tab ---

    @Test
    public void messagesTabOffersLoginLoggedOutElseShowsTheBadgeAndOpensItsChats() {
        // No one is logged in yet, so tapping the messages tab starts LoginActivity instead of
        // showing the tab's content.
        MainActivity out = openIdle(MainActivity.class, null);
        click(out, R.id.tabNews);
        assertEquals(LoginActivity.class.getName(), nextStarted(out).getComponent().getClassName());

        login("10001");
        // Marks the second seeded notice unread so the unread badge has something to show.
        news().notices.get(1).isRead = "0";
        MainActivity m = openIdle(MainActivity.class, null);
        click(m, R.id.tabNews);
        // The badge is found by position, as the second child of tvXttz's parent, so reordering
        // those children in the layout breaks this lookup.
        View badge = ((ViewGroup) m.findViewById(R.id.tvXttz).getParent()).getChildAt(1);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        // MainActivity adds its NewsFragment under the tag "tab1", which is how the test reaches
        // the fragment's loaded state.
        NewsFragment news = (NewsFragment) m.getSupportFragmentManager().findFragmentByTag("tab1");
        // The customer-service id arrives asynchronously from the backend; btnLxkf is only clicked
        // after it is set, so the started chat carries account 20001.
        waitFor(() -> "20001".equals(news.getKfId()));
        assertEquals("专属客服", text(m, R.id.tvLxkf));
        click(m, R.id.btnLxkf);
        assertStarted(m, MyP2PMessageActivity.class, "account", "20001");
        click(m, R.id.btnFwb);
        assertStarted(m, TeamChatActivity.class, null, null);
        click(m, R.id.btn_title_right);
        assertStarted(m, SearchRecordActivity.class, null, null);
    }

    /**
     * Unlike the first test, MainActivity is never reopened after login: the NewsFragment that is
     * already attached has to load the customer-service id for the new session on its own.
     */
    @Test
    public void customerServiceWorksAfterLoggingInFromTheMessagesTab() {
        MainActivity m = openIdle(MainActivity.class, null);
        click(m, R.id.tabNews);
        LoginActivity login = open(LoginActivity.class, nextStarted(m));
        type(login, R.id.etInputTel, "13800138000");
        // The backend store issues the code for this phone number, so the number typed above must
        // match it.
        type(login, R.id.etInputCode, server.store().issueCode("13800138000"));
        ((CheckBox) login.findViewById(R.id.cbBox)).setChecked(true);
        click(login, R.id.btnLogin);
        // LoginActivity finishes once login succeeds, and m, with its original fragment, comes
        // back to the front.
        waitFor(login::isFinishing);
        NewsFragment news = (NewsFragment) m.getSupportFragmentManager().findFragmentByTag("tab1");
        waitFor(() -> "20001".equals(news.getKfId()));
        click(m, R.id.btnLxkf);
        assertStarted(m, MyP2PMessageActivity.class, "account", "20001");
    }

    // --- 2. system notices ---

    @Test
    public void noticesAreMarkedReadAndEachTypeOpensItsRecord() {
        login("10001");
        MainActivity main = openIdle(MainActivity.class, null);
        SystemNoticeActivity a = openIdle(SystemNoticeActivity.class, null);
        RecyclerView list = a.findViewById(R.id.list);
        // The seeded data holds nine notices for 10001.
        waitFor(() -> list.getAdapter().getItemCount() == 9);
        // This map gives the screen each notice type must start. A type not in the map must start
        // nothing from the notice list.
        Map<String, Class<?>> screens = Map.of("0", OrderListActivity.class, "1", CaseEntrustmentMyDetailsActivity.class,
                "2", VideoConsultationMyDetailsActivity.class, "4", AgentApplicationActivity.class,
                "5", UploadVoucherActivity.class, "6", ReasonsReasonActivity.class, "7", MyTeamMessageActivity.class);
        for (int i = 0; i < 9; i++) {
            NoticeEntity n = a.adapter.getData().get(i);
            row(list, i).performClick();
            Intent next = nextStarted(a);
            if (screens.containsKey(n.getType())) {
                assertEquals(screens.get(n.getType()).getName(), next.getComponent().getClassName());
                // Type 0 opens the order list, which gets no id. Every other mapped type passes
                // the notice's jump object id, under "account" for type 7 and under "id"
                // otherwise.
                if (!"0".equals(n.getType())) {
                    assertEquals(n.getJumpObjId(), next.getStringExtra("7".equals(n.getType()) ? "account" : "id"));
                }
            } else {
                assertNull(next);  // 8 a dissolved group; 9 a plan expiring goes to the VIP tab
            }
        }
        // The plan-expiry notice finishes the notice screen and switches MainActivity to tabVip
        // instead of starting an activity, which is why MainActivity is opened before the notice
        // list.
        assertTrue(a.isFinishing());
        assertTrue(((RadioButton) main.findViewById(R.id.tabVip)).isChecked());
        // Opening the list marks all of 10001's notices read on the backend. Notices of other
        // users keep their state, hence the userId check.
        waitFor(() -> news().notices.stream().allMatch(n -> !n.userId.equals("10001") || "1".equals(n.isRead)));
    }

    @Test
    public void noticesGroupsSearchAndHistoryLoadAFailedPageAgain() {
        login("10001");
        List<NewsRoutes.Notice> notices = new ArrayList<>();
        List<NewsRoutes.Group> groups = new ArrayList<>();
        List<NewsRoutes.Record> records = new ArrayList<>();
        // Builds 25 of each kind but adds only enough to bring 10001's totals to 25: 16 notices
        // plus the 9 seeded ones, and 23 groups plus the 2 seeded ones. All 25 records are added,
        // to team 3910.
        for (int i = 0; i < 25; i++) {
            NewsRoutes.Notice n = new NewsRoutes.Notice();
            n.id = "n" + i;
            n.userId = "10001";
            n.type = "0";
            n.isRead = "1";
            n.createTime = "2020-01-01 00:00:00";
            if (i < 16) notices.add(n);                       // 9 of 10001's own: 25
            NewsRoutes.Group g = new NewsRoutes.Group();
            g.tid = "39" + (10 + i);
            g.name = "测试群" + i;
            g.members.add("10001");
            if (i < 23) groups.add(g);                        // 10001 has 2: 25
            NewsRoutes.Record r = new NewsRoutes.Record();
            // A record's id and msgId share the same value.
            r.id = r.msgId = "r" + i;
            r.sceneType = "team";
            r.sendId = "10001";
            r.receiveId = "3910";
            r.type = "TEXT";
            r.bodyJson = "消息" + i;
            // sendTime rises by one with each i, so the records of team 3910 are ordered by i.
            r.sendTime = String.valueOf(1600000000000L + i);
            records.add(r);
        }
        news().notices.addAll(notices);
        news().groups.addAll(groups);
        news().records.addAll(records);
        // The added rows are removed in finally, so the shared store is back to its seeded content
        // for other tests even when an assertion here fails.
        try {
            RecyclerView list = openIdle(SystemNoticeActivity.class, null).findViewById(R.id.list);
            // With 25 rows the list is expected to reach a total of 25 once the failed page has
            // been loaded again. The false asks for the ordinary direction, as opposed to the
            // history pull below.
            failThenLoadAgain(list, false, 25);
            RecyclerView teams = openIdle(TeamChatActivity.class, null).findViewById(R.id.list);
            failThenLoadAgain(teams, false, 25);
            SearchRecordActivity s = openIdle(SearchRecordActivity.class, null);
            search(s, "测试群");
            RecyclerView found = s.findViewById(R.id.list);
            // The search matches only the 23 added groups, whose names share that prefix, so 23 is
            // the expected total.
            failThenLoadAgain(found, false, 23);
            RecyclerView history = openIdle(ChatRecordActivity.class,
                    new Intent().putExtra("id", "3910").putExtra("type", "team")).findViewById(R.id.list);
            failThenLoadAgain(history, true, 25);   // a pull asks for older records
        } finally {
            news().notices.removeAll(notices);
            news().groups.removeAll(groups);
            news().records.removeAll(records);
        }
    }

    // --- 3. group chats, and sharing a file into one ---

    @Test
    public void groupListOpensAChatAndWithAPathSendsTheFileToTheGroup() throws Exception {
        login("10001");
        TeamChatActivity plain = openIdle(TeamChatActivity.class, null);
        RecyclerView groups = plain.findViewById(R.id.list);
        // 10001 is a member of two seeded groups; the second row is group 3002.
        waitFor(() -> groups.getAdapter().getItemCount() == 2);
        row(groups, 1).performClick();
        assertStarted(plain, MyTeamMessageActivity.class, "account", "3002");

        // Three bytes are enough, because only the name and type of the sent message are checked,
        // not its content.
        File file = new File(app().getExternalFilesDir(null), "合同.pdf");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        FileShareUtils.shearFile(plain, file.getPath());
        // shearFile starts an intent whose EXTRA_INITIAL_INTENTS begins with one that opens
        // TeamChatActivity for sharing. The test opens that intent directly, as picking it from
        // the sheet would.
        Intent toGroup = (Intent) nextStarted(plain).getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        TeamChatActivity share = openIdle(TeamChatActivity.class, toGroup);
        RecyclerView list = share.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // When opened with the share intent, tapping a group shows a confirmation dialog with the
        // file's name instead of opening the chat right away.
        row(list, 1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("[文件]合同.pdf", ((TextView) dialog.findViewById(R.id.tvFileName)).getText().toString());
        dialog.findViewById(R.id.btnShare).performClick();
        // Advances the main looper by two seconds so that the delayed work behind btnShare, the
        // send and the start of the chat, gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertStarted(share, MyTeamMessageActivity.class, "account", "3002");
        assertTrue(share.isFinishing());
        // The file message is now the newest in team 3002 in the IM SDK's store, and its content
        // is the file name.
        IMMessage sent = last(SessionTypeEnum.Team, "3002");
        assertEquals(MsgTypeEnum.file, sent.getMsgType());
        assertEquals("合同.pdf", sent.getContent());
    }

    // --- 4. the group chat's menu: members with their online state, report ---

    @Test
    public void groupMenuShowsMembersOnlineAndOpensTheReport() {
        login("10001");
        MyTeamMessageActivity chat = openIdle(MyTeamMessageActivity.class, team("3002"));
        assertEquals("交通事故交流群", ((BaseTitleBar) chat.findViewById(R.id.titleBar)).getTitle());
        // Report is an item of the popup menu behind the title bar's right button; it opens
        // FeedBackActivity with the report title.
        menu(chat, R.id.btnJuBao);
        assertStarted(chat, FeedBackActivity.class, "title", "举报");
        menu(chat, R.id.btnContractInfo);
        Intent members = nextStarted(chat);
        assertEquals("3002", members.getStringExtra("id"));
        // TeamChatInfoActivity reads the group id from the "id" extra that the menu put there.
        TeamChatInfoActivity info = openIdle(TeamChatInfoActivity.class, members);
        RecyclerView rc = info.findViewById(R.id.rcMember);
        waitFor(() -> rc.getAdapter().getItemCount() == 2);
        assertEquals("交通事故交流群", text(info, R.id.tvTeamName));
        assertEquals(List.of("张先生", "李代理"), List.of(text(row(rc, 0), R.id.tvJob), text(row(rc, 1), R.id.tvJob)));
        assertEquals(View.INVISIBLE, row(rc, 0).findViewById(R.id.vline).getVisibility());  // logged in: online
        assertEquals(View.VISIBLE, row(rc, 1).findViewById(R.id.vline).getVisibility());

        // 10002 logs in on this device, so 10001 goes offline: the events redraw the rows
        NIMClient.getService(AuthService.class).login(new LoginInfo("10002", "im10002token"));
        // The member rows are redrawn from the SDK's online-state events alone, without reopening
        // the screen, so row 0 now shows offline and row 1 online.
        assertEquals(View.VISIBLE, row(rc, 0).findViewById(R.id.vline).getVisibility());
        assertEquals(View.INVISIBLE, row(rc, 1).findViewById(R.id.vline).getVisibility());
    }

    // --- 5. one-to-one chat from customer service and from a group member ---

    @Test
    public void oneToOneChatFromCustomerServiceAndFromAGroupMember() {
        // 10002 has no assigned customer service, so btnKefu only shows a toast. 10002 then posts
        // in 3002 so that 10001 has a message from 10002 to tap later.
        login("10002");
        MainActivity m2 = openIdle(MainActivity.class, null);
        click(m2, R.id.btnKefu);
        waitFor(() -> "暂无指派客服".equals(lastToast()));
        send(openIdle(MyTeamMessageActivity.class, team("3002")), "大家好，我是李代理");

        login("10001");
        MainActivity m = openIdle(MainActivity.class, null);
        click(m, R.id.btnKefu);
        // A one-element array lets the waitFor lambda keep the intent it finds, since a lambda
        // cannot assign a local variable.
        Intent[] kefu = new Intent[1];
        waitFor(() -> (kefu[0] = nextStarted(m)) != null);
        assertEquals("20001", kefu[0].getStringExtra("account"));

        MyTeamMessageActivity team = openIdle(MyTeamMessageActivity.class, team("3002"));
        // Tapping another member's message in a team chat starts a one-to-one chat with its
        // sender, 10002.
        tapLast(team);
        Intent p2p = nextStarted(team);
        assertEquals(MyP2PMessageActivity.class.getName(), p2p.getComponent().getClassName());
        assertEquals("10002", p2p.getStringExtra("account"));
        MyP2PMessageActivity chat = openIdle(MyP2PMessageActivity.class, p2p);
        // With no other name available, the chat title shows the account id.
        assertEquals("10002", ((BaseTitleBar) chat.findViewById(R.id.titleBar)).getTitle());
        send(chat, "你好");
        assertEquals("你好", last(SessionTypeEnum.P2P, "10002").getContent());
    }

    // --- 6. search, and a chat's history ---

    @Test
    public void searchFindsTheGroupAndItsHistoryShowsTextImageFileAndAudio() {
        login("10001");
        SearchRecordActivity s = openIdle(SearchRecordActivity.class, null);
        search(s, "追尾");
        RecyclerView found = s.findViewById(R.id.list);
        // Only one stored record contains the search term, and it belongs to group 3002.
        waitFor(() -> found.getAdapter().getItemCount() == 1);
        assertEquals("追尾一般由后车承担全部责任", text(row(found, 0), R.id.tvContent));
        row(found, 0).performClick();
        Intent history = nextStarted(s);
        assertEquals("team", history.getStringExtra("type"));
        assertEquals("3002", history.getStringExtra("id"));

        ChatRecordActivity c = openIdle(ChatRecordActivity.class, history);
        RecyclerView records = c.findViewById(R.id.list);
        waitFor(() -> records.getAdapter().getItemCount() >= 6);  // oldest first: three texts, image, file, audio; then what other tests sent
        assertEquals("王律师", text(row(records, 0), R.id.tvName));
        // Row 4 is the seeded file record; its layoutFile starts FilePreviewActivity with the
        // file's name.
        row(records, 4).findViewById(R.id.layoutFile).performClick();
        Intent preview = nextStarted(c);
        assertEquals(FilePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("事故责任认定书.pdf", preview.getStringExtra("name"));
        RecyclerView.ViewHolder fileRow = records.findViewHolderForAdapterPosition(4);
        ((RecyclerView.Adapter) records.getAdapter()).onBindViewHolder(fileRow, 0);  // recycled for a text
        fileRow.itemView.performClick();
        assertNull(nextStarted(c));

        // Tapping the image record's picture shows it in a dialog.
        row(records, 3).findViewById(R.id.ivImg).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Registers three seconds of media for the audio record's URL, built the way
        // OssUtils.objectUrl builds it, so the shadow media player knows that source when the row
        // plays it.
        String audio = OssUtils.objectUrl("https://oss-bucket.example/chat/50017.aac");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(3000, 0));
        row(records, 5).findViewById(R.id.layoutAudio).performClick();
        // Idling lets the player prepare and start, which is what starts the row's playing
        // animation.
        shadowOf(Looper.getMainLooper()).idle();
        ImageView playing = row(records, 5).findViewById(R.id.ivPlayingAnimation);
        assertTrue(((AnimationDrawable) playing.getBackground()).isRunning());

        // Searching inside the history narrows the list to the two records that contain the term.
        search(c, "追尾");
        waitFor(() -> records.getAdapter().getItemCount() == 2);
    }

    // --- 7. who has read one's own team message ---

    @Test
    public void ownTeamMessageShowsWhoHasAndHasNotReadIt() {
        login("10001");
        MyTeamMessageActivity team = openIdle(MyTeamMessageActivity.class, team("3002"));
        send(team, "明天上午开会");
        // Tapping one's own message in a team chat opens its read-status screen rather than a
        // one-to-one chat.
        tapLast(team);
        Intent status = nextStarted(team);
        assertEquals(MessageReadStatusActivity.class.getName(), status.getComponent().getClassName());
        MessageReadStatusActivity a = openIdle(MessageReadStatusActivity.class, status);
        assertEquals("明天上午开会", text(a, R.id.tvContent));
        assertEquals("张先生", text(a, R.id.tvUserName));
        androidx.viewpager.widget.ViewPager pager = a.findViewById(R.id.viewPager);
        waitFor(() -> pager.getAdapter() != null);
        // The indicator's tab titles carry the counts: no one has read the new message yet, and
        // both other members of 3002 have not.
        assertTrue(texts(a.findViewById(R.id.magicIndicator)).containsAll(List.of("已读(0)", "未读(2)")));
        // Item 1 of the pager is the unread tab.
        Fragment unread = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        RecyclerView list = unread.requireView().findViewById(R.id.list);
        assertEquals(List.of("王律师", "李代理"), List.of(text(row(list, 0), R.id.tvName), text(row(list, 1), R.id.tvName)));
    }

    // --- the IM and the backend: a returning user's auto-login, and what is sent reaches the backend ---

    @Test
    public void afterARestartTheSavedLoginSendsTheGroupText() {
        // Calls only the backend part of the login, not this class's login, which would also log
        // into the IM.
        AppTestBase.login("10001");
        Preferences.saveUserAccount("10001");                 // as LoginActivity's IM login leaves them
        Preferences.saveUserToken("im10001token");
        NIMClient.getService(AuthService.class).logout();     // a new process: nobody logged in
        NimUIKit.logout();
        // With no IM session left, onCreate has to log in by itself from the saved account and
        // token; the send below only reaches team 3001 if it does.
        app().onCreate();
        send(openIdle(MyTeamMessageActivity.class, team("3001")), "重启后发送");
        assertEquals("重启后发送", last(SessionTypeEnum.Team, "3001").getContent());
    }

    @Test
    public void groupTextReachesHistoryAndSearchAndTheMemberWhoOpensTheChatHasReadIt() {
        NewsRoutes.Group g = new NewsRoutes.Group();            // a group the backend made at run time
        g.tid = "3009";
        g.name = "合同审查群";
        g.members.addAll(List.of("10001", "10002"));
        news().groups.add(g);
        try {
            login("10002");
            MyTeamMessageActivity chat = openIdle(MyTeamMessageActivity.class, team("3009"));
            assertEquals("合同审查群", ((BaseTitleBar) chat.findViewById(R.id.titleBar)).getTitle());
            // The text has to reach the backend: the search and history below read from it, not
            // from the IM SDK's local store.
            send(chat, "请带上行驶证");
            SearchRecordActivity s = openIdle(SearchRecordActivity.class, null);
            search(s, "行驶证");
            RecyclerView found = s.findViewById(R.id.list);
            waitFor(() -> found.getAdapter().getItemCount() == 1);
            assertEquals("请带上行驶证", text(row(found, 0), R.id.tvContent));
            row(found, 0).performClick();
            RecyclerView records = openIdle(ChatRecordActivity.class, nextStarted(s)).findViewById(R.id.list);
            waitFor(() -> records.getAdapter().getItemCount() == 1);
            assertEquals("李代理", text(row(records, 0), R.id.tvName));

            // Opening the chat as 10001 marks 10002's message as read, so 10002's read-status
            // screen then shows one read and none unread.
            login("10001");
            openIdle(MyTeamMessageActivity.class, team("3009"));
            login("10002");
            MyTeamMessageActivity again = openIdle(MyTeamMessageActivity.class, team("3009"));
            tapLast(again);
            MessageReadStatusActivity a = openIdle(MessageReadStatusActivity.class, nextStarted(again));
            androidx.viewpager.widget.ViewPager pager = a.findViewById(R.id.viewPager);
            waitFor(() -> pager.getAdapter() != null);
            assertTrue(texts(a.findViewById(R.id.magicIndicator)).containsAll(List.of("已读(1)", "未读(0)")));
        } finally {
            news().groups.remove(g);
        }
    }

    // --- 8. push ---

    @Test
    public void openedNotificationOpensNoticesEvenWithoutMsgAndSentMessagesCarryThePushPayload() {
        // Two shapes of extras are sent: msgType inside a JSON string under "msg", and a flat
        // "type" field. Both must open SystemNoticeActivity.
        for (String extras : new String[]{"{\"msg\":\"{\\\"msgType\\\":\\\"3\\\"}\"}", "{\"type\":\"3\"}"}) {
            // The broadcast is limited to the app's package, so it goes only to the app's own
            // receiver.
            app().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                    .setPackage(app().getPackageName()).putExtra(JPushInterface.EXTRA_EXTRA, extras));
            // Idling lets the receiver run and start the activity before the check.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(SystemNoticeActivity.class.getName(),
                    shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        }

        login("10001");
        send(openIdle(MyP2PMessageActivity.class, new Intent().putExtra("account", "20001")), "在吗");
        Map<String, Object> payload = last(SessionTypeEnum.P2P, "20001").getPushPayload();
        assertEquals("10001", payload.get("sessionID"));  // the receiver's chat is with the sender
        // The payload marks this one-to-one message with sessionType 0.
        assertEquals(0, payload.get("sessionType"));
    }

    // --- helpers ---

    private static NewsRoutes.NewsData news() {
        // The news area of the backend store is shared by all tests. Adding to or removing from
        // its lists changes what the backend serves from then on.
        return server.store().area("news", NewsRoutes.NewsData.class);
    }

    /** Logs the user in as LoginActivity leaves it, the IM login included. */
    protected static User login(String id) {
        // The backend login returns the user, whose id and password then serve as the IM
        // credentials. loginSuccess then tells the UI kit which account is current.
        User u = AppTestBase.login(id);
        NIMClient.getService(AuthService.class).login(new LoginInfo(u.id, u.password));
        NimUIKit.loginSuccess(u.id);
        return u;
    }

    private static Intent team(String tid) {
        // Builds the extras a team chat screen is opened with: the team id under "account" and the
        // UI kit's common team session customization.
        return new Intent().putExtra("account", tid).putExtra("customization", NimUIKit.getCommonTeamSessionCustomization());
    }

    /**
     * Reads the newest message of a session by asking for one message older than an empty anchor
     * for that session. found[0] is read straight after the call, so this needs the query to
     * answer synchronously. If it fails, found[0] stays null; if the session is empty, get(0)
     * throws.
     */
    private static IMMessage last(SessionTypeEnum type, String id) {
        // A one-element array lets the anonymous callback hand its result back to this method.
        List<IMMessage>[] found = new List[1];
        NIMClient.getService(MsgService.class)
                .queryMessageListEx(MessageBuilder.createEmptyMessage(id, type, 0), QueryDirectionEnum.QUERY_OLD, 1, true)
                .setCallback(new com.netease.nimlib.sdk.RequestCallback<List<IMMessage>>() {
                    public void onSuccess(List<IMMessage> r) { found[0] = r; }
                    public void onFailed(int code) { }
                    public void onException(Throwable e) { }
                });
        return found[0].get(0);
    }

    private static void assertStarted(Activity a, Class<?> type, String key, String value) {
        Intent next = nextStarted(a);
        assertEquals(type.getName(), next.getComponent().getClassName());
        // With a null key, only the started activity's class is checked.
        if (key != null) assertEquals(value, next.getStringExtra(key));
    }

    /** Opens the group chat's menu and taps an item. */
    private static void menu(Activity chat, int item) {
        click(chat, R.id.btn_title_right);
        // The menu is a popup window, so the item is looked up in the latest popup the app has
        // shown.
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
    }

    private static void search(Activity a, String text) {
        EditText et = a.findViewById(R.id.etSearch);
        et.setText(text);
        // Fires the search action on the field as the keyboard's search key would; setting the
        // text alone does not submit it.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Types the text under the chat and sends it. */
    private static void send(Activity chat, String text) {
        // The first EditText in the window is taken as the chat's input, and the button labelled
        // "发送" as its send button. The looper is idled at the end so the send has finished before
        // the caller reads the store.
        List<EditText> inputs = new ArrayList<>();
        collect(chat.getWindow().getDecorView(), EditText.class, inputs);
        inputs.get(0).setText(text);
        List<Button> buttons = new ArrayList<>();
        collect(chat.getWindow().getDecorView(), Button.class, buttons);
        buttons.stream().filter(b -> "发送".contentEquals(b.getText())).findFirst().get().performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListView listView(Activity chat) {
        List<ListView> lists = new ArrayList<>();
        collect(chat.getWindow().getDecorView(), ListView.class, lists);
        // The first ListView in the chat's window is taken as its message list.
        return lists.get(0);
    }

    /** Taps the chat's last message. */
    private static void tapLast(Activity chat) {
        ListView list = listView(chat);
        // Builds a fresh view for the last position and delivers the click as a tap on that row
        // would. On an empty list, last is -1.
        int last = list.getAdapter().getCount() - 1;
        list.performItemClick(list.getAdapter().getView(last, null, list), last, last);
    }
}
