// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served here): small working wheel pickers with only the members the app calls.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * One to three linked wheels: the second shows the list for the first wheel's position, the
 * third the list for the first two. returnData hands the positions to the listener.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;
    private NumberPicker wheel1;
    private NumberPicker wheel2;
    private NumberPicker wheel3;

    public OptionsPickerView(Context context, ViewGroup decorView, int layoutRes, CustomListener customListener,
                             OnOptionsSelectListener listener) {
        super(context, decorView, layoutRes, customListener);
        this.listener = listener;
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        wheels.removeAllViews();
        wheel1 = addWheel();
        wheel2 = items2 != null ? addWheel() : null;
        wheel3 = items3 != null ? addWheel() : null;
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> refresh());
        if (wheel2 != null) {
            wheel2.setOnValueChangedListener((picker, oldVal, newVal) -> refresh());
        }
        fill(wheel1, items1);
        refresh();
    }

    /** Puts the first wheel at the given position (kept within the list). */
    public void setSelectOptions(int option1) {
        wheel1.setValue(Math.max(0, Math.min(option1, wheel1.getMaxValue())));
        refresh();
    }

    /**
     * With no listener set, this stub throws; Android-PickerView's returnData checks for a
     * listener and skips the call.
     */
    public void returnData() {
        listener.onOptionsSelect(wheel1.getValue(), wheel2 == null ? 0 : wheel2.getValue(),
                wheel3 == null ? 0 : wheel3.getValue(), null);
    }

    private void refresh() {
        int p1 = wheel1.getValue();
        if (wheel2 != null) {
            fill(wheel2, p1 < items2.size() ? items2.get(p1) : null);
        }
        if (wheel3 != null) {
            List<List<T>> areas = p1 < items3.size() ? items3.get(p1) : null;
            fill(wheel3, areas != null && wheel2.getValue() < areas.size() ? areas.get(wheel2.getValue()) : null);
        }
    }

    private static void fill(NumberPicker wheel, List<?> items) {
        int size = items == null ? 0 : items.size();
        String[] texts = new String[Math.max(1, size)];
        texts[0] = "";
        for (int i = 0; i < size; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
    }
}
