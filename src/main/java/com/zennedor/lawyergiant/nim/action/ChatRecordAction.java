/*
 * Adds a chat-record button to the session panel that opens ChatRecordActivity for the current
 * session, passing the session account and a type string in the launch extras.
 */
package com.zennedor.lawyergiant.nim.action;

import android.content.Intent;
import android.os.Bundle;

import com.zennedor.lawyergiant.R;
import com.zennedor.lawyergiant.activity.news.ChatRecordActivity;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * 聊天记录
 */
public class ChatRecordAction extends BaseAction {

    public ChatRecordAction() {
        super(R.drawable.icon_nim_ltjl, R.string.nim_panel_record);
    }

    @Override
    public void onClick() {
        String account;
        String type;
        // Both branches pass getAccount() as the id; only the type differs, "team" for team
        // sessions and "p2p" for every other session type.
        if (getSessionType()== SessionTypeEnum.Team){
            account=getAccount();
            type="team";
        }else {
            account=getAccount();
            type="p2p";
        }
        Bundle bundle = new Bundle();
        bundle.putString("id",account);
        bundle.putString("type",type);
        Intent intent = new Intent(getActivity(),ChatRecordActivity.class);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }
}
