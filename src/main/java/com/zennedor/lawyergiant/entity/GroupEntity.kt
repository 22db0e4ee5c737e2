/*
 * One group chat: its team id, name, avatar, both member lists, and the matched text when it comes
 * from a search.
 */
package com.zennedor.lawyergiant.entity

import java.io.Serializable

class GroupEntity : Serializable {
    /**群聊（云信群）编号*/
    var tid: String? = null
    /**群名称*/
    var name: String? = null
    /**群头像*/
    var headImg: String? = null
    /**搜索命中的聊天内容*/
    var content: String? = null
    /**群成员*/
    var groupMemberList: List<GroupMember>? = null
    /**法务成员*/
    var legalMemberList: List<LegalMember>? = null

    /**
     * This class is kept apart from LegalMember although the fields match, so a list of one type
     * can't be assigned to the other.
     */
    class GroupMember : Serializable {
        var userId: String? = null
        var nickname: String? = null
        var headImg: String? = null
    }

    class LegalMember : Serializable {
        var userId: String? = null
        var nickname: String? = null
        var headImg: String? = null
    }
}
