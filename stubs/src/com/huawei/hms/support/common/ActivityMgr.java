// Stand-in for Huawei push's activity manager (com.huawei.hms, not served here): it only remembers the application.
package com.huawei.hms.support.common;

import android.app.Application;

public enum ActivityMgr {
    INST;

    private Application application;

    public void init(Application app) {
        application = app;
    }

    public Application getApplication() {
        return application;
    }
}
