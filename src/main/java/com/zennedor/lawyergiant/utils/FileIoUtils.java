/*
 * Downloads a URL with OkHttp into a named file under the app's external Downloads directory, then
 * reports the file's absolute path to a listener on the main thread. The URL first passes through
 * OssUtils.objectUrl, so object URLs are read from whichever endpoint that method picks. Calls run
 * asynchronously on one shared client, and the listener is called only after the whole body has
 * been written.
 */
package com.zennedor.lawyergiant.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * Downloads files into the app's Downloads folder.
 */
public class FileIoUtils {
    /**
     * One client serves every download, so they share its connections and threads.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public interface OnSuccessListener {
        void onSuccess(String path);
    }

    /** Saves url as fileName; the listener gets the file's path on the main thread. */
    public static void fileDownload(Context context, String url, String fileName, OnSuccessListener listener) {
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
        Request request = new Request.Builder().url(OssUtils.objectUrl(url)).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response r = response) {
                    // A non-success status throws before the file is opened, so nothing is written
                    // and the listener is not called.
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code() + " " + url);
                    }
                    // Opening the sink replaces any earlier file of the same name.
                    try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                        sink.writeAll(r.body().source());
                    }
                }
                // Posting to the main looper lets the listener touch views. It runs only after
                // both the sink and the response have been closed.
                new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(file.getAbsolutePath()));
            }
        });
    }
}
