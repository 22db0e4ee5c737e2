/*
 * Sends a titled share with a URL to WeChat through ShareSDK, either to a single chat or to
 * Moments; both methods fill the same share parameters and differ only in the platform they fetch.
 * Text is cut to 150 characters, and with no image URL the app's launcher icon is decoded and sent
 * as image data. Errors are only logged and success or cancel is ignored, so callers learn nothing
 * of the outcome.
 */
package com.zennedor.lawyergiant.utils;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.zennedor.lawyergiant.nim.NimApplication;
import com.zennedor.lawyergiant.R;
import com.common.myapplibrary.utils.LogUtil;

import java.util.HashMap;

public class ShareUtils {

    //分享给微信好友
    public static void ShareWechat(String title, String shareUrl, String content, String iamgurl) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(4);//分享类型
        sp.setTitle(title);
        if (!TextUtils.isEmpty(content)) {
            // Example: 200-character content is sent as its first 150 characters; null or empty
            // content sets no text at all.
            sp.setText(content.length() > 150 ? content.substring(0, 150) : content);   //分享文本
        }

        if (!TextUtils.isEmpty(iamgurl)) {
            sp.setImageUrl(iamgurl);
        } else {
            // Decoded through the application context from NimApplication, so no Activity is
            // needed for the fallback image.
            sp.setImageData(BitmapFactory.decodeResource(NimApplication.getContext().getResources(), R.mipmap.ic_launcher));
        }
        sp.setUrl(shareUrl);   //网友点击链接后的跳转地址
        // ShareWechatMoments differs only in using WechatMoments.NAME here.
        Platform weixin = ShareSDK.getPlatform(Wechat.NAME);
        weixin.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // The only reaction to failure is this log line; onComplete and onCancel do
                // nothing.
                LogUtil.e("TAG--", "shear=" + throwable.getMessage());
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
        weixin.share(sp);
    }

    //分享到微信朋友圈
    public static void ShareWechatMoments(String title, String shareUrl, String content, String iamgurl) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(4);//分享类型
        sp.setTitle(title);
        // Same 150-character cut as ShareWechat.
        if (!TextUtils.isEmpty(content)) {
            sp.setText(content.length() > 150 ? content.substring(0, 150) : content);   //分享文本
        }

        if (!TextUtils.isEmpty(iamgurl)) {
            sp.setImageUrl(iamgurl);
        } else {
            sp.setImageData(BitmapFactory.decodeResource(NimApplication.getContext().getResources(), R.mipmap.ic_launcher));
        }
        sp.setUrl(shareUrl);   //网友点击链接后的跳转地址
        // Moments platform; everything else matches ShareWechat.
        Platform weixin = ShareSDK.getPlatform(WechatMoments.NAME);
        weixin.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                LogUtil.e("TAG--", "shear=" + throwable.getMessage());
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
        weixin.share(sp);
    }
}
