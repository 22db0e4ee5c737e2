// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served here): small working wheel pickers with only the members the app calls.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Wheels for the parts of a date and time that type turns on (year, month, day, hour, minute,
 * second), each value followed by its label. They start at date; the chosen moment is kept
 * within the range given. returnData hands it to the listener.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final OnTimeSelectListener listener;
    private final Calendar date;
    private final Calendar start;
    private final Calendar end;
    private final NumberPicker[] wheelOf = new NumberPicker[6];

    public TimePickerView(Context context, ViewGroup decorView, int layoutRes, CustomListener customListener,
                          OnTimeSelectListener listener, boolean[] type, String[] labels,
                          Calendar date, Calendar start, Calendar end) {
        super(context, decorView, layoutRes, customListener);
        this.listener = listener;
        this.date = date != null ? (Calendar) date.clone() : Calendar.getInstance();
        this.start = start;
        this.end = end;
        for (int i = 0; i < FIELDS.length; i++) {
            // A null type turns on all six wheels here, while Android-PickerView's default shows
            // only year, month and day.
            if (type == null || type[i]) {
                NumberPicker wheel = addWheel();
                String label = labels != null && labels[i] != null ? labels[i] : "";
                wheel.setFormatter(value -> value + label);
                wheelOf[i] = wheel;
            }
        }
        setRange(0, start != null ? start.get(Calendar.YEAR) : 1900, end != null ? end.get(Calendar.YEAR) : 2100);
        setRange(1, 1, 12);
        setRange(3, 0, 23);
        setRange(4, 0, 59);
        setRange(5, 0, 59);
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheelOf[i] != null && i != 2) {
                wheelOf[i].setValue(this.date.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            }
        }
        updateDays();
        if (wheelOf[2] != null) {
            wheelOf[2].setValue(this.date.get(Calendar.DAY_OF_MONTH));
        }
        if (wheelOf[0] != null) {
            wheelOf[0].setOnValueChangedListener((picker, oldVal, newVal) -> updateDays());
        }
        if (wheelOf[1] != null) {
            wheelOf[1].setOnValueChangedListener((picker, oldVal, newVal) -> updateDays());
        }
    }

    private void setRange(int index, int min, int max) {
        if (wheelOf[index] != null) {
            wheelOf[index].setMinValue(min);
            wheelOf[index].setMaxValue(max);
        }
    }

    private void updateDays() {
        Calendar month = chosen();
        month.set(Calendar.DAY_OF_MONTH, 1);
        setRange(2, 1, month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** date with the wheels' values put in. */
    private Calendar chosen() {
        Calendar c = (Calendar) date.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheelOf[i] != null) {
                c.set(FIELDS[i], wheelOf[i].getValue() - (i == 1 ? 1 : 0));
            } else if (i == 2) {
                c.set(Calendar.DAY_OF_MONTH, Math.min(date.get(Calendar.DAY_OF_MONTH), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
            }
        }
        return c;
    }

    /**
     * With no listener set, this stub throws; Android-PickerView's returnData checks for a
     * listener first.
     */
    public void returnData() {
        Calendar c = chosen();
        // The range is applied only to the returned moment here; Android-PickerView also limits
        // the months and days the wheels offer at the range's ends.
        if (start != null && c.before(start)) {
            c = (Calendar) start.clone();
        }
        if (end != null && c.after(end)) {
            c = (Calendar) end.clone();
        }
        listener.onTimeSelect(c.getTime(), null);
    }
}
