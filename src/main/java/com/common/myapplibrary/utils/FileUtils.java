/*
 * Reads asset text and splits file names out of paths.
 */
package com.common.myapplibrary.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class FileUtils {

    /** The text of a file in the app's assets, or "" if it cannot be read. */
    public static String getContent(Context context, String assetName) {
        try (InputStream in = context.getAssets().open(assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end, which ends the loop. All chunks are decoded together as
            // UTF-8 afterwards, so multi-byte characters split across buffers stay whole.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            return "";
        }
    }

    /** The extension of a file name or path with its dot, e.g. ".pdf"; "" when there is none. */
    public static String getExtension(String path) {
        if (path == null) {
            return "";
        }
        String name = getNameWithSuffix(path);
        // Only the last path part is searched, so a dot in a folder name is ignored: "a.b/c" gives
        // "" and "x.tar.gz" gives ".gz".
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }

    /** The last part of a path, e.g. "/a/b/report.pdf" -> "report.pdf". */
    public static String getNameWithSuffix(String path) {
        // With no slash, lastIndexOf is -1, so the whole path is returned.
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
