/*
 * Subclasses the NIM mixed-push receiver for Xiaomi push, and every override only forwards its
 * arguments to the base class. Registration results, command results, notification arrival and
 * clicks, pass-through messages and permission requests are therefore handled exactly as the base
 * class handles them. Any app-specific handling belongs inside these overrides, and a super call
 * must be kept so the base behaviour still runs.
 */
package com.zennedor.lawyergiant.jpush

import android.content.Context
import com.netease.nimlib.sdk.mixpush.MiPushMessageReceiver
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage

/**
 * 云信重写接收消息
 */
class MyMiPushMessageReceiver:MiPushMessageReceiver() {
    override fun onReceiveRegisterResult(context: Context?, message: MiPushCommandMessage?) {
        super.onReceiveRegisterResult(context, message)
    }

    override fun onCommandResult(context: Context?, message: MiPushCommandMessage?) {
        super.onCommandResult(context, message)
    }

    override fun onNotificationMessageClicked(context: Context?, message: MiPushMessage?) {
        super.onNotificationMessageClicked(context, message)
    }

    override fun onNotificationMessageArrived(context: Context?, message: MiPushMessage?) {
        super.onNotificationMessageArrived(context, message)
    }

    override fun onReceivePassThroughMessage(context: Context?, message: MiPushMessage?) {
        super.onReceivePassThroughMessage(context, message)
    }

    override fun onRequirePermissions(context: Context?, strings: Array<out String>?) {
        super.onRequirePermissions(context, strings)
    }

}
