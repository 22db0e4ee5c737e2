package com.zennedor.lawyergiant.entity

/**
 * One entry of the system dictionary (getSysCode, looked up by key in "id"): agreement texts as HTML,
 * prices and fees as plain numbers, the contract template as an image URL, all in [codeValue].
 */
data class SysCodeEntity(
    var id: String? = null,
    var codeValue: String? = null
)
