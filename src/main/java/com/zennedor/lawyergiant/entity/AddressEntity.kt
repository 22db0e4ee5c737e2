/*
 * A plain holder of one address's fields, all nullable strings; being Serializable, the whole
 * object fits in a Bundle.
 */
package com.zennedor.lawyergiant.entity

import java.io.Serializable

/**
 * A postal address; passed whole in a Bundle to the edit screen and back to the invoice screen.
 */
class AddressEntity : Serializable {
    var id: String? = null
    /**收货人*/
    var consignee: String? = null
    /**手机号*/
    var mobilePhone: String? = null
    /**所在地区*/
    var region: String? = null
    /**详细地址*/
    var detail: String? = null
    /**是否默认地址(1 是)*/
    var defaultAddr: String? = null
}
