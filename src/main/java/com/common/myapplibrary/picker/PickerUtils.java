/*
 * Holds only a callback interface, with no state or logic of its own.
 */
package com.common.myapplibrary.picker;

/**
 * Picker callbacks shared by the app's pickers.
 */
public class PickerUtils {

    /** The text of what the user picked. */
    public interface OnSelectListener {
        void onSelect(String select);
    }
}
