// Stand-in for ShareSDK (cn.sharesdk, not served here): a sign-in and sharing service that can't be had. Only the members the app calls.
package cn.sharesdk.framework;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A sign-in platform. showUser answers with the account that the system property
 * "sharesdk.&lt;name lower-case&gt;.user" holds (the account as JSON, e.g. {"userID":..,"unionid":..,
 * "nickname":..,"icon":..}): onComplete with it, stored in the platform's db; with no account
 * set the user is taken to have cancelled (onCancel). share keeps what was shared and answers
 * onComplete, or onCancel when the system property "sharesdk.&lt;name lower-case&gt;.share" is "cancel".
 */
public abstract class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private final List<ShareParams> shared = new ArrayList<>();

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    public boolean isAuthValid() {
        return db.exportData() != null;
    }

    public void removeAccount(boolean removeCookie) {
        db.importData(null);
    }

    public PlatformActionListener getPlatformActionListener() {
        return listener;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Ignored here; in ShareSDK, true makes sign-in skip the installed client app and use web
     * authorization.
     */
    public void SSOSetting(boolean disabled) {
    }

    /**
     * This stub never calls onError, and it answers at once on the calling thread, with the
     * account taken from a system property.
     */
    public void showUser(String account) {
        String user = System.getProperty("sharesdk." + getName().toLowerCase() + ".user");
        if (listener == null) {
            return;
        }
        if (user == null || user.isEmpty()) {
            listener.onCancel(this, ACTION_USER_INFOR);
            return;
        }
        db.importData(user);
        HashMap<String, Object> res = new Gson().fromJson(user, new TypeToken<HashMap<String, Object>>() {}.getType());
        listener.onComplete(this, ACTION_USER_INFOR, res);
    }

    public void share(ShareParams sp) {
        if ("cancel".equals(System.getProperty("sharesdk." + getName().toLowerCase() + ".share"))) {
            if (listener != null) listener.onCancel(this, ACTION_SHARE);
            return;
        }
        shared.add(sp);
        if (listener != null) listener.onComplete(this, ACTION_SHARE, new HashMap<>());
    }

    /** What this platform has shared, oldest first. */
    public List<ShareParams> getShared() {
        return shared;
    }

    /** The content of one share. */
    public static class ShareParams {
        public int shareType;
        public String title, text, imageUrl, url;
        public android.graphics.Bitmap imageData;

        public void setShareType(int shareType) { this.shareType = shareType; }

        public void setTitle(String title) { this.title = title; }

        public void setText(String text) { this.text = text; }

        public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }

        public void setImageData(android.graphics.Bitmap imageData) { this.imageData = imageData; }

        public void setUrl(String url) { this.url = url; }
    }
}
