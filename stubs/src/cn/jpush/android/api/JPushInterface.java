// Stand-in for the JPush SDK (cn.jpush, not served here): a push service that can't be had. It keeps the alias
// the app gives it so that tests can read it back.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static String alias;

    /**
     * The alias is only kept in this field and no result is delivered, whereas JPush registers it
     * with its server and reports to onAliasOperatorResult.
     */
    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static void cleanTags(Context context, int sequence) {
    }

    public static void setSmartPushEnable(Context context, boolean enable) {
    }

    public static String getAlias() {
        return alias;
    }
}
