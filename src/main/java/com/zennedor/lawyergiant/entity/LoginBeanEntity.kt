/*
 * Wraps the log-in answer. As data classes, the wrapper and the user record get field-wise equals,
 * copy and toString, and Serializable lets them travel in a Bundle.
 */
package com.zennedor.lawyergiant.entity

import java.io.Serializable

/**
 * Answer of the log-in calls (code log-in, WeChat log-in, WeChat phone binding). The [user] is also
 * saved as JSON under "userInfo" and read back as [UserBean]. All values arrive as text.
 */
data class LoginBeanEntity(
    var user: UserBean? = null
) : Serializable {

    /**
     * HomeFragment reads this type back from the saved "userInfo" JSON to build the share link
     * from inviteCode. getCustomerService also returns one, and only its id, the service account,
     * is used. Any field may be null, so readers fall back to a default, as the share link does
     * with an empty code.
     */
    data class UserBean(
        var id: String? = null,
        /** Sent back as the "token" request header. */
        var token: String? = null,
        /** IM log-in token. */
        var password: String? = null,
        /** Phone number. */
        var account: String? = null,
        var nickname: String? = null,
        var headImg: String? = null,
        /** "1" male, any other non-empty value female. */
        var sex: String? = null,
        /** "province,city,district". */
        var region: String? = null,
        /** user, lawyer, provProxy, muniProxy, districtProxy, staff, staffProxy. */
        var userType: String? = null,
        /** "1" member. */
        var memberState: String? = null,
        /** "1" agent active, other values frozen. */
        var proxyState: String? = null,
        /** "0" when a WeChat account is not bound to a phone yet. */
        var bindPhoneNumState: String? = null,
        /** "1" WeChat bound. */
        var bindWXState: String? = null,
        var inviteCode: String? = null,
        var inviteNum: String? = null,
        /** Percent withheld from a withdrawal without an invoice. */
        var taxPoint: String? = null,
        var balance: String? = null,
        /** Video consultations left. */
        var videoConsuNum: String? = null
    ) : Serializable
}
