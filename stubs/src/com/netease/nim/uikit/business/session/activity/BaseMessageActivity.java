// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit, not served here): a small working replacement with only the members the app calls.
package com.netease.nim.uikit.business.session.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.zennedor.lawyergiant.R;

/**
 * A chat screen: its layout (getContentViewId), its tool bar, and the message fragment (fragment()) put
 * in the fragment's container. The intent names the session ("account") and its customization.
 */
public abstract class BaseMessageActivity extends AppCompatActivity {
    protected String sessionId;
    protected SessionCustomization customization;
    private MessageFragment messageFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        initToolBar();
        sessionId = getIntent().getStringExtra("account");
        customization = (SessionCustomization) getIntent().getSerializableExtra("customization");
        messageFragment = fragment();
        getSupportFragmentManager().beginTransaction()
                .replace(messageFragment.getContainerId(), messageFragment).commitNow();
    }

    protected abstract MessageFragment fragment();

    /** The message fragment of this session, of the given type, in the layout's fragment container. */
    MessageFragment sessionFragment(SessionTypeEnum type) {
        Bundle arguments = getIntent().getExtras();
        arguments.putSerializable("type", type);
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(arguments);
        fragment.setContainerId(R.id.message_fragment_container);
        return fragment;
    }

    protected abstract int getContentViewId();

    protected void initToolBar() {
    }
}
