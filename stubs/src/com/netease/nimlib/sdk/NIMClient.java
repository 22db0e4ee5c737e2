// Stand-in for the NetEase NIM SDK (com.netease.nimlib, not served here): a small working replacement with only the members the app calls.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the SDK's state in this process: whether it was configured or initialised, the login
 * it was started with (initSDK logs it in, the SDK's auto-login), and one instance of each service.
 */
public class NIMClient {
    private static Context context;
    private static SDKOptions options;
    private static LoginInfo startLogin;
    private static boolean configured;
    private static boolean initialized;
    private static final Map<String, Object> services = new HashMap<>();

    /** Configures and initialises the SDK at once. */
    public static void init(Context ctx, LoginInfo loginInfo, SDKOptions sdkOptions) {
        config(ctx, loginInfo, sdkOptions);
        initSDK();
    }

    /** Configures the SDK as a process starts; it starts working only after initSDK. */
    public static void config(Context ctx, LoginInfo loginInfo, SDKOptions sdkOptions) {
        context = ctx.getApplicationContext();
        startLogin = loginInfo;
        options = sdkOptions;
        configured = true;
        initialized = false;
    }

    public static void initSDK() {
        if (!configured) {
            throw new IllegalStateException("NIMClient.config must come before initSDK");
        }
        initialized = true;
        if (startLogin != null) {
            getService(AuthService.class).login(startLogin);
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static LoginInfo getStartLogin() {
        return startLogin;
    }

    public static SDKOptions getOptions() {
        return options;
    }

    public static Context getContext() {
        return context;
    }

    /** The notification switches: no notifications are shown here. */
    public static void toggleNotification(boolean on) {
    }

    public static void toggleRevokeMessageNotification(boolean on) {
    }

    /**
     * One instance of each service; the implementation is the interface's Impl class, and an observer
     * interface (XxxServiceObserver) is served by its service's (XxxServiceImpl).
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> clazz) {
        String impl = clazz.getName().replaceFirst("Observer$", "") + "Impl";
        Object service = services.get(impl);
        if (service == null) {
            try {
                service = Class.forName(impl).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("No service " + clazz.getName(), e);
            }
            services.put(impl, service);
        }
        return (T) service;
    }
}
