/*
 * Shares a local file in one chooser in two ways. The chooser offers a generic ACTION_SEND of a
 * FileProvider content URI that other apps may read, plus one extra entry at the top that opens
 * TeamChatActivity with the raw path.
 */
package com.zennedor.lawyergiant.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.zennedor.lawyergiant.activity.news.TeamChatActivity;

import java.io.File;

/**
 * Hands a file of the app on to other apps or to its group chats.
 */
public class FileShareUtils {

    /**
     * Offers the file through a chooser (ACTION_SEND), as a content URI of the app's FileProvider, and
     * to the app's own group chats (TeamChatActivity with the file's "path").
     */
    public static void shearFile(Context context, String path) {
        // The authority must match the FileProvider declared for this package. getUriForFile
        // throws for a path outside that provider's configured roots.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        // The read grant lets the receiving app open the content URI without any storage
        // permission of its own.
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("*/*")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The in-app entry gets the plain path rather than the URI, because it never leaves this
        // app.
        Intent toGroup = new Intent(context, TeamChatActivity.class).putExtra("path", path);
        context.startActivity(Intent.createChooser(intent, "分享文件")
                .putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{toGroup}));
    }
}
