/*
 * One agent's client as a list row: avatar, name, sex, invite date and total spent, all as
 * nullable text.
 */
package com.zennedor.lawyergiant.entity

import java.io.Serializable

class AgentClientEntity : Serializable {
    /**客户用户id*/
    var id: String? = null
    var headImg: String? = null
    var nickname: String? = null
    /**"1" 男，其他 女*/
    var sex: String? = null
    /**邀请时间*/
    var inviteTime: String? = null
    /**累计消费金额*/
    var totalConsumMoney: String? = null
}
