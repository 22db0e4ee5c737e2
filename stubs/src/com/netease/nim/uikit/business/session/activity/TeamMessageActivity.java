// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit, not served here): a small working replacement with only the members the app calls.
package com.netease.nim.uikit.business.session.activity;

import android.os.Bundle;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.zennedor.lawyergiant.R;

/** The team chat screen (layout nim_team_message_activity); its title is the team's name. */
public class TeamMessageActivity extends BaseMessageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViews();
        Team team = NimUIKit.getTeamProvider().getTeamById(sessionId);
        setTitle(team != null ? team.getName() : sessionId);
    }

    protected void findViews() {
    }

    @Override
    protected MessageFragment fragment() {
        return sessionFragment(SessionTypeEnum.Team);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.nim_team_message_activity;
    }
}
