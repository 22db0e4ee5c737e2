package com.zennedor.lawyergiant.entity

/**
 * The status and code fields are strings, so compare against "0" to "5" rather than numbers.
 * businessIds and relatedImgs are comma-separated and need splitting. An empty string yields one
 * blank item.
 */
class LawyerSettledInfoEntity {
    /**注册状态(0 已资料提交1 已缴费2 已签约3 审核中4 审核通过5 审核未通过)*/
    var checkState: String? = null

    /**负责业务*/
    var businessNames: String? = null

    /**业务id(多个以英文逗号分隔)*/
    var businessIds: String? = null

    /**团队名称*/
    var fullname: String? = null

    /**负责公司*/
    var lawFirm: String? = null

    /**负责地区*/
    var region: String? = null

    /**执业年限*/
    var practiceYears: String? = null

    /**执业证照*/
    var lawyerCert: String? = null

    /**专业资质证书*/
    var profQualCert: String? = null

    /**编号*/
    var id: String? = null

    /**律师证号*/
    var licenseNum: String? = null

    /**头像*/
    var headImg: String? = null

    /**联系电话*/
    var contactInform: String? = null

    /**审核不通过原因*/
    var notpassCause: String? = null

    /**性别(1 男2 女)*/
    var sex: String? = null

    /**资质简介*/
    var qualIntrod: String? = null

    /**相关证件照片(多个以英文逗号分隔)*/
    var relatedImgs: String? = null

    /**邀请码*/
    var inviteCode: String? = null
}
