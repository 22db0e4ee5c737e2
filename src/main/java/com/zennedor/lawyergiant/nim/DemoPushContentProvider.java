/*
 * Gives the IM SDK data for offline push notifications. It supplies no custom text, only a payload
 * map. getPayload fills the common keys and then calls one helper each for Huawei, OPPO and vivo,
 * and each helper adds its own JSON object under its own key.
 */
package com.zennedor.lawyergiant.nim;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.netease.nim.uikit.api.model.main.CustomPushContentProvider;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DemoPushContentProvider implements CustomPushContentProvider {

    @Override
    public String getPushContent(IMMessage message) {
        // No custom notification text is supplied for any message.
        return null;
    }

    @Override
    public Map<String, Object> getPushPayload(IMMessage message) {
        return getPayload(message);
    }

    /**
     * 构造payload
     */
    private Map<String, Object> getPayload(IMMessage message) {
        if (message == null) {
            return null;
        }
        HashMap<String, Object> payload = new HashMap<>();
        int type = message.getSessionType().getValue();
        payload.put("sessionType", type);
        String sessionId = "";
        // Team chats use the team's session ID and one-to-one chats use the sender's account. Any
        // other session type keeps the empty string, so sessionID is left out, while the Huawei
        // deep link still gets an empty value.
        if (message.getSessionType() == SessionTypeEnum.Team) {
            sessionId = message.getSessionId();
        } else if (message.getSessionType() == SessionTypeEnum.P2P) {
            sessionId = message.getFromAccount();
        }
        if (!TextUtils.isEmpty(sessionId)) {
            payload.put("sessionID", sessionId);
        }
        payload.put("channel_id", "105212");

        // 各厂商离线推送的附加字段
        setHwField(payload, type, sessionId);
        setOppo(payload);
        setVivo(payload);
        return payload;
    }

    /**
     * 设置华为的离线推送payload
     */
    private void setHwField(Map<String, Object> payload, int type, String sessionId) {
        // 点击通知时打开的 deeplink
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // With sessionId abc and type 1, the URI ends in deeplink?sessionID=abc&sessionType=1. The
        // ID is inserted without URL encoding.
        intent.setData(Uri.parse(String.format("pushscheme://com.huawei.codelabpush/deeplink?sessionID=%s&sessionType=%s", sessionId, type)));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Serializing the intent to an intent: URI string lets it travel inside the JSON payload.
        String uri = intent.toUri(Intent.URI_INTENT_SCHEME);

        // 点击动作：type 为 1，携带上面的 intent
        JSONObject jsonActionSingle = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            jsonActionSingle.putOpt("type", 1);
            jsonActionSingle.putOpt("intent", uri);
            json.putOpt("click_action", jsonActionSingle);
            // 消息分类：即时消息
            json.putOpt("category", "IM");
            payload.put("hwField", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置OPPO推送
     */
    private void setOppo(Map<String, Object> payload) {
        try {
            payload.put("pushTitle", "律小友");
            JSONObject json = new JSONObject();
            json.putOpt("channel_id", "oppoyonghuduan1");
            payload.put("oppoField", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置vivo推送
     */
    private void setVivo(Map<String, Object> payload) {
        try {
            JSONObject json = new JSONObject();
            json.putOpt("classification", "1");
            payload.put("vivoField", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
