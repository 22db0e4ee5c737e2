/*
 * One turn of the AI chat history, keyed by keyword or by classifyId, with a millisecond timestamp
 * as text.
 */
package com.zennedor.lawyergiant.entity

import java.io.Serializable

class AiRecordEntity : Serializable {
    /**问题（关键词或分类名称）*/
    var title: String? = null
    /**按分类查询时的分类编号*/
    var classifyId: String? = null
    /**答案列表的json(AiAnswersEntity)，为空时是用户的提问*/
    var bodyJson: String? = null
    /**创建时间(毫秒)*/
    var createTimeUtc: String? = null
}
