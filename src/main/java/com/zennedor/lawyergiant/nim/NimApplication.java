package com.zennedor.lawyergiant.nim;

import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.zennedor.lawyergiant.nim.preference.Preferences;
import com.zennedor.lawyergiant.nim.preference.UserPreferences;
import com.zennedor.lawyergiant.nim.session.SessionHelper;
import com.zennedor.lawyergiant.utils.OssUtils;
import com.bumptech.glide.Glide;
import com.common.myapplibrary.BaseApplication;
import com.heytap.msp.push.HeytapPushManager;
import com.huawei.hms.support.common.ActivityMgr;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.business.contact.core.query.PinYin;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.util.NIMUtil;

import java.io.InputStream;

public class NimApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // 初始化
        DemoCache.setContext(this);
        // Images at object URLs load from where OssUtils.objectUrl downloads them.
        Glide.get(this).getRegistry().prepend(String.class, InputStream.class, new OssUtils.GlideLoaderFactory());

        SDKOptions sdkOptions = NimSDKOptionConfig.getSDKOptions(this);
        // "isFirst" defaults to true. Until it is stored as false in "lxy", the SDK is only
        // configured, never fully initialised.
        SharedPreferences sharedPreferences = getSharedPreferences("lxy", MODE_PRIVATE);
        // 首次启动时只配置云信sdk，之后才完整初始化
        if (!sharedPreferences.getBoolean("isFirst", true)) {
            NIMClient.init(this, getLoginInfo(), sdkOptions);
        } else {
            NIMClient.config(this, getLoginInfo(), sdkOptions);
        }

        // 以下操作只在主进程中、且非首次启动时进行
        if (NIMUtil.isMainProcess(this) && !sharedPreferences.getBoolean("isFirst", true)) {
            // 华为推送的 Activity 管理
            ActivityMgr.INST.init(this);
            // OPPO 推送初始化
            HeytapPushManager.init(this, true);
            // 注册自定义推送消息处理
            NimUIKitImpl.setCustomPushContentProvider(new DemoPushContentProvider());
            PinYin.init(this);
            // init must come before validate.
            PinYin.validate();
            initUIKit();

            // 初始化消息提醒配置
            NIMClient.toggleNotification(UserPreferences.getNotificationToggle());

            // 消息撤回配置
            NIMClient.toggleRevokeMessageNotification(false);

            NIMInitManager.getInstance().init(true);
        }
        // From API 28, processes cannot share one WebView data directory. The suffix must be set
        // before any WebView is created in this process. Each process other than the main one
        // takes its name as the suffix, so every process keeps the same directory across starts.
        if (Build.VERSION.SDK_INT>=28 && !NIMUtil.isMainProcess(this)){
            String processName = getProcessName();
            WebView.setDataDirectorySuffix(processName);
        }
    }

    // 没有保存的账号或 token 时返回 null
    public static LoginInfo getLoginInfo() {
        String account = Preferences.getUserAccount();
        String token = Preferences.getUserToken();

        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            // Only the cached account is lower-cased. LoginInfo gets the account as stored.
            DemoCache.setAccount(account.toLowerCase());
            return new LoginInfo(account, token);
        } else {
            return null;
        }
    }

    /**
     * 初始化云信UIKit
     */
    private void initUIKit() {
        NimUIKit.init(this, buildUIKitOptions());
        SessionHelper.init();
    }

    private UIKitOptions buildUIKitOptions() {
        UIKitOptions options = new UIKitOptions();
        // 设置app缓存目录
        options.appCacheDir = NimSDKOptionConfig.getAppCacheDir(this) + "/" + "app";
        return options;
    }
}
