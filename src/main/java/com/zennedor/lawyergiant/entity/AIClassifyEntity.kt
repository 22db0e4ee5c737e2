/*
 * One category with its id, name and icon, all nullable strings.
 */
package com.zennedor.lawyergiant.entity

import java.io.Serializable

class AIClassifyEntity : Serializable {
    /**编号*/
    var id: String? = null
    /**分类名称*/
    var name: String? = null
    /**分类图标*/
    var imgs: String? = null
}
