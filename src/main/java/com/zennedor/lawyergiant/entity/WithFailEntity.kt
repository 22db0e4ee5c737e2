/*
 * Plain mutable holder with no logic: every field is a nullable String starting at null, so
 * amounts, states and timestamps are kept as text.
 */
package com.zennedor.lawyergiant.entity

/**
 * 提现失败实体类
 */
class WithFailEntity {
    var id: String? = null
    var bankName: String? = null
    var bankFullname: String? = null
    var bankInfo: String? = null
    var bankAccount: String? = null
    var money: String? = null
    var orderNo: String? = null
    var notpassCause: String? = null
    var imgs: String? = null
    var checkState: String? = null
    var createTime: String? = null
    var createTimeUtc: String? = null
}
