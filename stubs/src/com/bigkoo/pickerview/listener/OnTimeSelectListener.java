// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served here): small working wheel pickers with only the members the app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** The date and time chosen. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
