// Stand-in for iFlytek's speech recognizer (com.iflytek.cloud, not served here): a speech service that can't be had.
// There is no microphone or speech cloud on this host: what the user "says" is the text in the system property
// iflytek.input (set by a test). stopListening hands it to the listener as the result (result_type plain), or, when
// there is none, reports error 10118 (nothing was said). Callbacks come on the main thread. Only the members the
// app calls.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechRecognizer {
    public static final String INPUT_PROPERTY = "iflytek.input";
    private static SpeechRecognizer instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private RecognizerListener listener;

    private SpeechRecognizer() {
    }

    /**
     * initListener is never called in this stub; iFlytek's SDK reports the engine's set-up result
     * to it through onInit.
     */
    public static synchronized SpeechRecognizer createRecognizer(Context context, InitListener initListener) {
        if (instance == null) instance = new SpeechRecognizer();
        return instance;
    }

    /**
     * Every parameter is dropped here, including result_type.
     */
    public boolean setParameter(String key, String value) {
        return true;
    }

    /** Starts a session; 0 (ErrorCode.SUCCESS). */
    public int startListening(RecognizerListener l) {
        listener = l;
        main.post(l::onBeginOfSpeech);
        return 0;
    }

    /** Ends the session: the words said become the result. */
    public void stopListening() {
        RecognizerListener l = listener;
        if (l == null) return;
        listener = null;
        String said = System.getProperty(INPUT_PROPERTY, "");
        main.post(() -> {
            if (said.isEmpty()) {
                l.onError(new SpeechError(SpeechError.NO_SPEECH));
            } else {
                l.onEndOfSpeech();
                l.onResult(new RecognizerResult(said), true);
            }
        });
    }
}
