// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit, not served here): a small working replacement with only the members the app calls.
package com.netease.nim.uikit.api.model.team;

import com.netease.nimlib.sdk.team.model.Team;

public interface TeamProvider {
    /** The team with this id, or null if there is none. */
    Team getTeamById(String teamId);
}
