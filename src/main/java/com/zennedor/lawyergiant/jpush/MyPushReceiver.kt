/*
 * Receives JPush callbacks, and each override first forwards to the base class. Only the
 * notification-arrived and notification-opened paths add their own work. On arrival the
 * notification extras are just logged. On opening, the extras and their nested "msg" JSON are
 * parsed so that msgType can be logged, and then SystemNoticeActivity is started in a new task. In
 * both paths, empty extras end the method right after logging.
 */
package com.zennedor.lawyergiant.jpush

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.zennedor.lawyergiant.activity.news.SystemNoticeActivity
import com.common.myapplibrary.utils.LogUtil
import org.json.JSONException
import org.json.JSONObject

/**
 * 极光推送
 */
class MyPushReceiver() : JPushMessageReceiver() {
    override fun onTagOperatorResult(context: Context, jPushMessage: JPushMessage) {
        super.onTagOperatorResult(context, jPushMessage)
    }

    override fun onAliasOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        super.onAliasOperatorResult(context, jPushMessage)
    }

    override fun onMessage(context: Context?, customMessage: CustomMessage?) {
        super.onMessage(context, customMessage)
    }

    override fun onNotifyMessageArrived(context: Context?, notificationMessage: NotificationMessage?) {
        super.onNotifyMessageArrived(context, notificationMessage)
        val json = notificationMessage?.notificationExtras
        LogUtil.v("TAG--","json="+json)
        // This is the last step for arrivals, so whether or not the extras are empty, nothing
        // beyond the log happens here.
        if (TextUtils.isEmpty(json)) {
            return
        }
    }

    override fun onNotifyMessageOpened(context: Context?, notificationMessage: NotificationMessage?) {
        super.onNotifyMessageOpened(context, notificationMessage)
        val json = notificationMessage?.notificationExtras
        LogUtil.v("TAG--","json2="+json)
        // The early return is the only way a tap on a notification does not open the notice
        // screen, and it happens only when the extras are null or empty.
        if (TextUtils.isEmpty(json)) {
            return
        }
        // Extras should be a JSON object; a missing "msg" (a JSON string holding "msgType") or
        // "msgType" is taken as empty, and so are extras or a "msg" that are not JSON objects.
        val jsonObject =  try { JSONObject(json) } catch (e: JSONException) { JSONObject() }
        val msg = jsonObject.optString("msg", "{}")

        val msgObject =  try { JSONObject(msg) } catch (e: JSONException) { JSONObject() }
        // msgType is only logged and does not choose a screen: any non-empty extras, even invalid
        // JSON, lead to the same activity.
        LogUtil.v("TAG--","msgType="+msgObject.opt("msgType"))
        val intent =  Intent(context, SystemNoticeActivity::class.java)
        // A receiver's context is not an Activity, and starting an activity from such a context
        // needs FLAG_ACTIVITY_NEW_TASK.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // If context is null, the safe call skips the launch.
        context?.startActivity(intent)

    }

    override fun onNotifyMessageDismiss(context: Context?, notificationMessage: NotificationMessage?) {
        super.onNotifyMessageDismiss(context, notificationMessage)
    }

    override fun onRegister(context: Context?, registrationId: String?) {
        super.onRegister(context, registrationId)
    }

    override fun onCommandResult(context: Context?, cmdMessage: CmdMessage?) {
        super.onCommandResult(context, cmdMessage)
    }

    override fun onConnected(context: Context?, connected: Boolean) {
        super.onConnected(context, connected)
    }



}
