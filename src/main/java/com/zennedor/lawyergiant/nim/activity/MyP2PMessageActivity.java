/*
 * Customizes the NIM UI kit's one-to-one chat screen. It supplies an app layout with a
 * BaseTitleBar, a white immersive status bar and a back button that finishes the screen. It also
 * builds the message fragment itself so it can keep a reference to it. setTitle writes to
 * titleBar, which initToolBar assigns, so initToolBar must run before setTitle. Each non-empty
 * title update also starts the storage, camera and microphone permission request.
 */
package com.zennedor.lawyergiant.nim.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zennedor.lawyergiant.R;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.permissions.PermissionListener;
import com.common.myapplibrary.permissions.PermissionsUtil;
import com.common.myapplibrary.statusbar.StatuBarUtils;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MyP2PMessageActivity extends  P2PMessageActivity{
    private BaseTitleBar titleBar;
    /**
     * Public handle to the fragment most recently built by fragment(); it is null until fragment()
     * has run.
     */
    public  MessageFragment p2pfragment=null;
    @Override
    public void setTitle(CharSequence title) {
        // A null or empty title is ignored, so in that case neither the title bar nor the
        // permission request is touched.
        if (TextUtils.isEmpty(title))return;

            titleBar.setTitle(title.toString());


        permissionDialog();
    }

    /**
     * Static entry point that packs the contact account, the session customization and an optional
     * anchor message into extras, then opens this screen.
     */
    public static void start(Context context, String contactId,  SessionCustomization customization, IMMessage anchor) {
        Intent intent = new Intent();
        intent.putExtra("account", contactId);
        intent.putExtra("customization", customization);
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }

        intent.setClass(context, MyP2PMessageActivity.class);
        // CLEAR_TOP together with SINGLE_TOP reuses an existing instance of this screen and clears
        // the activities above it, instead of stacking a second chat screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();

        // The title bar comes from nim_message_activity, the layout that getContentViewId returns.
        titleBar = findViewById(R.id.titleBar);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

    }
    @Override
    protected MessageFragment fragment() {
        // The fragment receives the launching intent's extras (account, customization and anchor)
        // plus SessionTypeEnum.P2P under the key "type".
        Bundle arguments = getIntent().getExtras();
        arguments.putSerializable("type", SessionTypeEnum.P2P);
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(arguments);
        fragment.setContainerId(R.id.message_fragment_container);
        p2pfragment=fragment;
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        // The status bar style is applied as a side effect before the layout id is returned.
        StatuBarUtils.setImmerseLayout(this, true, Color.WHITE);
        return R.layout.nim_message_activity;
    }

    /**
     * Requests write/read storage, camera and audio recording along with an explanatory message;
     * both result callbacks are empty, so nothing here reacts to the outcome.
     */
    private void permissionDialog(){
        //权限请求
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO};

        final String strings="存储、相机、麦克风权限用于：读取设备照片及文件发送,拍摄照片发送，录制语音发送";

        PermissionsUtil.requestPermission(this, new PermissionListener() {
            @Override
            public void permissionGranted(String[] permission) {

            }

            @Override
            public void permissionDenied(String[] permission) {

            }
        },permissions,strings);
    }

}
