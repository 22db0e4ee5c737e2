// Stand-in for iFlytek's speech recognizer (com.iflytek.cloud, not served here): see SpeechRecognizer.
package com.iflytek.cloud;

public class RecognizerResult {
    private final String text;

    public RecognizerResult(String text) {
        this.text = text;
    }

    /** The words recognised (result_type plain). */
    public String getResultString() {
        return text;
    }
}
