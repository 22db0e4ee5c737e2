package com.zennedor.lawyergiant.entity

/**
 * Every field is a nullable String. A key missing from the payload stays null, so check before
 * use.
 */
class ChatRecordEntity {
    var attach: String? = null //消息附加信息
    var bodyJson: String? = null //消息主体信息
    var createTime: String? = null //创建时间
    var id: String? = null //编号
    var msgId: String? = null //消息id
    var receiveHead: String? = null //接收人头像
    var receiveId: String? = null //接收人id
    var receiveName: String? = null //接收人昵称
    var sceneType: String? = null //消息类型(p2p、team)
    var sendHead: String? = null //发送人头像
    var sendId: String? = null //发送人id
    var sendName: String? = null //发送人昵称
    var sendTime: String? = null //发送时间
    var type: String? = null //消息类型
}
