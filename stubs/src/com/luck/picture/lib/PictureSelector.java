// Stand-in for PictureSelector (com.luck.picture.lib, not served here): only the members the app calls.
// There is no gallery on this host: the picker returns the files given to it in the system property
// "pictureselector.files" (paths separated by ','), and cancels when none are given.
package com.luck.picture.lib;

import android.app.Activity;

public class PictureSelector {
    public static final String FILES_PROPERTY = "pictureselector.files";
    final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** chooseMode: PictureMimeType.ofImage(). */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(this);
    }
}
