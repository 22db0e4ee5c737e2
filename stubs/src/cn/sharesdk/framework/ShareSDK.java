// Stand-in for ShareSDK (cn.sharesdk, not served here): a sign-in and sharing service that can't be had. Only the members the app calls.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/** Hands out one platform object per name. */
public class ShareSDK {
    private static final Map<String, Platform> platforms = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null && Wechat.NAME.equals(name)) {
            platform = new Wechat();
            platforms.put(name, platform);
        } else if (platform == null && WechatMoments.NAME.equals(name)) {
            platform = new WechatMoments();
            platforms.put(name, platform);
        }
        // Any name but Wechat and WechatMoments gives null here, even for platforms ShareSDK
        // itself provides.
        return platform;
    }
}
