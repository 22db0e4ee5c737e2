package com.zennedor.lawyergiant.entity

/**
 * @description 消息事件
 */
data class MessageEvent(val action:String,var obj:Any?)
