/*
 * Builds IM SDK options whose storage root is a "nim" folder in the app cache, that is, cacheDir
 * plus "/nim". The system may clear cache files when space runs low.
 */
package com.zennedor.lawyergiant.nim;

import android.content.Context;

import com.netease.nimlib.sdk.SDKOptions;

/**
 * The IM SDK's options: its storage lives under the app's cache directory.
 */
public class NimSDKOptionConfig {

    public static SDKOptions getSDKOptions(Context context) {
        SDKOptions options = new SDKOptions();
        options.sdkStorageRootPath = getAppCacheDir(context);
        return options;
    }

    public static String getAppCacheDir(Context context) {
        return context.getCacheDir().getAbsolutePath() + "/nim";
    }
}
