// Stand-in for OPPO (Heytap) push (not served here): a push service that can't be had; it records that it was set up.
package com.heytap.msp.push;

import android.content.Context;

public class HeytapPushManager {
    private static boolean initialized;

    /**
     * needLog is ignored here; the Heytap SDK uses it to switch on its logging.
     */
    public static void init(Context context, boolean needLog) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
