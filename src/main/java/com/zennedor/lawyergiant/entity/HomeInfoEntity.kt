/*
 * The home screen head: banner image URLs and ticker notices, read by HomeFragment.getHomeInfo.
 */
package com.zennedor.lawyergiant.entity

import java.io.Serializable

class HomeInfoEntity : Serializable {
    /**轮播图地址*/
    var bannerList: MutableList<String>? = null
    /**滚动公告*/
    var announList: MutableList<NoticeEntity>? = null
}
