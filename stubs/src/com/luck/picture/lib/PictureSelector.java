// Stand-in for PictureSelector (com.luck.picture.lib, not served here): a picker of images on the device. This host
// has no gallery to pick from: the picker returns the files given to it in the system property
// pictureselector.files (comma-separated paths; the first maxSelectNum of them), and is cancelled when none are given.
// Only the members the app calls.
package com.luck.picture.lib;

import android.app.Activity;

public class PictureSelector {
    public static final String FILES_PROPERTY = "pictureselector.files";

    public static PictureSelector create(Activity activity) {
        return new PictureSelector();
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel();
    }
}
