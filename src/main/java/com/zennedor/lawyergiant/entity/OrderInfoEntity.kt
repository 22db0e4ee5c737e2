package com.zennedor.lawyergiant.entity

/**
 * This has the fields of OrderEntity except createTimeUtc, in a different order. The two classes are
 * separate, so a field added to one must be added to the other by hand.
 */
class OrderInfoEntity {
    /**检测状态(0 无1 审核中2 审核通过3 审核未通过)*/
    var checkState: String? = null

    /**图片逗号*/
    var imgs: String? = null

    /**合同(弃用)*/
    var elecContract: String? = null

    /**审核不通过的原因*/
    var notpassCause: String? = null

    /**备注*/
    var remark: String? = null

    /**开通时间*/
    var openTime: String? = null

    /**对应的支付订单id*/
    var orderNo: String? = null

    /**赠送的套餐名称*/
    var comboName: String? = null

    /**规格id*/
    var specsId: String? = null

    /**合同是否签署(0代表将上传合同，1代表将在线签署，2代表已上线签署)*/
    var signState: String? = null

    /**成交价*/
    var specsSellPrice: String? = null

    /**支付时间*/
    var payTime: String? = null

    /**订单合计*/
    var payMoney: String? = null

    /**支付时间utc*/
    var payTimeUtc: String? = null

    /**订单id*/
    var id: String? = null

    /**套餐id*/
    var comboId: String? = null

    /**支付方式*/
    var payWay: String? = null

    /**状态(0 未开通1 审核中2 审核通过3 审核未通过)*/
    var state: String? = null

    /**规格分成市级代理*/
    var specsRakeCityProxy: String? = null

    /**规格分成省级代理*/
    var specsRakeProvincialProxy: String? = null

    /**规格原价*/
    var specsOriginalPrice: String? = null

    /**创建时间*/
    var createTime: String? = null

    /**到期时间*/
    var expireTime: String? = null

    /**规格有效周期*/
    var specsCycle: String? = null
}
