/*
 * Holds one agent application as nullable strings; the proxyIdentity and checkState codes stay
 * text, such as "1" for an approved check.
 */
package com.zennedor.lawyergiant.entity

import java.io.Serializable

class AgentApplyEntity : Serializable {
    /**真实姓名*/
    var fullname: String? = null
    /**联系方式*/
    var contactInform: String? = null
    /**公司名称*/
    var company: String? = null
    /**所属地区，"省,市"或"省,市,区"*/
    var region: String? = null
    /**代理身份：0 省级代理，1 市级代理，2 员工代理，3 服务商*/
    var proxyIdentity: String? = null
    /**审核状态：0 审核中，1 已通过，2 未通过*/
    var checkState: String? = null
    /**未通过原因*/
    var notpassCause: String? = null
}
