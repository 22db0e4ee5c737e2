/*
 * One system notice: title, body, type, read flag and the id of the object a tap opens, all as
 * text.
 */
package com.zennedor.lawyergiant.entity

import java.io.Serializable

class NoticeEntity : Serializable {
    /**编号*/
    var id: String? = null
    /**标题*/
    var title: String? = null
    /**内容*/
    var content: String? = null
    /**创建时间*/
    var createTime: String? = null
    /**消息类型*/
    var type: String? = null
    /**是否已读 0未读*/
    var isRead: String? = null
    /**跳转对象编号*/
    var jumpObjId: String? = null
}
