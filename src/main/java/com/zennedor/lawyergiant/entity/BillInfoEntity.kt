package com.zennedor.lawyergiant.entity

import java.io.Serializable

/**
 * Billing info of one kind (type 0 company, 1 person).
 */
class BillInfoEntity : Serializable {
    /**公司名称/抬头*/
    var name: String? = null
    /**税号*/
    var taxid: String? = null
    /**地址*/
    var address: String? = null
    /**电话*/
    var telNum: String? = null
    /**开户行*/
    var bankName: String? = null
    /**银行账号*/
    var bankAccount: String? = null
    /**发票类型(普票/专票)*/
    var billType: String? = null
}
