/*
 * Handles value changes on both wheels of a DatePickerBase. It works out the new year and week,
 * turns a wrap of the week wheel into a change of year, and then has the base clamp the date,
 * redraw the wheels and notify its listener, in that order.
 */
package com.uc.webkit.datepicker;

import android.widget.NumberPicker;

import com.pnf.dex2jar0;

final class DatePickerValueListener implements NumberPicker.OnValueChangeListener {

    final DatePickerBase base;

    DatePickerValueListener(DatePickerBase base) {
        this.base = base;
    }

    @Override
    public final void onValueChange(NumberPicker p1, int oldVal, int newVal) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        int year = base.getYear();
        int week = base.getWeek();

        if (p1 == base.weekPicker) {
            // Wrapping forward, for example from week 53 back to week 1 in 2020, moves to 2021 and
            // to the first week allowed there.
            if (oldVal == p1.getMaxValue() && newVal == p1.getMinValue()) {
                year++;
                week = base.getMinWeek(year);
            } else if (oldVal == p1.getMinValue() && newVal == p1.getMaxValue()) {
                year--;
                week = base.getMaxWeek(year);
            } else {
                week = newVal;
            }
        } else if (p1 == base.yearPicker) {
            // A new year keeps the old week number; applyDate then clamps the result into the
            // allowed range.
            year = newVal;
        } else {
            throw new IllegalArgumentException();
        }

        base.applyDate(year, week);
        base.updatePickers();
        base.notifyDateChanged();
    }
}
