/*
 * The agent's invite count and income for this month, as text.
 */
package com.zennedor.lawyergiant.entity

import java.io.Serializable

class AgentStatisticsEntity : Serializable {
    /**当月邀请人数*/
    var inviteNum: String? = null
    /**当月收益*/
    var income: String? = null
}
