/*
 * A contract template's detail: carousel images and category names as comma lists, the file
 * address, and two "1" flags for the current user's membership and purchase.
 */
package com.zennedor.lawyergiant.entity

import java.io.Serializable

class ContractInfoEntity : Serializable {
    var id: String? = null
    var name: String? = null
    var cover: String? = null
    /**轮播图，逗号分隔*/
    var imgs: String? = null
    /**合同文件地址*/
    var annex: String? = null
    var price: String? = null
    var downloadNum: String? = null
    var typeNames: String? = null
    var sectorNames: String? = null
    /**当前用户是否会员("1" 是)*/
    var memberState: String? = null
    /**当前用户是否已购买("1" 是)*/
    var buyState: String? = null
}
