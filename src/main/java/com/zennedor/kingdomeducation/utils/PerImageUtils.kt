/*
 * Opens the ImagePreview library's full-screen viewer from an Activity, either for one image URL
 * or for a URL list starting at a zero-based index. Both entry points allow drag-to-close,
 * including upward drags.
 */
package com.zennedor.kingdomeducation.utils

import android.app.Activity
import cc.shinichi.library.ImagePreview

object PerImageUtils {
    /**
     * 预览大图
     */
    fun perviewImg(activity: Activity, img: String) {
        ImagePreview.getInstance()
            .setContext(activity)
            // 只有一张图片，直接传入这张图片的url
            .setImage(img)
            .setEnableUpDragClose(true)
            .setEnableDragClose(true)
            // 开启预览
            .start()
    }

    /**
     * 预览大图
     */
    fun perviewImg(activity: Activity, index: Int, imgs: List<String>) {
        // index is not checked against imgs here, so callers must pass a position inside the list.
        ImagePreview.getInstance()
            .setContext(activity)
            // 设置从第几张开始看（索引从0开始）
            .setIndex(index)
            // 直接传url list
            .setImageList(imgs)
            .setEnableUpDragClose(true)
            .setEnableDragClose(true)
            // 开启预览
            .start()
    }


}
