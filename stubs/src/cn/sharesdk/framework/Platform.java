// Stand-in for ShareSDK (cn.sharesdk, not served here): a sign-in service that can't be had. Only the members the app calls.
package cn.sharesdk.framework;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * A sign-in platform. showUser answers with the account that the system property
 * "sharesdk.&lt;name lower-case&gt;.user" holds (the account as JSON, e.g. {"userID":..,"unionid":..,
 * "nickname":..,"icon":..}): onComplete with it, stored in the platform's db; with no account
 * set the user is taken to have cancelled (onCancel).
 */
public abstract class Platform {
    public static final int ACTION_USER_INFOR = 8;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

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

    public void SSOSetting(boolean disabled) {
    }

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
}
