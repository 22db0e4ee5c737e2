// Stand-in for iFlytek's speech recognizer (com.iflytek.cloud, not served here): see SpeechRecognizer.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    /** Nothing was said before the session ended. */
    public static final int NO_SPEECH = 10118;
    private final int code;

    public SpeechError(int code) {
        super(code == NO_SPEECH ? "您好像没有说话哦" : "识别错误");
        this.code = code;
    }

    /** The description, with the code when asked: "您好像没有说话哦.(错误码:10118)". */
    public String getPlainDescription(boolean withCode) {
        return withCode ? getMessage() + ".(错误码:" + code + ")" : getMessage();
    }
}
