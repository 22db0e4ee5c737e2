// Stand-in for ShareSDK (cn.sharesdk, not served here): a sign-in service that can't be had. Only the members the app calls.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

/** WeChat sign-in: the account comes from the system property "sharesdk.wechat.user". */
public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    @Override
    public String getName() {
        return NAME;
    }
}
