package com.zennedor.lawyergiant.entity

import java.io.Serializable

class VideoConsultEntity : Serializable {
    var id: String? = null
    /**姓名*/
    var name: String? = null
    /**联系方式*/
    var contactInform: String? = null
    /**预约日期*/
    var appointmentDate: String? = null
    /**预约时间点*/
    var appointmentTime: String? = null
    /**咨询类型名称*/
    var consultTypeNames: String? = null
    /**详细描述*/
    var description: String? = null
}
