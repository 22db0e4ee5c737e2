// Stand-in for iFlytek's speech recognizer (com.iflytek.cloud, not served here): see SpeechRecognizer.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
