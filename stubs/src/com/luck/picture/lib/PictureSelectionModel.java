// Stand-in for PictureSelector (com.luck.picture.lib, not served here): see PictureSelector. Only the members the app calls.
package com.luck.picture.lib;

import android.os.Handler;
import android.os.Looper;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {
    private int max = 9;

    public PictureSelectionModel maxSelectNum(int max) {
        this.max = max;
        return this;
    }

    /** Answers on the main thread once the picker closes. */
    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        List<LocalMedia> picked = new ArrayList<>();
        for (String path : System.getProperty(PictureSelector.FILES_PROPERTY, "").split(",")) {
            if (!path.trim().isEmpty() && picked.size() < max) picked.add(new LocalMedia(path.trim()));
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (picked.isEmpty()) listener.onCancel();
            else listener.onResult(picked);
        });
    }
}
