/*
 * One type of server constant with its options. Each option also keeps a local selection flag for
 * choice lists.
 */
package com.zennedor.lawyergiant.entity

import java.io.Serializable

class ConstantEntity : Serializable {
    /**常量类型*/
    var type: String? = null
    /**该类型的选项*/
    var selectList: MutableList<DataList>? = null

    class DataList : Serializable {
        /**编号*/
        var id: String? = null
        /**名称*/
        var name: String? = null
        /**是否选中（本地）*/
        var isSelect = false
    }
}
