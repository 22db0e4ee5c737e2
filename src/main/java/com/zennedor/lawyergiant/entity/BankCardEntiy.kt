/*
 * Holds one bank card record as nullable strings; implementing Serializable lets instances be
 * passed wherever Java serialization is required.
 */
package com.zennedor.lawyergiant.entity

import java.io.Serializable

class BankCardEntiy : Serializable {
    /**银行开户名*/
    var bankFullname: String? = null
    /**银行账号*/
    var bankAccount: String? = null
    /**编号*/
    var id: String? = null
    /**开户行信息*/
    var bankInfo: String? = null
    /**创建时间*/
    var createTime: String? = null
    /**创建时间utc*/
    var createTimeUtc: String? = null
    /**银行卡名称*/
    var bankName: String? = null
}
