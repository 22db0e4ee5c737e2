// Stand-in for the TBS file reader (com.tencent.tbs.reader, not served here): a renderer that can't be had. It opens
// the office and PDF types the reader takes by reporting the file it was given (its path and type) in a text view in
// the screen's layout; it renders nothing. Only the members the app calls.
package com.tencent.tbs.reader;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class TbsFileInterfaceImpl {
    private static final List<String> TYPES = Arrays.asList("doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt");
    private static final TbsFileInterfaceImpl instance = new TbsFileInterfaceImpl();
    private TextView shown;

    public static TbsFileInterfaceImpl getInstance() {
        return instance;
    }

    public static boolean canOpenFileExt(String ext) {
        return ext != null && TYPES.contains(ext.toLowerCase());
    }

    /** 0 when the file is open, -1 when it can't be read. */
    public int openFileReader(Context context, Bundle bundle, ITbsReaderCallback callback, FrameLayout parent) {
        // The callback is never called here, while the SDK reader reports its events through it.
        String path = bundle.getString("filePath");
        if (path == null || !new File(path).canRead() || parent == null) return -1;
        closeFileReader();
        shown = new TextView(context);
        shown.setText(path + " (" + bundle.getString("fileExt") + ")");
        parent.addView(shown);
        return 0;
    }

    public void closeFileReader() {
        if (shown != null && shown.getParent() instanceof FrameLayout) ((FrameLayout) shown.getParent()).removeView(shown);
        shown = null;
    }
}
