/*
 * One case entrustment: its type, description, price range, place and comma-separated image URLs,
 * all as nullable text.
 */
package com.zennedor.lawyergiant.entity

import java.io.Serializable

class EntrustmentEntity : Serializable {
    /**编号*/
    var id: String? = null
    /**咨询类型*/
    var typeName: String? = null
    /**详细描述*/
    var content: String? = null
    /**咨询报价(最低价-最高价)*/
    var quote: String? = null
    /**咨询地点*/
    var site: String? = null
    /**图片(多个以英文逗号分隔)*/
    var imgs: String? = null
    /**创建时间*/
    var createTime: String? = null
}
