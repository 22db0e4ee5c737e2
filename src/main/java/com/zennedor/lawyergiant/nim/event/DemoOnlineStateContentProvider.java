/*
 * Labels an account 在线 only when its last recorded state is Login, and 离线 otherwise.
 */
package com.zennedor.lawyergiant.nim.event;

/**
 * 在线状态的显示文字
 */
public class DemoOnlineStateContentProvider {

    public String getDetailDisplay(String account) {
        return OnlineStateEventManager.isOnline(account) ? "在线" : "离线";
    }
}
