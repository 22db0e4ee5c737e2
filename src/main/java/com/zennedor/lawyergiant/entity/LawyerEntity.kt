/*
 * A lawyer's profile as lists and details show it: name, avatar, sex code, region, practice years,
 * firm, licence number and introduction, with specialties and images as comma-separated lists.
 */
package com.zennedor.lawyergiant.entity

import java.io.Serializable

class LawyerEntity : Serializable {
    /**编号*/
    var id: String? = null
    /**姓名*/
    var fullname: String? = null
    /**头像*/
    var headImg: String? = null
    /**性别 1男*/
    var sex: String? = null
    /**所在地区*/
    var region: String? = null
    /**执业年限*/
    var practiceYears: String? = null
    /**擅长类型名称，逗号分隔*/
    var businessNames: String? = null
    /**相关图片，逗号分隔*/
    var relatedImgs: String? = null
    /**所在律所*/
    var lawFirm: String? = null
    /**执业证号*/
    var licenseNum: String? = null
    /**资质介绍*/
    var qualIntrod: String? = null
}
