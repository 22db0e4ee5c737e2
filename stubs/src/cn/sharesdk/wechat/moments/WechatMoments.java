// Stand-in for ShareSDK (cn.sharesdk, not served here): a sign-in and sharing service that can't be had. Only the members the app calls.
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

/** WeChat Moments: sharing only. */
public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

    @Override
    public String getName() {
        return NAME;
    }
}
