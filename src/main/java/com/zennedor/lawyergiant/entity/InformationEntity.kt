/*
 * One news article: cover, title, rich-text body, view count and time, all as text.
 */
package com.zennedor.lawyergiant.entity

import java.io.Serializable

class InformationEntity : Serializable {
    /**编号*/
    var id: String? = null
    /**封面图*/
    var imgs: String? = null
    /**标题*/
    var title: String? = null
    /**正文（富文本）*/
    var content: String? = null
    /**浏览量*/
    var actualViews: String? = null
    /**创建时间*/
    var createTime: String? = null
}
