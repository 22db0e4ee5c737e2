/*
 * Drives the service screens under Robolectric against the in-process backend: AI Q&A with its
 * history and category pages, voice input, case entrustment, booking and paying for a video
 * consultation, applying as a lawyer, and invitation codes. Tests log in a fresh account with
 * login(), fill forms with type and the picker helper, then check toasts, started intents and the
 * records the backend stored. Several library calls are steered by system properties (the files a
 * picker returns, the recognised speech, the camera frame) and by PayTask's result status. close()
 * resets all of these after the base close, so a setting made in one test never reaches the next.
 */
package com.zennedor.lawyergiant;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alipay.sdk.app.PayTask;
import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.iflytek.cloud.SpeechRecognizer;
import com.luck.picture.lib.PictureSelector;
import com.zennedor.backend.AiRoutes;
import com.zennedor.backend.RecordsData;
import com.zennedor.backend.ServiceRoutes;
import com.zennedor.backend.User;
import com.zennedor.lawyergiant.activity.home.AiInfoActivity;
import com.zennedor.lawyergiant.activity.home.AiconsultActivity;
import com.zennedor.lawyergiant.activity.home.CaseEntrustmentActivity;
import com.zennedor.lawyergiant.activity.home.ContractInfoActivity;
import com.zennedor.lawyergiant.activity.home.GoodatActivity;
import com.zennedor.lawyergiant.activity.home.InvitationCodeActivity;
import com.zennedor.lawyergiant.activity.home.InvitationCodeMyActivity;
import com.zennedor.lawyergiant.activity.home.LawyerSettledActivity;
import com.zennedor.lawyergiant.activity.home.ScannerActivity;
import com.zennedor.lawyergiant.activity.home.VideoConsultationActivity;
import com.zennedor.lawyergiant.activity.home.VideoConsultationPayActivity;
import com.zennedor.lawyergiant.fragment.home.AiTypeFragment;
import com.zennedor.lawyergiant.http.HttpUrls;
import com.zennedor.lawyergiant.utils.FileIoUtils;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 6: AI legal Q&A, voice input, case entrustment, video consultation, joining as a lawyer, invitation codes. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)  // real pixels: QR codes are drawn and decoded
public class ServicesTest extends AppTestBase {
    @Override
    public void close() {
        super.close();
        // paidConsultation sets "9000" for a paid result; this puts back "4000", the status the
        // other tests run with, under which a payment comes back unpaid.
        PayTask.setResultStatus("4000");
        for (String p : new String[]{PictureSelector.FILES_PROPERTY,
                SpeechRecognizer.INPUT_PROPERTY, QRCodeView.CAMERA_PROPERTY}) System.clearProperty(p);
    }

    /** A new account, logged in. */
    static User login() {
        // The number is "136" followed by the user count padded to eight digits, e.g. 42 users
        // give "13600000042", so each call asks for a number not yet handed out by this scheme.
        return login(server.store().createUser(String.format("136%08d", server.store().users.size())).id);
    }

    static ServiceRoutes.ServiceData services() {
        // The store's "services" area; the lawyer test reads the application it stores from here.
        return server.store().area("services", ServiceRoutes.ServiceData.class);
    }

    /** Opens a picker with the view and confirms what its wheels show. */
    static void pick(Activity a, int id) {
        a.findViewById(id).performClick();
        // The picker is shown after the tap, so the wait is for its confirm button; pressing it
        // confirms whatever the wheels show at that moment.
        waitFor(() -> a.findViewById(R.id.select) != null);
        a.findViewById(R.id.select).performClick();
    }

    static <V extends View> V first(View v, Class<V> type) {
        // Depth-first, parent before children: returns v itself when it matches, else the first
        // match in child order, or null. fillBooking relies on the year wheel being the first
        // NumberPicker in its layout.
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V found = first(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static File file(String name, byte[] bytes) throws Exception {
        // Same name, same file: a second call overwrites it.
        File f = new File(app().getCacheDir(), name);
        Files.write(f.toPath(), bytes);
        return f;
    }

    /** The QR code with a white border around it, as a camera or a screenshot sees it. */
    static Bitmap framed(Bitmap qr) {
        // Adds 40 px of white on every side, e.g. a 300 px code becomes 380 px, giving the light
        // margin a QR decoder needs to find the code.
        Bitmap b = Bitmap.createBitmap(qr.getWidth() + 80, qr.getHeight() + 80, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.WHITE);
        c.drawBitmap(qr, 40, 40, null);
        return b;
    }

    @Test
    public void aiAnswersForWordsAndCategoriesAndTheHistory() {
        login();
        AiconsultActivity a = open(AiconsultActivity.class);
        ViewPager pager = a.findViewById(R.id.viewPager);
        // The pager has content only once the categories load.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);  // 9 categories, 8 a page
        RecyclerView chat = a.findViewById(R.id.list);
        waitFor(() -> texts(a.findViewById(R.id.multiStateContainer)).contains("暂无数据"));  // the history's first load
        EditText input = a.findViewById(R.id.etInput);
        input.setText("公司一直拖欠工资怎么办");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // Sending adds a question row and an answer row.
        waitRows(chat, 2);
        ViewGroup answers = chat.getChildAt(1).findViewById(R.id.layoutRes);
        // This question must match exactly one answer, which opens the answer screen with the
        // row's extras.
        assertEquals(1, answers.getChildCount());
        answers.getChildAt(0).performClick();
        Intent qa = nextStarted(a);
        assertEquals(AiInfoActivity.class.getName(), qa.getComponent().getClassName());
        AiInfoActivity info = open(AiInfoActivity.class, qa.getExtras());
        waitFor(() -> "公司拖欠工资怎么办？".equals(text(info, R.id.tvTitle)));

        a.findViewById(R.id.btnAdd).performClick();  // the category pages
        // The category pages are fragments added after btnAdd; the first AiTypeFragment holds the
        // first eight categories.
        waitFor(() -> a.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof AiTypeFragment));
        RecyclerView categories = a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AiTypeFragment).findFirst().get().getView().findViewById(R.id.rcList);
        waitRows(categories, 8);
        categories.getChildAt(3).performClick();                                      // 合同纠纷
        // A category tap adds its name as a question and an answer row, rows 2 and 3.
        waitRows(chat, 4);
        assertEquals("合同纠纷", ((TextView) chat.getChildAt(2).findViewById(R.id.tvText)).getText().toString());
        ViewGroup found = chat.getChildAt(3).findViewById(R.id.layoutRes);
        assertEquals(2, found.getChildCount());
        // Which of the two answers is the contract is not fixed, so it is picked by its text.
        View contract = ((TextView) found.getChildAt(0)).getText().toString().equals("设备采购合同") ? found.getChildAt(0) : found.getChildAt(1);
        contract.performClick();
        Intent next = nextStarted(a);
        assertEquals(ContractInfoActivity.class.getName(), next.getComponent().getClassName());
        // A contract answer opens the contract screen with its id, here "3".
        assertEquals("3", next.getStringExtra("id"));
        categories.getChildAt(1).performClick();                                      // 婚姻家庭
        waitRows(chat, 6);
        nextBatch(chat, 3);                                        // 换一批 asks 合同纠纷 again
        assertTrue(texts(chat.getChildAt(3)).contains("对方违约不付款怎么办？"));

        // A new screen loads the history saved so far: the three exchanges above plus the batch
        // row, 8 rows, oldest first.
        AiconsultActivity h = open(AiconsultActivity.class);
        RecyclerView history = h.findViewById(R.id.list);
        waitRows(history, 8);
        // Row 0 holds the first question typed in the test.
        assertEquals("公司一直拖欠工资怎么办", ((TextView) history.getChildAt(0).findViewById(R.id.tvText)).getText().toString());
        EditText words = h.findViewById(R.id.etInput);
        words.setText("押金不退");
        words.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // One more question adds two rows, 8 + 2 = 10.
        waitRows(history, 10);
        nextBatch(history, 3);                                     // a category row of the history: not the words typed
        assertTrue(texts(history.getChildAt(3)).contains("对方违约不付款怎么办？"));
    }

    @Test
    public void aiHistoryPageAndNextBatchThatFailedDoNotLoseRows() {
        User u = login();
        // 25 saved records with rising creation times, so their order is fixed.
        for (int i = 0; i < 25; i++) {
            AiRoutes.Record r = new AiRoutes.Record();
            r.userId = u.id;
            r.title = "问题" + i;
            r.bodyJson = "";
            r.createTimeUtc = String.valueOf(1600000000000L + i);
            server.store().area("ai", AiRoutes.AiData.class).records.add(r);
        }
        AiconsultActivity a = open(AiconsultActivity.class);
        RecyclerView chat = a.findViewById(R.id.list);
        // Each loaded record gives a row: 25 after the failed page is loaded again.
        failThenLoadAgain(chat, true, 25);               // the older page that failed comes next
        EditText input = a.findViewById(R.id.etInput);
        input.setText("公司一直拖欠工资怎么办");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // One question and its answer: 25 + 2 = 27 rows.
        waitRows(chat, 27);
        offline();
        // The batch on answer row 26 fails offline and the count stays at 27.
        nextBatch(chat, 26);                                     // 换一批 fails
        online();
        input.setText("押金不退");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // After a failed batch the next question still lands at the end: rows 27 and 28, 29 in
        // all, with the question at row 27.
        waitRows(chat, 29);                                      // question and answers both appended
        assertEquals("押金不退", ((TextView) chat.getChildAt(27).findViewById(R.id.tvText)).getText().toString());
    }

    /** Taps 换一批 on the answer row and waits for the new batch. */
    static void nextBatch(RecyclerView chat, int row) {
        chat.getChildAt(row).findViewById(R.id.btnNext).performClick();
        // The loading dialog is taken right after the tap and waited on until it closes. Then the
        // wait is for as many rows as the adapter holds, so this also returns when the batch
        // failed and nothing changed.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        waitRows(chat, chat.getAdapter().getItemCount());
    }

    /** Speaks into the voice button: press, then let go where it was pressed. */
    static void speak(View button) throws InterruptedException {
        Thread.sleep(600);  // a press within 500 ms of the last one is not taken
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point inside the button, 100 ms apart, count as one press that
        // is released inside.
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void voiceInputIsTypedIntoTheQuestionAndSilenceIsAnError() throws Exception {
        login();
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AiconsultActivity a = open(AiconsultActivity.class);
        EditText input = a.findViewById(R.id.etInput);
        View voice = a.findViewById(R.id.btnVideo);
        // btnYuyin switches to voice mode, which shows the hold-to-talk button.
        a.findViewById(R.id.btnYuyin).performClick();
        assertEquals(View.VISIBLE, voice.getVisibility());
        // The recognizer returns this property's value as the spoken text.
        System.setProperty(SpeechRecognizer.INPUT_PROPERTY, "房东不退押金");
        speak(voice);
        waitFor(() -> "房东不退押金".equals(input.getText().toString()));
        // Once recording ends the typed-input field is shown again with the text in it.
        assertEquals(View.VISIBLE, input.getVisibility());

        System.clearProperty(SpeechRecognizer.INPUT_PROPERTY);
        // Back into voice mode before the second press; with the property cleared the recognizer
        // reports silence and the earlier text stays.
        a.findViewById(R.id.btnYuyin).performClick();
        speak(voice);
        waitFor(() -> "您好像没有说话哦.(错误码:10118)".equals(lastToast()));
        assertEquals("房东不退押金", input.getText().toString());
    }

    @Test
    public void voicePressTooSoonAfterAnotherClickDoesNothing() throws Exception {
        login();
        AiconsultActivity a = open(AiconsultActivity.class);
        View voice = a.findViewById(R.id.btnVideo);
        a.findViewById(R.id.btnYuyin).performClick();
        // Records a click now, so the press right after falls inside the double-click window;
        // unlike speak there is no wait first.
        FastDoubleClick.isFastDoubleClick();                       // another view's click, just now
        long t = SystemClock.uptimeMillis();
        voice.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        voice.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 10, 0));
        // The press was ignored: no recording ended, so the screen is still in voice mode.
        assertEquals(View.VISIBLE, voice.getVisibility());        // still in voice mode: no recording ended
    }

    @Test
    public void caseEntrustmentIsCheckedThenSentWithItsPhoto() throws Exception {
        User u = login();
        CaseEntrustmentActivity a = open(CaseEntrustmentActivity.class);
        a.findViewById(R.id.btnSubmit).performClick();
        // Checks run in order: type, description, prices (5000 against 800 is refused), then
        // place.
        assertEquals("请选择咨询类型", lastToast());
        pick(a, R.id.tvType);
        waitFor(() -> "诉讼代理".equals(text(a, R.id.tvType)));
        a.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请输入详细描述", lastToast());
        type(a, R.id.etInputRemarks, "货款纠纷，需律师代理诉讼");
        type(a, R.id.etMin, "5000");
        type(a, R.id.etMax, "800");
        a.findViewById(R.id.btnSubmit).performClick();
        assertEquals("咨询报价最低价不能大于最高价", lastToast());
        type(a, R.id.etMax, "8000");
        a.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请选择咨询地点", lastToast());
        pick(a, R.id.tvAddress);
        // The place is whatever the picker confirmed; the stored record must carry the same text.
        String site = text(a, R.id.tvAddress);
        assertFalse(site.isEmpty());

        System.setProperty(PictureSelector.FILES_PROPERTY, file("evidence.jpg", new byte[]{4, 5, 6}).getPath());
        RecyclerView photos = a.findViewById(R.id.rcList);
        // The photo list starts with a single add cell; tapping it adds the chosen file as a
        // second row.
        waitRows(photos, 1);
        photos.getChildAt(0).findViewById(R.id.ivImg).performClick();
        waitRows(photos, 2);
        a.findViewById(R.id.btnSubmit).performClick();
        waitFor(a::isFinishing);
        assertEquals("提交成功", lastToast());
        RecordsData.Entrustment e = RecordsData.of(server).entrustments.get(RecordsData.of(server).entrustments.size() - 1);
        assertEquals(u.id, e.userId);
        assertEquals("诉讼代理", e.typeName);
        // The two prices are stored as one "min-max" quote.
        assertEquals("5000-8000", e.quote);
        assertEquals(site, e.site);
        AtomicReference<String> copy = new AtomicReference<>();
        FileIoUtils.fileDownload(app(), e.imgs, "evidence-copy.jpg", copy::set);  // the photo is fetched back
        waitFor(() -> copy.get() != null);
        // The photo is downloaded back from its stored URL; three bytes match the three written.
        assertEquals(3, new File(copy.get()).length());
    }

    /** Fills the booking form: the date a year from now through the pickers. */
    static void fillBooking(VideoConsultationActivity a) {
        type(a, R.id.etInputName, "王女士");
        type(a, R.id.etInputTel, "13712345678");
        a.findViewById(R.id.tvDate).performClick();
        NumberPicker year = first(a.findViewById(R.id.layout), NumberPicker.class);
        // Next year keeps the chosen date in the future.
        year.setValue(Calendar.getInstance().get(Calendar.YEAR) + 1);
        a.findViewById(R.id.select).performClick();
        // Time and type are taken as the wheels show them; the type wheel's shown value is "民事纠纷".
        pick(a, R.id.tvTime);
        pick(a, R.id.tvType);
        waitFor(() -> "民事纠纷".equals(text(a, R.id.tvType)));
        type(a, R.id.etInputRemarks, "借款纠纷咨询");
    }

    @Test
    public void freeSessionBooksAndNoneLeftGoesToPay() {
        User u = login();
        // One free session on the server before both screens open, so both show 1.
        u.videoConsuNum = "1";
        VideoConsultationActivity a = open(VideoConsultationActivity.class);
        VideoConsultationActivity stale = open(VideoConsultationActivity.class);
        waitFor(() -> "1".equals(a.getVideoNum()) && "1".equals(stale.getVideoNum()));
        fillBooking(a);
        a.findViewById(R.id.btn_title_right2).performClick();
        waitFor(a::isFinishing);
        // Booking with the free session leaves 0 and stores the consultation as "1".
        assertEquals("0", u.videoConsuNum);
        RecordsData.VideoConsult v = RecordsData.of(server).videoConsults.get(RecordsData.of(server).videoConsults.size() - 1);
        assertEquals("1", v.state);
        assertEquals("民事纠纷", v.consultTypeNames);
        assertTrue(v.appointmentDate.startsWith(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 1)));

        // The second screen still shows 1 but the server has none: it shows a toast and starts the
        // pay screen, passing the form as the "parms" map.
        fillBooking(stale);  // showed one session left; the server has none
        stale.findViewById(R.id.btn_title_right2).performClick();
        waitFor(() -> "视频咨询剩余次数为0".equals(lastToast()));
        Intent pay = nextStarted(stale);
        assertEquals(VideoConsultationPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("王女士", ((HashMap<?, ?>) pay.getSerializableExtra("parms")).get("name"));
    }

    @Test
    public void paidConsultationIsBookedAndUnpaidIsNot() {
        // A new account has no free sessions, so sending goes straight to the pay screen.
        login();  // no free sessions
        VideoConsultationActivity form = open(VideoConsultationActivity.class);
        fillBooking(form);
        form.findViewById(R.id.btn_title_right2).performClick();
        Intent payIntent = nextStarted(form);
        VideoConsultationPayActivity pay = open(VideoConsultationPayActivity.class, payIntent.getExtras());
        assertEquals("王女士", text(pay, R.id.tvName));
        waitFor(() -> text(pay, R.id.tvMoney).equals("￥199"));
        pay.findViewById(R.id.btnPay).performClick();  // Alipay: the billing stand-in answers unpaid
        // The unpaid attempt stores the consultation as "0" with the amount 199.
        waitFor(() -> "支付错误code=2".equals(lastToast()));
        List<RecordsData.VideoConsult> all = RecordsData.of(server).videoConsults;
        assertEquals("0", all.get(all.size() - 1).state);
        assertEquals("199", all.get(all.size() - 1).payMoney);

        PayTask.setResultStatus("9000");
        pay.findViewById(R.id.btnPay).performClick();
        // With status "9000" the same record becomes "1", and both the pay screen and the form
        // finish.
        waitFor(() -> pay.isFinishing() && form.isFinishing());
        assertEquals("提交成功", lastToast());
        assertEquals("1", all.get(all.size() - 1).state);
    }

    @Test
    public void lawyerApplicationWithSpecialtiesAndPhotos() throws Exception {
        User u = login();
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LawyerSettledActivity a = open(LawyerSettledActivity.class);
        // Avatar is the first check, before any field.
        a.findViewById(R.id.btn_title_right2).performClick();
        assertEquals("请上传头像", lastToast());
        System.setProperty(PictureSelector.FILES_PROPERTY, file("photo.jpg", new byte[]{7, 8}).getPath());
        a.findViewById(R.id.rivHead).performClick();
        a.findViewById(R.id.rivCyzz).performClick();
        a.findViewById(R.id.rivLsz).performClick();
        // The three pictures are uploaded one after another from the same file; the wait is for
        // all three URLs.
        waitFor(() -> !a.getHeadImg().isEmpty() && !a.getProfQualCert().isEmpty() && !a.getLawyerCert().isEmpty());
        assertTrue(a.getLawyerCert().startsWith(HttpUrls.OSS_HOST));
        type(a, R.id.etInputName, "陈律师");
        pick(a, R.id.tvSex);
        pick(a, R.id.tvYears);
        type(a, R.id.etInputLawfirm, "明理律师事务所");
        a.findViewById(R.id.btn_title_right2).performClick();
        // With the other fields filled, specialties are the next check.
        assertEquals("请选择擅长业务", lastToast());

        a.findViewById(R.id.tvGoodat).performClick();
        Intent goodatIntent = nextStarted(a);
        GoodatActivity g = open(GoodatActivity.class, goodatIntent.getExtras());
        RecyclerView list = g.findViewById(R.id.list);
        waitRows(list, 6);
        // The fifth of five taps is refused with a toast and its row stays unchecked.
        for (int i = 0; i < 5; i++) list.getChildAt(i).performClick();
        assertEquals("最多选择四个擅长业务", lastToast());
        assertFalse(((CheckedTextView) list.getChildAt(4).findViewById(R.id.ctvLable)).isChecked());
        g.findViewById(R.id.btn_title_right2).performClick();
        assertEquals(101, shadowOf(g).getResultCode());
        // The chosen specialties come back with result 101, passed back by hand, and show as one
        // comma-separated text.
        shadowOf(a).receiveResult(goodatIntent, 101, shadowOf(g).getResultIntent());
        assertEquals("合同纠纷,公司法务,婚姻家事,继承纠纷", text(a, R.id.tvGoodat));

        type(a, R.id.etInputNumber, "14401201910000001");
        type(a, R.id.etInputRemarks, "执业十年，专注民商事诉讼");
        type(a, R.id.etInputTel, "13712345678");
        pick(a, R.id.tvRegion);
        a.findViewById(R.id.btn_title_right2).performClick();
        waitFor(a::isFinishing);
        assertEquals("提交成功", lastToast());

        LawyerSettledActivity again = open(LawyerSettledActivity.class);
        // Reopening shows the application under review with its saved fields, the four specialty
        // ids and the selection count on the button.
        waitFor(() -> "审核中...".equals(text(again, R.id.tvReason)));
        assertEquals("陈律师", text(again, R.id.etInputName));
        assertEquals("男", text(again, R.id.tvSex));
        assertEquals("501,502,503,504", again.getBusinessIds());
        again.findViewById(R.id.tvGoodat).performClick();
        GoodatActivity saved = open(GoodatActivity.class, nextStarted(again).getExtras());
        waitRows(saved.findViewById(R.id.list), 6);
        assertEquals("确认(4/4)", text(saved, R.id.btn_title_right2));
        // The newest lawyer record belongs to this user.
        assertEquals(u.id, services().lawyers.get(services().lawyers.size() - 1).userId);
    }

    @Test
    public void invitationCodeScannedIsFilledAndAnUnknownOneRefused() throws Exception {
        login();
        User inviter = server.store().userById("10002");
        // The inviter's count is read before submitting, so the check at the end compares against
        // it plus one.
        int invited = Integer.parseInt(inviter.inviteNum);
        InvitationCodeActivity a = open(InvitationCodeActivity.class);
        type(a, R.id.etInputCode, "NOPE99");
        a.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> "邀请码不存在".equals(lastToast()));
        // An unknown code is refused and the screen stays open.
        assertFalse(a.isFinishing());

        File frame = new File(app().getCacheDir(), "camera.png");
        try (FileOutputStream out = new FileOutputStream(frame)) {
            // The inviter's code is encoded at 300 px, framed and saved as the frame the camera
            // property points at.
            framed(QRCodeEncoder.syncEncodeQRCode(inviter.inviteCode, 300, Color.BLACK)).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty(QRCodeView.CAMERA_PROPERTY, frame.getPath());
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        a.findViewById(R.id.btnScanner).performClick();
        Intent scan = nextStarted(a);
        // Opened directly with open(), as Robolectric does not start the requested screen; its
        // result is passed back by hand.
        ScannerActivity scanner = open(ScannerActivity.class);
        waitFor(scanner::isFinishing);
        assertEquals(101, shadowOf(scanner).getResultCode());
        shadowOf(a).receiveResult(scan, 101, shadowOf(scanner).getResultIntent());
        assertEquals(inviter.inviteCode, text(a, R.id.etInputCode));
        a.findViewById(R.id.btnSubmit).performClick();
        waitFor(a::isFinishing);
        assertEquals("提交成功", lastToast());
        // Submitting the scanned code adds one to the inviter's count.
        assertEquals(String.valueOf(invited + 1), inviter.inviteNum);
    }

    @Test
    public void myInvitationCodeIsShownAsAQrCode() throws Exception {
        User u = login();
        u.headImg = ossImage("head/qr.png");  // an avatar on OSS, drawn in the middle of the code
        // The screen reads the user from the cached JSON, so the avatar change is stored there
        // first.
        SharedPreferencesUtils.setParam("userInfo", GsonUtils.gsonToString(u));
        InvitationCodeMyActivity a = open(InvitationCodeMyActivity.class);
        assertEquals(u.inviteCode, text(a, R.id.tvCode));
        ImageView code = a.findViewById(R.id.ivCode);
        waitFor(() -> code.getDrawable() != null);
        // Framing adds the light margin the decoder needs around the code.
        Bitmap qr = framed(((BitmapDrawable) code.getDrawable()).getBitmap());
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        // Decoding the shown pixels must give the invite code, even with the avatar drawn in the
        // middle.
        assertEquals(u.inviteCode, new MultiFormatReader().decode(image).getText());
    }
}
