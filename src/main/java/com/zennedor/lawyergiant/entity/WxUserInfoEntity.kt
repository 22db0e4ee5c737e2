/*
 * Holder whose properties all have private setters, so code outside the class cannot assign them.
 * The class body never sets them either, so they keep their defaults unless filled by reflection.
 * The defaults are null for the String fields and 0L for the two Long fields.
 */
package com.zennedor.lawyergiant.entity

class WxUserInfoEntity {
    var gender: String?=null
        private set
    var icon: String?=null
        private set
    var iconQzone: String?=null
        private set
    var nickname: String?=null
        private set
    var token: String?=null
        private set
    var unionid: String?=null
        private set
    var userID: String?=null
        private set
    var secret: String?=null
        private set
    var secretType: String?=null
        private set
    var expiresIn:Long = 0L
        private set
    var expiresTime:Long = 0L
        private set
    var pay_token: String?=null
        private set
    var pf: String?=null
        private set
    var pfkey: String?=null
        private set
}
