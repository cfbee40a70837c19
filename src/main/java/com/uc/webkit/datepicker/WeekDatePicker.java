/*
 * Week picker based on ISO 8601 weeks, with Monday as the first day and four days needed in week
 * 1. It maps a week year and week number to a Calendar and back, and it bounds the wheels by the
 * week years and weeks of the min and max dates. Every date it chooses is clamped in applyDate.
 * The constructor opens on the current week with no listener.
 */
package com.uc.webkit.datepicker;

import android.content.Context;

import com.pnf.dex2jar0;

import java.util.Calendar;

public final class WeekDatePicker extends DatePickerBase {

    public WeekDatePicker(Context context, double minDate, double maxDate) {
        super(context, minDate, maxDate);

        Calendar calendar = Calendar.getInstance();

        // These two settings give ISO weeks; each calendar here must carry them, or WEEK_OF_YEAR
        // disagrees between calendars.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setMinimalDaysInFirstWeek(4);

        calendar.setTimeInMillis(System.currentTimeMillis());

        int year = getWeekYear(calendar);
        int week = getWeekOfYear(calendar);

        init(year, week, null);
    }

    /**
     * Corrects the calendar year to the ISO week year. 1 January in week 53 of the old year counts
     * as the previous year, and a late-December day in week 1 counts as the next year.
     */
    public static int getWeekYear(Calendar calendar) {
        int year = calendar.get(Calendar.YEAR);

        int month = calendar.get(Calendar.MONTH);
        int week = calendar.get(Calendar.WEEK_OF_YEAR);
        if (month == Calendar.JANUARY && week > 51) {
            year--;
        } else if (month == Calendar.DECEMBER && week == 1) {
            year++;
        }

        return year;
    }

    public static Calendar millisToCalendar(double millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setMinimalDaysInFirstWeek(4);
        calendar.setTimeInMillis((long) millis);
        return calendar;
    }

    public static Calendar createWeekCalendar(int year, int week) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();

        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setMinimalDaysInFirstWeek(4);

        // The Saturday of ISO week 1 always falls in January of that year, while its Monday can be
        // in late December, so Saturday keeps the date inside the given year.
        if (week == 1) {
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
        } else {
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        }

        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.WEEK_OF_YEAR, week);

        return calendar;
    }

    private static int getWeeksInYear(int year) {
        // Week 20 lies well inside the year, and the actual maximum of WEEK_OF_YEAR for it is that
        // year's count of weeks, 52 or 53.
        Calendar calendar = createWeekCalendar(year, 20);
        return calendar.getActualMaximum(Calendar.WEEK_OF_YEAR);
    }

    public static int getWeekOfYear(Calendar calendar) {
        // The ISO week as it stands, to go with getWeekYear: 31 December 2024 is week 1 of 2025.
        return calendar.get(Calendar.WEEK_OF_YEAR);
    }

    @Override
    protected final int getMaxWeek(int year) {
        // 如果是结束日期
        if (year == getWeekYear(getMaxDate())) {
            return getWeekOfYear(getMaxDate());
        }
        return getWeeksInYear(year);
    }

    @Override
    protected final Calendar calendarFromMillis(double millis) {
        return millisToCalendar(millis);
    }

    @Override
    protected final void applyDate(int year, int week) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        Calendar cal = createWeekCalendar(year, week);
        // A week outside the bounds is replaced by the bound calendar itself, so current then
        // equals the bound and updatePickers stops the week wheel from wrapping.
        if (cal.before(getMinDate())) {
            setCurrent(getMinDate());
        } else if (cal.after(getMaxDate())) {
            setCurrent(getMaxDate());
        } else {
            setCurrent(cal);
        }
    }

    @Override
    public final int getWeek() {
        return getWeekOfYear(getCurrent());
    }

    @Override
    protected final int getMinWeek(int year) {
        // 如果是开始日期
        if (year == getWeekYear(getMinDate())) {
            return getWeekOfYear(getMinDate());
        }
        return 1;
    }

    @Override
    protected final int getMaxYear() {
        return getWeekYear(getMaxDate());
    }

    @Override
    protected final int getMinYear() {
        return getWeekYear(getMinDate());
    }

    @Override
    public final int getYear() {
        return getWeekYear(getCurrent());
    }
}
