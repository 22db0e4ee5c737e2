package com.zennedor.lawyergiant.jpush

import com.netease.nimlib.sdk.mixpush.VivoPushMessageReceiver

/**
 * 云信重写接收消息
 */

//不需要自定义处理第三方推送,直接使用基类
class MyVivoPushMessageReceiver:VivoPushMessageReceiver() {
}
