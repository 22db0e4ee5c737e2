// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit, not served here): a small working replacement with only the members the app calls.
package com.netease.nim.uikit.api;

public class UIKitOptions {
    public String appCacheDir;
}
