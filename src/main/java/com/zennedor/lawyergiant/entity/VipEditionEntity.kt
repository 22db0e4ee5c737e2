/*
 * A membership package with its specs. Each spec is a validity in years plus a sell price and an
 * original price, as text.
 */
package com.zennedor.lawyergiant.entity

import java.io.Serializable

class VipEditionEntity : Serializable {
    var id: String? = null
    var name: String? = null
    /**最低售价*/
    var minPrice: String? = null
    /**套餐介绍大图*/
    var img: String? = null
    /**规格*/
    var specsList: List<SpecsList>? = null

    class SpecsList : Serializable {
        var id: String? = null
        /**有效期(年)*/
        var cycle: String? = null
        var sellPrice: String? = null
        var originalPrice: String? = null
    }
}
