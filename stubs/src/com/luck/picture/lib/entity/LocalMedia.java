// Stand-in for PictureSelector (com.luck.picture.lib, not served here): a picked file. Only the members the app calls.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    /** The file's path on the device. */
    public String getRealPath() {
        return path;
    }
}
