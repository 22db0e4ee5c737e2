package com.zennedor.lawyergiant.entity

import java.io.Serializable

class EntrustmentEntity : Serializable {
    var id: String? = null
    /**案件类型名称*/
    var typeName: String? = null
    /**案件描述*/
    var content: String? = null
    /**报价区间，如 100-500*/
    var quote: String? = null
    /**咨询地点*/
    var site: String? = null
    /**图片，逗号分隔*/
    var imgs: String? = null
    /**创建时间*/
    var createTime: String? = null
}
