// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served here): small working wheel pickers with only the members the app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Given the picker's own top bar (the layout of setLayoutRes) to wire up its buttons. */
public interface CustomListener {
    void customLayout(View v);
}
