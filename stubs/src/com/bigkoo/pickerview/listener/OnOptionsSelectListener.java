// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served here): small working wheel pickers with only the members the app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** The positions chosen on each wheel (0 for wheels not shown). */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
