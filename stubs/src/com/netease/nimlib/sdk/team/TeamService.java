// Stand-in for the NetEase NIM SDK (com.netease.nimlib, not served here): a small working replacement with only the members the app calls.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;

public interface TeamService {
    /** The team with this id, or null if there is none. */
    Team queryTeamBlock(String tid);

    /** Tells that the account logged in has read the team message (the UIKit does, for the messages it shows). */
    void sendTeamMessageReceipt(IMMessage message);
}
