// Stand-in for PictureSelector (com.luck.picture.lib, not served here): only the members the app calls.
package com.luck.picture.lib;

import android.os.Handler;
import android.os.Looper;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

/** One pick: at most maxSelectNum of the files given (PictureSelector.FILES_PROPERTY), answered on the main thread. */
public class PictureSelectionModel {
    private final PictureSelector selector;
    private int maxSelectNum = 9;

    PictureSelectionModel(PictureSelector selector) {
        this.selector = selector;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        List<LocalMedia> result = new ArrayList<>();
        String files = System.getProperty(PictureSelector.FILES_PROPERTY, "");
        for (String path : files.split(",")) {
            if (!path.trim().isEmpty() && result.size() < maxSelectNum) {
                result.add(new LocalMedia(path.trim()));
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (selector.activity.isFinishing()) {
                return;
            }
            if (result.isEmpty()) {
                listener.onCancel();
            } else {
                listener.onResult(result);
            }
        });
    }
}
