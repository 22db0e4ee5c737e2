// Stand-in for the NetEase NIM SDK (com.netease.nimlib, not served here): a small working replacement with only the members the app calls.
package com.netease.nimlib.sdk;

public class SDKOptions {
    public String appKey;
    public String sdkStorageRootPath;
    public boolean preloadAttach = true;
}
