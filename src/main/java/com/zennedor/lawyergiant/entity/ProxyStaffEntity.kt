/*
 * One staff member of an agent: the real name for verified staff and the name for unverified
 * search results, plus contact and state.
 */
package com.zennedor.lawyergiant.entity

import java.io.Serializable

class ProxyStaffEntity : Serializable {
    /**人员（用户）id*/
    var id: String? = null
    var headImg: String? = null
    /**员工真实姓名*/
    var fullname: String? = null
    /**用户名（未认证用户搜索列表）*/
    var name: String? = null
    /**"1" 男，其他 女*/
    var sex: String? = null
    var contactInform: String? = null
    /**"1" 启用，其他 冻结*/
    var proxyState: String? = null
}
