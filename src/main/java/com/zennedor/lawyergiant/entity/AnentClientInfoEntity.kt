/*
 * One order of a client with its amount, the agent's share, the order type and the time.
 */
package com.zennedor.lawyergiant.entity

import java.io.Serializable

class AnentClientInfoEntity : Serializable {
    /**订单金额*/
    var orderMoney: String? = null
    /**我的收益*/
    var money: String? = null
    /**订单类型：0 套餐购买，1 视频咨询，2 合同下载*/
    var orderType: String? = null
    var createTime: String? = null
}
