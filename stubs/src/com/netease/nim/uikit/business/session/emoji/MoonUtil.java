// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit, not served here): a small working replacement with only the members the app calls.
package com.netease.nim.uikit.business.session.emoji;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/** Shows a message's text in a TextView (the stand-in has no emoji images, so tags stay text). */
public class MoonUtil {

    public static void identifyFaceExpression(Context context, View textView, String value, int align) {
        if (textView instanceof TextView) {
            ((TextView) textView).setText(value);
        }
    }
}
