// Stand-in for PictureSelector (com.luck.picture.lib, not served here): only the members the app calls.
package com.luck.picture.lib.entity;

/** A picked file. Nothing is compressed or cropped here: every path is the file itself. */
public class LocalMedia {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getRealPath() {
        return path;
    }

    public String getAndroidQToPath() {
        return path;
    }

    public boolean isCompressed() {
        return false;
    }

    public String getCompressPath() {
        return null;
    }

    public boolean isCut() {
        return false;
    }

    public String getCutPath() {
        return null;
    }
}
