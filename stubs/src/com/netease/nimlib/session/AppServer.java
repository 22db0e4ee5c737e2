// Stand-in for the NetEase NIM SDK (com.netease.nimlib, not served here): a small working replacement with only the members the app calls.
package com.netease.nimlib.session;

import android.net.Uri;

import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zennedor.lawyergiant.http.HttpUrls;
import com.zennedor.lawyergiant.http.RetrofitUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's server as the IM server talks to it: the IM server copies each message sent to it, tells it who read a
 * team message, and asks it for a team (the app's server makes the groups). It is found at the app's API host (the
 * system property RetrofitUtils.API_HOST_PROPERTY, else HttpUrls.API_HOST), paths /im/message, /im/read, /im/team.
 */
public class AppServer {

    /** Copies a sent message: its uuid, session, sender, time and a text's content or a file's name, type, size and URI. */
    public static void copy(IMMessage m) {
        Map<String, String> form = new LinkedHashMap<>();
        form.put("msgId", m.getUuid());
        form.put("sceneType", m.getSessionType() == SessionTypeEnum.Team ? "team" : "p2p");
        form.put("sendId", m.getFromAccount());
        form.put("receiveId", m.getSessionId());
        form.put("sendTime", String.valueOf(m.getTime()));
        form.put("type", m.getAttachment() instanceof FileAttachment ? "FILE" : "TEXT");
        form.put("bodyJson", m.getContent());
        if (m.getAttachment() instanceof FileAttachment) {
            FileAttachment f = (FileAttachment) m.getAttachment();
            int dot = f.getDisplayName().lastIndexOf('.');
            Map<String, String> attach = new LinkedHashMap<>();
            attach.put("name", dot < 0 ? f.getDisplayName() : f.getDisplayName().substring(0, dot));
            attach.put("ext", dot < 0 ? "" : f.getDisplayName().substring(dot + 1));
            attach.put("size", String.valueOf(f.getSize()));
            attach.put("url", Uri.fromFile(new File(f.getPath())).toString());
            form.put("attach", new JSONObject(attach).toString());
        }
        call("/im/message", form);
    }

    /** Posts the form to the path; the answer's "data" object, or null if it has none or the call failed. */
    public static JSONObject call(String path, Map<String, String> form) {
        Uri.Builder body = new Uri.Builder();
        for (Map.Entry<String, String> e : form.entrySet()) {
            if (e.getValue() != null) body.appendQueryParameter(e.getKey(), e.getValue());
        }
        try {
            URL url = new URL(System.getProperty(RetrofitUtils.API_HOST_PROPERTY, HttpUrls.API_HOST) + path);
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(String.valueOf(body.build().getEncodedQuery()).getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).optJSONObject("data");
            } finally {
                c.disconnect();
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
