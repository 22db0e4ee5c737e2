/*
 * Shared base for the app's Robolectric tests. Once per class it starts a BackendServer and stores
 * its API and OSS addresses in system properties that RetrofitUtils and OssUtils name. Each test
 * then drives activities on the main looper. open records every ActivityController so close can
 * destroy them afterwards. offline and online swap only the API host property, so close also puts
 * it back. Requests answer on other threads, so the wait helpers keep idling the main looper and
 * polling until a UI condition holds, for up to ten seconds.
 */
package com.zennedor.lawyergiant;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zennedor.backend.BackendServer;
import com.zennedor.backend.User;
import com.zennedor.lawyergiant.http.HttpUrls;
import com.zennedor.lawyergiant.http.RetrofitUtils;
import com.zennedor.lawyergiant.utils.OssUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend stand-in on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Static and shared by every test of the class: set once in startBackend before any test runs,
     * stopped after the last one, and read by all the static helpers.
     */
    protected static BackendServer server;
    /**
     * Holds this test's controllers in the order open made them. open is the only method that adds
     * to it, and close destroys every entry.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        // This must run before any activity is opened, since both properties below read the
        // started server's addresses.
        server = BackendServer.start(0);
        System.setProperty(RetrofitUtils.API_HOST_PROPERTY, server.url());
        System.setProperty(OssUtils.ENDPOINT_PROPERTY, server.ossUrl());
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /** Destroys the activities the test opened; a class that clears more overrides this and calls it first. */
    @After
    public void close() {
        // The property is process-wide. Restoring it first means a test that ended offline (for
        // example an assertion thrown inside failsOffline before it calls online) does not leave
        // the next test pointed at the dead port.
        online();
        for (ActivityController<?> c : opened) c.destroy();
    }

    /** Until online(), the app's requests fail as with no network: its API host is a port where nothing listens. */
    protected static void offline() {
        System.setProperty(RetrofitUtils.API_HOST_PROPERTY, "http://127.0.0.1:1/");
    }

    protected static void online() {
        System.setProperty(RetrofitUtils.API_HOST_PROPERTY, server.url());
    }

    /** The action's request fails as with no network: its toast shows and the spinner closes. */
    protected static void failsOffline(SmartRefreshLayout refresh, Runnable action) {
        // Taking the count before acting means the wait below accepts only a toast raised by this
        // action, not one left over from earlier.
        int toasts = ShadowToast.shownToastCount();
        offline();
        action.run();
        waitFor(() -> {
            // idleFor moves the looper clock 200 ms on each poll, so delayed main-looper tasks
            // such as the layout finishing its refresh get to run; a plain idle would not advance
            // time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return ShadowToast.shownToastCount() > toasts && refresh.getState() == RefreshState.None;
        });
        // Switching back only after the failure is seen guarantees that the request really went to
        // the unreachable host.
        online();
    }

    /**
     * Once the list shows its first page (20 rows), a load-more (olderByPull: the pull that asks for older rows)
     * fails as with no network, and the next one, online, brings the page that failed: the list ends with the rows given.
     */
    protected static void failThenLoadAgain(RecyclerView list, boolean olderByPull, int rows) {
        // Twenty rows is the first page, so the load-more that follows asks for the second page.
        waitRows(list, 20);
        // Walks up the parents to the enclosing SmartRefreshLayout. The list must sit somewhere
        // inside one.
        View v = list;
        while (!(v instanceof SmartRefreshLayout)) v = (View) v.getParent();
        SmartRefreshLayout refresh = (SmartRefreshLayout) v;
        // true uses autoRefresh (the pull-down), false uses autoLoadMore (the pull-up).
        Runnable load = olderByPull ? refresh::autoRefresh : refresh::autoLoadMore;
        failsOffline(refresh, load);
        // The same action is repeated online. The two-second idle lets the layout's delayed work
        // pass before counting. For example, 25 rows means 20 from the first page plus the 5 from
        // the page that failed.
        load.run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitRows(list, rows);
    }

    /** Creates, starts, resumes and shows the activity on the intent as given (null: a plain one). */
    protected <A extends Activity> A open(Class<A> type, Intent intent) {
        // setup() takes the activity through create, start, post-create, resume and visible.
        ActivityController<A> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Opens the activity on a new intent for it with the extras, if any. */
    protected <A extends Activity> A open(Class<A> type, Bundle extras) {
        Intent intent = new Intent(app(), type);
        if (extras != null) intent.putExtras(extras);
        return open(type, intent);
    }

    protected <A extends Activity> A open(Class<A> type) {
        // The cast selects the Bundle overload; with a null Bundle the intent carries no extras.
        return open(type, (Bundle) null);
    }

    /** Opens the activity with only the extras of the intent (if any), then runs the main looper once more. */
    protected <A extends Activity> A openIdle(Class<A> type, Intent intent) {
        // Only the extras are kept; the component is rebuilt from type. The extra idle runs tasks
        // the activity posted while starting.
        A a = open(type, intent == null ? null : intent.getExtras());
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** Stores the seeded user's token: logged in as far as the backend goes. */
    protected static User session(String id) {
        // Only "token" is written, so the app has a session but no stored "userInfo"; login adds
        // that.
        User u = server.store().userById(id);
        SharedPreferencesUtils.setParam("token", server.store().issueToken(u));
        return u;
    }

    /** Logs the user in as LoginActivity leaves it: token and stored user info. */
    protected static User login(String id) {
        User u = session(id);
        // The user goes in as Gson JSON under "userInfo", next to the token that session stored.
        SharedPreferencesUtils.setParam("userInfo", GsonUtils.gsonToString(u));
        return u;
    }

    /** Puts a small PNG on the OSS stand-in under the key; its object URL. */
    protected static String ossImage(String key) throws Exception {
        // Builds a 40×40 bitmap filled with one colour and compresses it to PNG; the quality
        // argument is ignored for PNG.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF3366CC);
        b.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The credentials come from the server store's oss map. putObject is the SDK's blocking
        // call, so any failure is thrown out through this method's throws clause.
        Map<String, String> k = server.store().oss;
        new OSSClient(app(), server.ossUrl(), new OSSStsTokenCredentialProvider(k.get("accessKeyId"), k.get("accessKeySecret"),
                k.get("securityToken"))).putObject(new PutObjectRequest(OssUtils.BUCKET, key, png.toByteArray()));
        // The returned URL is built from HttpUrls.OSS_HOST, the address form the app shows, not
        // from the endpoint used to upload.
        return HttpUrls.OSS_HOST + key;
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline is fixed once, ten seconds from the first call.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idling before each check runs callbacks that background responses posted to the main
            // thread.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The check comes after the condition, so the condition gets one last try at the
            // deadline before the test fails with this message.
            assertTrue("condition not met in time", System.currentTimeMillis() < end);
            try {
                // The 20 ms pause gives the request threads time to answer; an interrupt becomes a
                // test failure.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The activity that the given one started last, or null. */
    protected static Intent nextStarted(Activity activity) {
        // Robolectric removes the intent it returns, so a second call yields the intent started
        // before it, or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static void click(Activity a, int id) {
        // Idling after the click runs whatever the click posted, such as dialogs or results.
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Unlike click there is no idle; text watchers fire inside setText itself.
     */
    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The texts of all TextViews under the view, in order. */
    protected static List<String> texts(View v) {
        List<TextView> views = new ArrayList<>();
        // collect visits depth-first, parent before children, so the texts follow the view tree's
        // order.
        collect(v, TextView.class, views);
        List<String> out = new ArrayList<>();
        for (TextView t : views) out.add(t.getText().toString());
        return out;
    }

    protected static <V extends View> void collect(View v, Class<V> type, List<V> out) {
        // v itself is tested before its children, which gives pre-order.
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, out);
    }

    /** The row at position, after laying the list out. */
    protected static View row(RecyclerView list, int position) {
        // An exact 1080×1920 layout binds only the rows that fit in that window, so a position
        // beyond it has no holder and the assertion fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        assertTrue("no row " + position, h != null);
        return h.itemView;
    }

    /** The row at position once the list has laid it out by itself. */
    protected static View shownRow(RecyclerView list, int position) {
        // The lookup is repeated after the wait because the lambda's holder is not kept.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits for the list to hold that many rows, then lays all of them out. */
    protected static void waitRows(RecyclerView list, int rows) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        shadowOf(Looper.getMainLooper()).idle();
        // measure(0, 0) is UNSPECIFIED in both directions. With a 20000-pixel-tall layout, lists
        // of this size (for example 25 rows) get every row bound.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
    }

    /** The open picker's wheels, in order. */
    protected static List<NumberPicker> wheels(Activity a) {
        List<NumberPicker> out = new ArrayList<>();
        // Every NumberPicker anywhere in the decor view is collected in tree order, so
        // wheels(a).get(0) is the first picker found.
        collect(a.getWindow().getDecorView(), NumberPicker.class, out);
        return out;
    }

    /** Turns the open picker's wheels to the values (as a user would, one after another) and confirms. */
    protected static void pick(Activity a, int... values) {
        List<NumberPicker> wheels = wheels(a);
        for (int i = 0; i < values.length; i++) {
            NumberPicker w = wheels.get(i);
            // NumberPicker.setValue does not call the change listener, so the listener is fetched
            // from the shadow and called with the old and new values, as a user's turn would do.
            // There must be at least as many wheels as values.
            int old = w.getValue();
            w.setValue(values[i]);
            NumberPicker.OnValueChangeListener l = shadowOf(w).getOnValueChangeListener();
            if (l != null) l.onValueChange(w, old, values[i]);
        }
        // The confirm button is looked up in the whole window because the picker is not part of
        // the activity's content view.
        click(a.getWindow().getDecorView(), R.id.select);
    }
}
