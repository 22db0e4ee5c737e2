/*
 * A single instance passes the register flag to the online-state observer and remembers it.
 * isRegistered stays false until init(true) runs.
 */
package com.zennedor.lawyergiant.nim;

import com.zennedor.lawyergiant.nim.event.OnlineStateEventManager;

/**
 * Registers (or unregisters) the app's IM observers once the SDK is initialised.
 */
public class NIMInitManager {
    private static final NIMInitManager instance = new NIMInitManager();
    private boolean registered;

    public static NIMInitManager getInstance() {
        return instance;
    }

    public void init(boolean register) {
        OnlineStateEventManager.init(register);
        registered = register;
    }

    public boolean isRegistered() {
        return registered;
    }
}
