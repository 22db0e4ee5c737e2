/*
 * Holds payment parameters as nullable strings for Gson to fill from JSON: an alipay string, plus
 * an app id, partner id, prepay id, nonce, timestamp, package and signature.
 */
package com.zennedor.lawyergiant.entity

import com.google.gson.annotations.SerializedName

class PaymentParmsBean {
    var alipay: String? = null
    var id: String? = null

    /**
     * 公众号id
     */
    var appid: String? = null

    /**
     * 商家id
     */
    var partnerid: String? = null

    /**
     * 预支付订单
     */
    var prepayid: String? = null

    /**
     * 随机串
     */
    var noncestr: String? = null

    /**
     * 时间戳
     */
    var timestamp: String? = null

    /**
     * package is a Kotlin keyword, so Gson reads the JSON key package into packagewx.
     */
    @SerializedName(value = "package")
    var packagewx: String? = null

    /**
     * 签名
     */
    var sign: String? = null

}
