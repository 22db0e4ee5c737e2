// Stand-in for PictureSelector (com.luck.picture.lib, not served here): only the members the app calls.
package com.luck.picture.lib.listener;

import java.util.List;

public interface OnResultCallbackListener<T> {
    void onResult(List<T> result);

    void onCancel();
}
