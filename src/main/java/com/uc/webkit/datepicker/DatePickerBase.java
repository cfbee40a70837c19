/*
 * Builds a two-wheel date picker, a week wheel to the left of a year wheel, and keeps the selected
 * date in a Calendar clamped between a minimum and a maximum date. Subclasses decide how week
 * numbers, year bounds and millisecond conversion work through the abstract hooks. The base class
 * only wires the wheels and redraws them. A wheel change goes through DatePickerValueListener,
 * which calls applyDate, then updatePickers, then notifyDateChanged. init must run before the
 * wheels show a valid range.
 */
package com.uc.webkit.datepicker;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.pnf.dex2jar0;
import com.uc.webkit.ui.DimensionUtils;

import java.util.Calendar;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public abstract class DatePickerBase extends FrameLayout {

    /**
     * Stays null until init supplies one, so until then notifyDateChanged only sends the
     * accessibility event.
     */
    private OnDateChangedListener listener;
    /**
     * The shown date; after clamping in a subclass it can be the very same object as minDate or
     * maxDate, which the wrap check in updatePickers relies on through equals.
     */
    private Calendar current;
    private Calendar minDate;
    private Calendar maxDate;
    final NumberPicker weekPicker;
    final NumberPicker yearPicker;

    public DatePickerBase(Context context, double minDate, double maxDate) {
        super(context, null, android.R.attr.datePickerStyle);
        LinearLayout layout = new LinearLayout(context);
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        flp.gravity = Gravity.CENTER_HORIZONTAL;
        layout.setLayoutParams(flp);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);

        LinearLayout mSpinners = new LinearLayout(context);
        LinearLayout.LayoutParams lllp =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
        lllp.weight = 1.0F;
        mSpinners.setOrientation(LinearLayout.HORIZONTAL);
        mSpinners.setGravity(Gravity.CENTER);

        layout.addView(mSpinners, lllp);

        final float density = context.getResources().getDisplayMetrics().density;
        // These ids are how the constructor finds the wheels again below; the week wheel is added
        // first, so it sits to the left of the year wheel.
        createNumberPicker(context, 0x1b59, mSpinners, density);
        createNumberPicker(context, 0x1b5a, mSpinners, density);
        this.addView(layout);
        DatePickerValueListener valueListener = new DatePickerValueListener(this);
        current = Calendar.getInstance();
        // An empty or inverted range falls back to 1 January of year 0 through 1 January 9999;
        // set(y, m, d) keeps the current time of day on both calendars.
        if (minDate >= maxDate) {
            this.minDate = Calendar.getInstance();
            this.minDate.set(0, 0, 1);
            this.maxDate = Calendar.getInstance();
            this.maxDate.set(9999, 0, 1);
        } else {
            // This subclass hook runs while the superclass constructor is still executing, so it
            // must not rely on the subclass's own instance fields.
            this.minDate = calendarFromMillis(minDate);
            this.maxDate = calendarFromMillis(maxDate);
        }
        weekPicker = (NumberPicker) findViewById(0x1b59);
        // Holding the week wheel steps every 200 ms, and the year wheel steps twice as fast at 100
        // ms.
        weekPicker.setOnLongPressUpdateInterval(200L);
        weekPicker.setOnValueChangedListener(valueListener);
        yearPicker = (NumberPicker) findViewById(0x1b5a);
        yearPicker.setOnLongPressUpdateInterval(100L);
        yearPicker.setOnValueChangedListener(valueListener);
    }

    private static NumberPicker createNumberPicker(
            Context context, int id, ViewGroup parent, float density) {
        final NumberPicker picker = new NumberPicker(context);
        picker.setId(id);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        param.setMargins(
                DimensionUtils.dpToPx(16.f, density),
                0,
                DimensionUtils.dpToPx(16.f, density),
                0
        );
        picker.setFocusable(true);
        picker.setFocusableInTouchMode(true);
        parent.addView(picker, param);
        return picker;
    }

    protected abstract int getMaxWeek(int year);

    protected abstract Calendar calendarFromMillis(double millis);

    /**
     * Rebuilds both wheels from current: the week range comes from the year's allowed weeks and
     * the year range from the min and max dates.
     */
    protected void updatePickers() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Drops any text labels so the wheel shows plain week numbers for the new range.
        weekPicker.setDisplayedValues(null);
        weekPicker.setMinValue(getMinWeek(this.getYear()));
        weekPicker.setMaxValue(getMaxWeek(this.getYear()));
        // The week wheel wraps only when current is not at either bound, and the value listener
        // reads a wrap from max to min, or min to max, as a change of year.
        weekPicker.setWrapSelectorWheel(
                !current.equals(minDate) &&
                        !current.equals(maxDate)
        );
        yearPicker.setMinValue(getMinYear());
        yearPicker.setMaxValue(getMaxYear());
        yearPicker.setWrapSelectorWheel(false);

        // The values are set after the ranges, so each value is placed within the new bounds.
        yearPicker.setValue(this.getYear());
        weekPicker.setValue(this.getWeek());
    }

    protected abstract void applyDate(int year, int week);

    /**
     * Order matters: the date is clamped and the wheels are filled before the listener is stored,
     * so setting up never reports a change.
     */
    public final void init(int year, int week, OnDateChangedListener listener) {
        this.applyDate(year, week);
        updatePickers();
        this.listener = listener;
    }

    protected final void setCurrent(Calendar current) {
        this.current = current;
    }

    public abstract int getWeek();

    protected abstract int getMinWeek(int year);

    protected abstract int getMaxYear();

    protected abstract int getMinYear();

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        // Fills the event from this view alone and returns true, so the child wheels add no text
        // of their own.
        this.onPopulateAccessibilityEvent(event);
        return true;
    }

    public int getYear() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        return current.get(Calendar.YEAR);
    }

    protected final Calendar getMaxDate() {
        return maxDate;
    }

    protected final Calendar getMinDate() {
        return minDate;
    }

    protected final Calendar getCurrent() {
        return current;
    }

    protected final NumberPicker getWeekPicker() {
        return weekPicker;
    }

    /**
     * Runs after every wheel change: a selection event first, then the listener with the
     * subclass's year and week.
     */
    protected final void notifyDateChanged() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        this.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
        if (listener != null) {
            listener.onDateChanged(this.getYear(), this.getWeek());
        }
    }

    @Override
    public void onPopulateAccessibilityEvent(AccessibilityEvent event) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        super.onPopulateAccessibilityEvent(event);
        // Speaks the full date with its year, taken from current, including when current was
        // clamped to a bound.
        String selectedDateUtterance = DateUtils.formatDateTime(this.getContext(),
                current.getTimeInMillis(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
        event.getText().add(selectedDateUtterance);
    }

    public interface OnDateChangedListener {
        void onDateChanged(int year, int week);
    }

}
