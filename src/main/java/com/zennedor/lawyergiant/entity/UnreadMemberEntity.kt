/*
 * Who has read a team message and who has not, each as a list of user id, nickname and avatar.
 */
package com.zennedor.lawyergiant.entity

import java.io.Serializable

class UnreadMemberEntity : Serializable {
    /**已读成员*/
    var readList: ArrayList<UserList>? = null
    /**未读成员*/
    var unreadList: ArrayList<UserList>? = null

    class UserList : Serializable {
        var userId: String? = null
        var nickname: String? = null
        var headImg: String? = null
    }
}
