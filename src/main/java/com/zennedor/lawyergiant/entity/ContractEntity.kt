/*
 * One contract template as a list row. typeNames and sectorNames must be split on commas before
 * they are shown.
 */
package com.zennedor.lawyergiant.entity

import java.io.Serializable

class ContractEntity : Serializable {
    var id: String? = null
    /**封面图*/
    var cover: String? = null
    var name: String? = null
    /**合同类型名称，逗号分隔*/
    var typeNames: String? = null
    /**行业领域名称，逗号分隔*/
    var sectorNames: String? = null
    /**下载次数*/
    var downloadNum: String? = null
}
