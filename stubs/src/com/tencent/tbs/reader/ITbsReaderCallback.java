// Stand-in for the TBS file reader (com.tencent.tbs.reader, not served here): a renderer. Only the members the app calls.
package com.tencent.tbs.reader;

public interface ITbsReaderCallback {
    void onCallBackAction(Integer actionType, Object arg1, Object arg2);
}
