package com.common.myapplibrary.selectimage;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

/**
 * Opens the image picker (PictureSelector) for a screen; the chosen files come back to the
 * listener.
 */
public class SelectPicUtils {
    private final Activity activity;

    private SelectPicUtils(Activity activity) {
        this.activity = activity;
    }

    public static SelectPicUtils getInstance(Activity activity) {
        return new SelectPicUtils(activity);
    }

    /** Lets the user pick up to maxNum images. */
    public void openMultiPictureSelector(int maxNum, OnResultCallbackListener<LocalMedia> listener) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxNum)
                .forResult(listener);
    }
}
