/*
 * Handles a broadcast that ends the session: if a saved token exists, it removes the JPush alias
 * and tags, clears stored preferences, opens the login screen with a toast and closes other
 * activities.
 */
package com.zennedor.lawyergiant.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.zennedor.lawyergiant.activity.LoginActivity;
import com.zennedor.lawyergiant.activity.MainActivity;
import com.common.myapplibrary.utils.ActivityCollector;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;

/**
 * 下线通知接收：清除登录数据并跳转到登录页
 */
public class OfflineReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // An empty token means no one is signed in, so the broadcast does nothing.
        String token = (String) SharedPreferencesUtils.getParam("token", "");
        if (FastDoubleClick.isFastDoubleClick()) return;
        if (!TextUtils.isEmpty(token)) {
            JPushInterface.deleteAlias(context, 1001);
            JPushInterface.cleanTags(context, 1000);
            SharedPreferencesUtils.ClearData();
            Intent startMain = new Intent(context, LoginActivity.class);
            // Starting an activity from a receiver's context needs FLAG_ACTIVITY_NEW_TASK, or
            // startActivity throws.
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(startMain);
            ToastUtils.showToast("当前登录身份已过期，请重新登录");
            ActivityCollector.finishAllExcludeList(MainActivity.class, LoginActivity.class);
        }
    }
}
