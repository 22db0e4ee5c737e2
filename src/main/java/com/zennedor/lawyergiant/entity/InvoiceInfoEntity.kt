/*
 * One order in an invoice's detail. notpassCause is filled when the invoice was rejected.
 */
package com.zennedor.lawyergiant.entity

import java.io.Serializable

class InvoiceInfoEntity : Serializable {
    /**订单类型(0 套餐购买 1 视频咨询 2 合同下载)*/
    var orderType: String? = null
    /**订单编号*/
    var orderNo: String? = null
    /**订单金额*/
    var orderMoney: String? = null
    /**驳回原因*/
    var notpassCause: String? = null
}
