/*
 * One agent's row in the agent list, with contact, company, region and state as text. The region
 * splits on commas.
 */
package com.zennedor.lawyergiant.entity

import java.io.Serializable

class ProxyCityEntity : Serializable {
    /**代理（用户）id*/
    var id: String? = null
    var headImg: String? = null
    var fullname: String? = null
    /**"1" 男，其他 女*/
    var sex: String? = null
    var contactInform: String? = null
    var company: String? = null
    /**代理地区，"省,市,区"*/
    var region: String? = null
    /**"1" 启用，其他 冻结*/
    var proxyState: String? = null
}
