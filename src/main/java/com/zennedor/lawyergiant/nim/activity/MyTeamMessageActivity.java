/*
 * Customizes the NIM UI kit's team chat screen with an app title bar. Its back button finishes the
 * screen and its right button toggles a popup menu. findViews wires the popup and the title bar,
 * looks up the team by sessionId through the NimUIKit team provider to show the team's name, and
 * then requests storage, camera and microphone permissions. One popup label opens the team info
 * screen with the session id, and the other opens the feedback screen with that label as its
 * title. The static start method launches the screen with the team id and its options as intent
 * extras.
 */
package com.zennedor.lawyergiant.nim.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zennedor.lawyergiant.R;
import com.zennedor.lawyergiant.activity.news.TeamChatInfoActivity;
import com.zennedor.lawyergiant.activity.personal.FeedBackActivity;
import com.zennedor.lawyergiant.popup.PopupImMore;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.permissions.PermissionListener;
import com.common.myapplibrary.permissions.PermissionsUtil;
import com.common.myapplibrary.statusbar.StatuBarUtils;
import com.common.myapplibrary.utils.LogUtil;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.activity.TeamMessageActivity;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.Map;

/**
 * 群聊
 */
public class MyTeamMessageActivity extends TeamMessageActivity {
    /**
     * Team found by sessionId in findViews; it stays null when the provider has no record, and the
     * title text is then left unchanged.
     */
    private Team team = null;
    private Map<String, String> map = null;
    private PopupImMore popupImMore = null;

    /**
     * The team id goes under "account", backToClass is stored as a class extra, and anchor is
     * added only when it is non-null.
     */
    public static void start(Context context, String tid, SessionCustomization customization, Class<? extends Activity> backToClass, IMMessage anchor) {
        Intent intent = new Intent();
        intent.putExtra("account", tid);
        intent.putExtra("customization", customization);
        intent.putExtra("backToClass", backToClass);
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }

        intent.setClass(context, MyTeamMessageActivity.class);
        // Uses the same CLEAR_TOP and SINGLE_TOP flags as the one-to-one screen, so an existing
        // team screen is reused rather than stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void findViews() {
        // Base view setup runs before the custom popup and title bar are wired.
        super.findViews();


        popupImMore = new PopupImMore(this);
        popupImMore.setOnSelectCallback(new PopupImMore.OnSelectCallback() {
            @Override
            public void onClick(String item) {
                // Matching is by the exact label string the popup passes back; any other label
                // does nothing.
                switch (item) {
                    case "群成员":
                        Intent intent1 = new Intent(MyTeamMessageActivity.this, TeamChatInfoActivity.class);
                        Bundle bundle = new Bundle();
                        // The team id (sessionId) is passed under "id" to the team info screen.
                        bundle.putString("id", sessionId);
                        intent1.putExtras(bundle);
                        startActivity(intent1);
                        break;
                    case "举报":
                        //跳转 意见反馈Activity
                        Bundle b = new Bundle();
                        // The chosen label itself becomes the feedback screen's "title" extra.
                        b.putString("title", item);
                        Intent intent = new Intent(MyTeamMessageActivity.this, FeedBackActivity.class);
                        intent.putExtras(b);
                        startActivity(intent);
                        break;
                }
            }
        });
        BaseTitleBar titleBar = findViewById(R.id.titleBar);

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right button toggles the popup: a tap while it is showing closes it,
                // otherwise it opens anchored to the title bar.
                if (popupImMore.isShowing()) {
                    popupImMore.dismiss();
                } else {
                    popupImMore.showPopupWindow(titleBar);
                }
            }
        });
        TextView title = titleBar.getTitleText();
        // The title is multi-line at size 17, so long team names wrap instead of staying on one
        // line.
        title.setSingleLine(false);
        title.setTextSize(17);
        team = NimUIKit.getTeamProvider().getTeamById(sessionId);

        // The team's server extension is only logged when it is present; nothing else here uses
        // it.
        if (team != null && !TextUtils.isEmpty(team.getExtServer())) {
            LogUtil.v("TAG--", "json=" + team.getExtServer());
        }


        if (team != null) {
            title.setText(team.getName());
        }

        // Runs the same permission request as the one-to-one screen, with empty granted and denied
        // callbacks.
        permissionDialog();
    }

    @Override
    protected int getContentViewId() {
        StatuBarUtils.setImmerseLayout(this, true, Color.WHITE);
        return R.layout.nim_team_message_activity;
    }


    private void permissionDialog() {
        //权限请求
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO};

        final String strings = "存储、相机、麦克风权限用于：读取设备照片及文件发送,拍摄照片发送，录制语音发送";

        PermissionsUtil.requestPermission(this, new PermissionListener() {
            @Override
            public void permissionGranted(String[] permission) {

            }

            @Override
            public void permissionDenied(String[] permission) {

            }
        }, permissions, strings);

    }

}
