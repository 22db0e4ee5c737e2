/*
 * Order rows of the invoice list. orderType and orderPayWay are codes held as text and need
 * mapping before they are shown.
 */
package com.zennedor.lawyergiant.entity

import java.io.Serializable

/**
 * An order as the invoice list shows it; the chosen ones go in a Bundle to the apply screen.
 */
class InvoiceEntity : Serializable {
    var id: String? = null
    /**订单类型(0 套餐购买 1 视频咨询 2 合同下载)*/
    var orderType: String? = null
    /**订单编号*/
    var orderNo: String? = null
    /**支付方式(0 微信 1 支付宝 2 线下)*/
    var orderPayWay: String? = null
    /**交易时间*/
    var payTime: String? = null
    /**订单金额*/
    var orderMoney: String? = null
    /**列表中是否选中(本地)*/
    var isSelect: Boolean = false
}
