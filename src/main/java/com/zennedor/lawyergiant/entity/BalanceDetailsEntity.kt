/*
 * One balance movement, a withdrawal step or an income, with its sign taken from type and the
 * amount as text.
 */
package com.zennedor.lawyergiant.entity

import java.io.Serializable

class BalanceDetailsEntity : Serializable {
    var id: String? = null
    /**0 提现发起，1 提现成功，2 我的收入，3 提现失败*/
    var state: String? = null
    /**"1" 收入（+），其他 支出（-）*/
    var type: String? = null
    var money: String? = null
    var createTime: String? = null
}
