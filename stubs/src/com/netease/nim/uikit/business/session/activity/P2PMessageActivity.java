// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit, not served here): a small working replacement with only the members the app calls.
package com.netease.nim.uikit.business.session.activity;

import android.os.Bundle;

import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.zennedor.lawyergiant.R;

/** The one-to-one chat screen (layout nim_message_activity); its title is the other account. */
public class P2PMessageActivity extends BaseMessageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(sessionId);
    }

    @Override
    protected MessageFragment fragment() {
        return sessionFragment(SessionTypeEnum.P2P);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.nim_message_activity;
    }
}
