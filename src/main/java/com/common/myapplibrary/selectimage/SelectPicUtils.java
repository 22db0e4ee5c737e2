/*
 * A thin wrapper over PictureSelector bound to one activity. The open methods start an image-only
 * gallery with a selection limit and deliver the result to the listener. deleteAllCacheDirFile
 * clears files left in the app's external pictures folder.
 */
package com.common.myapplibrary.selectimage;

import android.app.Activity;
import android.os.Environment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;

/**
 * Opens the picture picker (PictureSelector) for an activity; the chosen pictures go to the listener.
 */
public class SelectPicUtils {
    private final Activity activity;

    private SelectPicUtils(Activity activity) {
        this.activity = activity;
    }

    public static SelectPicUtils getInstance(Activity activity) {
        // Makes a new object on every call; nothing is shared between calls.
        return new SelectPicUtils(activity);
    }

    /** One picture. */
    public void openSinglePictureSelector(OnResultCallbackListener<LocalMedia> listener) {
        openPictureSelector(1, listener);
    }

    /** Up to maxSelectNum pictures. */
    public void openPictureSelector(int maxSelectNum, OnResultCallbackListener<LocalMedia> listener) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxSelectNum)
                .forResult(listener);
    }

    /** Deletes the picker's copies (compressed or cropped pictures) in the app's external pictures folder. */
    public void deleteAllCacheDirFile() {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when external storage is unavailable, and listFiles
        // returns null when the folder cannot be read; either case leaves nothing to delete.
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File f : files) {
                // Only plain files directly in the folder are removed; subfolders and their
                // contents stay.
                if (f.isFile()) {
                    f.delete();
                }
            }
        }
    }
}
