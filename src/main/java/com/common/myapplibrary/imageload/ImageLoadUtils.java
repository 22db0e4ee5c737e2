/*
 * Loads images into ImageViews with Glide, plain or cropped to a circle, with or without a
 * placeholder. Each load ends with into, so the image is set on the view when the request
 * completes. savePicture downloads on a new thread, writes a JPEG through MediaStore, and posts a
 * toast back to the main thread.
 */
package com.common.myapplibrary.imageload;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.common.myapplibrary.utils.ToastUtils;

import java.io.OutputStream;

/**
 * Image loading through Glide: plain, with a placeholder, or cropped to a circle; and saving a
 * picture from the network to the gallery.
 */
public class ImageLoadUtils {

    public static void showImageView(Context context, String url, ImageView imageView) {
        if (imageView != null) {
            // Glide.with(context) ties the request to that context's lifecycle.
            Glide.with(context).load(url).into(imageView);
        }
    }

    /** As showImageView, showing placeholder while loading and when url is empty or fails. */
    public static void showImageViewNomer(Context context, int placeholder, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    public static void showImageViewCircle(Context context, String url, ImageView imageView) {
        if (imageView != null) {
            Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
        }
    }

    /** As showImageViewCircle, showing placeholder while loading and when url is empty or fails. */
    public static void showImageViewCircle(Context context, int placeholder, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    /**
     * Downloads the picture at url and stores it in the gallery as fileName.jpg, then tells the
     * user whether that worked.
     */
    public static void savePicture(Context context, String fileName, String url) {
        // Uses the application context so the thread does not keep the calling activity alive
        // while the download runs.
        Context app = context.getApplicationContext();
        // The toast is shown on the main thread, since the result is ready on the worker thread.
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean saved = false;
            try {
                // get() blocks until the bitmap is ready, which is why this runs on its own
                // thread.
                Bitmap bitmap = Glide.with(app).asBitmap().load(url).submit().get();
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName + ".jpg");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                // A null uri means no gallery entry was created, and saved stays false.
                Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri != null) {
                    try (OutputStream out = app.getContentResolver().openOutputStream(uri)) {
                        // Full JPEG quality; the try-with-resources closes the stream. Any
                        // exception on the way counts as a failed save.
                        saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    }
                }
            } catch (Exception e) {
                saved = false;
            }
            // Copied into a final local so the posted lambda can read it.
            boolean ok = saved;
            // Shows the success message when ok is true and the failure message otherwise.
            main.post(() -> ToastUtils.showToast(ok ? "图片已保存到相册" : "图片保存失败"));
        }).start();
    }
}
