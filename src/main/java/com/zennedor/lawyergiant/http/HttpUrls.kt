/*
 * Collects compile-time URL constants. The share links are string templates on API_HOST, so
 * changing the host changes them too.
 */
package com.zennedor.lawyergiant.http

object HttpUrls {
    const val API_HOST = "https://api.service.example"
    const val GET_VERIFY_CODE = "https://api.service.example/verify/"

    const val OSS_HOST = "https://oss-bucket.example/"
    const val OSS_VIDEO = "?x-oss-process=video/snapshot,t_1000,f_jpg,w_0,h_0,m_fast,ar_auto"

    //分享链接
    const val SHEAR_HOME = "$API_HOST/share/index.html#/?"
    const val SHEAR_IMG = "$API_HOST/logo/ic_launcher.png"
    /**
     * Ends in a question mark, so callers append query parameters directly.
     */
    const val SHEAR_ZX = "$API_HOST/share/index.html#/pages/richText?"

    //微信配置
    const val WXAPP_ID = "YOUR_WECHAT_APP_ID"

}
