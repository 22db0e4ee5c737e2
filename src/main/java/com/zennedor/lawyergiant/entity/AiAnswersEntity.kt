/*
 * One AI answer, either a question-and-answer item or a contract, whose HTML content is shown as
 * it is.
 */
package com.zennedor.lawyergiant.entity

import java.io.Serializable

class AiAnswersEntity : Serializable {
    /**编号（合同答案为合同编号）*/
    var id: String? = null
    /**标题*/
    var title: String? = null
    /**类型(0 问答，其他为合同)*/
    var type: String? = null
    /**内容(html)*/
    var content: String? = null
    /**创建时间*/
    var createTime: String? = null
}
