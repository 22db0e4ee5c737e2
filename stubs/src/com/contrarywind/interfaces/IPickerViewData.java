// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served here): small working wheel pickers with only the members the app calls.
package com.contrarywind.interfaces;

/** An item that gives the text a picker wheel shows for it. */
public interface IPickerViewData {
    String getPickerViewText();
}
