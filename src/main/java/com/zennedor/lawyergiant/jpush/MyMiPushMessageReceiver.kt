package com.zennedor.lawyergiant.jpush

import android.content.Context
import com.netease.nimlib.sdk.mixpush.MiPushMessageReceiver
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage

/**
 * 云信重写接收消息
 */
class MyMiPushMessageReceiver:MiPushMessageReceiver() {
    /**
     * None of these overrides calls super, so every Mi push callback stops here and the base
     * receiver's handling for it never runs.
     */
    override fun onReceiveRegisterResult(context: Context?, message: MiPushCommandMessage?) {

    }

    override fun onCommandResult(context: Context?, message: MiPushCommandMessage?) {

    }

    override fun onNotificationMessageClicked(context: Context?, message: MiPushMessage?) {

    }

    override fun onNotificationMessageArrived(context: Context?, message: MiPushMessage?) {

    }

    override fun onReceivePassThroughMessage(context: Context?, message: MiPushMessage?) {

    }

    override fun onRequirePermissions(context: Context?, strings: Array<out String>?) {

    }

}
