/*
 * Implements a press-and-hold button that runs iFlytek cloud speech dictation while the finger is
 * down and passes the recognized text to a listener. On an accepted press it creates the
 * SpeechRecognizer once, shows a dialog with a level image, a timer and a title, then checks the
 * record-audio permission before starting to listen and starting a timing thread. Releasing
 * finishes the recording, while releasing after sliding far enough up cancels it. The timing
 * thread posts messages to a Handler that updates the mm:ss label and ends the recording at the
 * maximum length; recognizer callbacks drive the image level and the listener.
 */
package com.zennedor.lawyergiant.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.zennedor.lawyergiant.R;
import com.common.myapplibrary.permissions.PermissionListener;
import com.common.myapplibrary.permissions.PermissionsUtil;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.ToastUtils;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

/**
 * 科大讯飞录音按钮
 */
public class XfeiVoiceInputButton extends AppCompatTextView {

	/**
	 * Message codes for mVolumeHandler: 101 refreshes the elapsed-time label and 102 ends the
	 * recording once the maximum length is reached.
	 */
	private final int Time_What_101 = 101;
	private final int CancelRecordWhat_102 = 102;
	/**
	 * Checked in finishRecord against mStartTime: a release before 1000 ms still stops listening
	 * and closes the dialog, then shows a too-short toast.
	 */
	private int MIN_INTERVAL_TIME = 1000;// 录音时长下限，小于1秒提示录音时间太短
	/**
	 * 60 * 1000 = 60000 ms, compared by the timing thread on each tick of about 200 ms.
	 */
	private int MAX_INTERVAL_TIME = 60*1000;// 最大录音时长：1分钟
	/**
	 * The initial -200 is replaced on every press by the negative measured height. For a 120 px
	 * tall button, a finger that ends more than 120 px above its press point (y - startY < -120)
	 * selects cancel, because y grows downward.
	 */
	private int CANCLE_LENGTH = -200;// 手指上滑一定距离显示取消发送

	private OnFinishedRecordListener finishedListener;
	/**
	 * Touch-down y in view coordinates, or -1 when the press was rejected as a fast repeat.
	 */
	private int startY = 0;

	private TextView mTitleTv; // 提示切换录音
	private TextView mTimeTv; //显示录音计时
	private Dialog mDialog;

	private ImageView mImageView;

	private ObtainDecibelThread mthread;
	private Handler mVolumeHandler; //处理录音计时显示和超时结束

	private long mStartTime;


	/**
	 * Cast to Activity in startRecording, so the view must be inflated with an Activity context or
	 * the cast throws.
	 */
	private Context context=null;
	/**
	 * Created on the first accepted press and reused for later presses with the same parameters.
	 */
	private SpeechRecognizer mIat;


	public XfeiVoiceInputButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
		init();
	}

	public XfeiVoiceInputButton(Context context) {
		super(context);
		this.context=context;
		init();
	}

	public XfeiVoiceInputButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		init();
	}

	public void setOnFinishedRecordListener(OnFinishedRecordListener listener) {
		finishedListener = listener;
	}

	/**
	 * onRecordSuccess and onError are driven by recognizer callbacks and can arrive after
	 * onFinish. onFinish runs on every release or cancel of an accepted press, whatever the
	 * outcome.
	 */
	public interface OnFinishedRecordListener {
		public void onRecordSuccess(String text);
		public void onError(String error);

		//松开手指
		public void onFinish();
	}

	private void init() {
		mVolumeHandler = new ShowVolumeHandler();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		int y = (int) event.getY();
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				// A press that comes too soon after the last one is consumed without starting a
				// recording; a negative startY makes its move, release and cancel do nothing.
				if (FastDoubleClick.isFastDoubleClick()) {
					startY = -1;
					return true;
				} else {
					startY = y;
					if(mIat==null){
						initRecognizer();
					}


					initDialogAndStartRecord();
					setText("释放结束");
					startRecording();
				}

				break;
			case MotionEvent.ACTION_MOVE:
				if(startY<0){
					return true;
				}

				// Only the dialog title changes while moving. The real choice between cancel and
				// finish is made again on release with the same threshold.
				if (y - startY < CANCLE_LENGTH) {
					//取消发送
					if (mTitleTv != null)
						mTitleTv.setText(getContext().getString(R.string.zeffect_recordbutton_releasing_finger_to_cancal_send));
				} else {
					if (mTitleTv != null)
						mTitleTv.setText(getResources().getString(R.string.zeffect_recordbutton_finger_up_to_cancal_send));
				}
				break;
			case MotionEvent.ACTION_UP:
				if(startY<0){
					return true;
				}

				// Cancel and finish both stop listening. Finish adds only the too-short check.
				if (y - startY < CANCLE_LENGTH) {
					cancelRecord();
				} else {
					finishRecord();
				}

				setText("按住说话");

				if (finishedListener != null) {
					finishedListener.onFinish();
				}
				break;
			// Treated like a cancel slide: the recording stops and the listener is told the
			// gesture ended.
			case MotionEvent.ACTION_CANCEL:
				if(startY<0){
					return true;
				}
				cancelRecord();
				if (finishedListener != null) {
					finishedListener.onFinish();
				}
				break;
			default:
				break;
		}

		return true;
	}

	private void initDialogAndStartRecord(){
		// Set before the dialog opens so the threshold matches the button's current height.
		// mStartTime feeds the minimum check, the timer label and the maximum check.
		CANCLE_LENGTH = -getMeasuredHeight();

		mStartTime = System.currentTimeMillis();
		mDialog = new Dialog(getContext(), R.style.dialog_load);
		View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_recordbutton_alert_dialog, null);
		mImageView = (ImageView) view.findViewById(R.id.zeffect_recordbutton_dialog_imageview);
		mTimeTv = (TextView) view.findViewById(R.id.zeffect_recordbutton_dialog_time_tv);
		mTitleTv = (TextView) view.findViewById(R.id.zeffect_recordbutton_dialog_title_tv);

		mDialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		mDialog.show();
	}

	/**
	 * Elapsed time is measured after stopping, so it includes the release delay.
	 */
	private void finishRecord(){
		cancelRecord();
		long intervalTime = System.currentTimeMillis() - mStartTime;
		if (intervalTime < MIN_INTERVAL_TIME) {
			Toast.makeText(getContext(), getContext().getResources().getString(R.string.zeffect_recordbutton_time_too_short), Toast.LENGTH_SHORT).show();
		}
	}

	private void cancelRecord(){
		stopRecording();
		// mDialog is set on every accepted press, which always comes before any path that reaches
		// this call.
		mDialog.dismiss();
	}

	class ShowVolumeHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

				// Sent by the timing thread once the limit is passed. finishRecord exits that
				// thread, so no further ticks are queued.
				case CancelRecordWhat_102:
					finishRecord();
					break;
				case Time_What_101:
					// For example, 75 s elapsed gives minutes = 1 and seconds = 15, shown as "01:15".
					int elapsedSeconds = (int) (System.currentTimeMillis() - mStartTime) / 1000;

					int seconds = elapsedSeconds % 60;
					int minutes = elapsedSeconds / 60;

					if (minutes < 10) {
						if (seconds < 10) {
							mTimeTv.setText("0" + minutes + ":" + "0" + seconds);
						} else {
							mTimeTv.setText("0" + minutes + ":" + seconds);
						}
					} else if (minutes >= 10 && minutes < 60) {
						if (seconds < 10) {
							mTimeTv.setText(minutes + ":" + "0" + seconds);
						} else {
							mTimeTv.setText(minutes + ":" + seconds);
						}
					}

					break;
			}
		}
	}

	/**
	 * 录音计时线程，超过最大时长时通知结束录音
	 */
	private class ObtainDecibelThread extends Thread {

		/**
		 * Written from the UI thread through exit() and read in the loop, hence volatile.
		 */
		private volatile boolean running = true;

		public void exit() {
			running = false;
		}

		@Override
		public void run() {
			while (running) {

				try {
					// The sleep sets the tick, so the label and the maximum check can lag by up to
					// about 200 ms.
					Thread.sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}


				// Checked again after sleeping, so a thread stopped during the sleep posts nothing
				// more.
				if(!running){
					break;
				}

				long maxIntervalTime = System.currentTimeMillis() - mStartTime;
				if (maxIntervalTime >= MAX_INTERVAL_TIME) {
					mVolumeHandler.sendEmptyMessage(CancelRecordWhat_102);
				}

				mVolumeHandler.sendEmptyMessage(Time_What_101);
			}
		}
	}

	/**
	 * 语音识别监听器。
	 */
	private RecognizerListener recognizerListener = new RecognizerListener() {

		@Override
		public void onBeginOfSpeech() {
		}

		@Override
		public void onError(SpeechError error) {

			// Without a listener, errors are dropped silently.
			if(finishedListener==null){
				return;
			}
			finishedListener.onError(error.getPlainDescription(true));
		}

		@Override
		public void onEndOfSpeech() {
		}

		@Override
		public void onResult(RecognizerResult results, boolean isLast) {

			if(finishedListener==null){
				return;
			}
			// Called for every result chunk, not only the last one, so a listener may receive
			// several partial texts for one utterance.
			finishedListener.onRecordSuccess(results.getResultString());
		}

		@Override
		public void onVolumeChanged(int volume, byte[] data) {
			// Volume values reach the dialog image through setLevel.
			setLevel(volume);
		}

		@Override
		public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
		}

	};

	/**
	 * 开始录音
	 */
	private void startRecording() {
		// Without permission, the dialog is still shown but nothing records. permissionGranted is
		// empty, so the user must press again after granting.
		if (PermissionsUtil.hasPermission((Activity) context, Manifest.permission.RECORD_AUDIO)) {

			if (mIat != null) {
				mIat.startListening(recognizerListener);

				// A new thread per recording; stopRecording exits it and drops the reference.
				mthread = new ObtainDecibelThread();
				mthread.start();
			}
		} else {
			PermissionsUtil.requestPermission((Activity) context, new PermissionListener() {
				@Override
				public void permissionGranted(String[] permission) {
				}

				@Override
				public void permissionDenied(String[] permission) {
					ToastUtils.showToast("暂无录音权限");
				}
			}, Manifest.permission.RECORD_AUDIO);

		}
	}

	/**
	 * 停止录音
	 */
	private void stopRecording() {
		// Safe to call when recording never started, as with a missing permission, because both
		// steps check for null.
		if (mthread != null) {
			mthread.exit();
			mthread = null;
		}

		if(mIat!=null){
			mIat.stopListening();
		}
	}

	private void setLevel(int level){

		if(mImageView==null){
			return;
		}

		if(level==0){
			mImageView.getDrawable().setLevel(0);
		}else{
			// Maps the volume onto the drawable's 0 to 10000 level range offset by 5000. For
			// example, volume 30 gives 30 * 10000 / 100 + 5000 = 8000, while silence resets the
			// level to 0.
			mImageView.getDrawable().setLevel(level * 10000 / 100 + 5000);
		}
	}

	/**
	 * 初始化语音识别功能。
	 */
	private void initRecognizer() {


		//1.创建SpeechRecognizer对象，第二个参数：本地识别时传InitListener
		mIat = SpeechRecognizer.createRecognizer(context, null);

		// 2.设置听写参数
		mIat.setParameter("cloud_grammar", null);
		// Grammar and subject are cleared so the recognizer runs plain cloud dictation with the
		// parameters below.
		mIat.setParameter("subject", null);
		//设置返回结果格式，目前支持json,xml以及plain 三种格式，其中plain为纯听写文本内容
		mIat.setParameter("result_type", "plain");

		//此处engineType为“cloud”
		mIat.setParameter("engine_type", "cloud");

		//设置语音输入语言，zh_cn为简体中文
		mIat.setParameter("language", "zh_cn");
		//设置语音输入语言的方言
		mIat.setParameter("accent", "mandarin");
		//设置语音前端点:静音超时时间，单位ms，即用户多长时间不说话则当做超时处理
		//取值范围{1000～10000}
		mIat.setParameter("vad_bos", "3000");
		//设置语音后端点:后端点静音检测时间，单位ms，即用户停止说话多长时间内即认为不再输入，
		//自动停止录音，范围{0~10000}
		mIat.setParameter("vad_eos", "6000");

		//设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
		mIat.setParameter("asr_ptt", "0");
		//设置数字返回格式，1为返回阿拉伯数字 0为返回 汉字
		mIat.setParameter("nunum", "1");

		//设置听写引擎
		mIat.setParameter("domain", "iat");
	}
}
