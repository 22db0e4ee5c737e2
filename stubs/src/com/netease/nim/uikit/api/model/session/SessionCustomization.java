// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit, not served here): a small working replacement with only the members the app calls.
package com.netease.nim.uikit.api.model.session;

import com.netease.nim.uikit.business.session.actions.BaseAction;

import java.io.Serializable;
import java.util.ArrayList;

/** How a chat screen is customized: the extra actions offered under its input. */
public class SessionCustomization implements Serializable {
    public ArrayList<BaseAction> actions;
}
