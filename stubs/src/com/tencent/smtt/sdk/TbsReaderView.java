// Stand-in for the TBS reader view (com.tencent.smtt, whose X5 core can't be had here): a renderer. A plain view;
// the files are opened by TbsFileInterfaceImpl. Only the members the app calls.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.widget.FrameLayout;

public class TbsReaderView extends FrameLayout {
    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object arg1, Object arg2);
    }

    public TbsReaderView(Context context, ReaderCallback callback) {
        // Drops the callback, which the SDK reader invokes.
        super(context);
    }

    public void onStop() {
    }
}
