package com.uc.webkit;

import static org.junit.Assert.assertEquals;

import com.uc.webkit.datepicker.WeekDatePicker;
import com.uc.webview.browser.interfaces.DateType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.Calendar;
import java.util.TimeZone;

/** The values a date input gets back from the picker, per input type. */
public class DateFormatterTest {
    private TimeZone saved;

    @Before
    public void useShanghaiTime() {
        saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void restore() {
        TimeZone.setDefault(saved);
    }

    @Test
    public void formatsEachInputType() {
        long noon = 1609473600000L; // 2021-01-01 12:00 at +08:00
        assertEquals("2021-01-01", DateFormatter.format(DateType.DATE, noon));
        assertEquals("12:00", DateFormatter.format(DateType.TIME, noon));
        assertEquals("2021-01", DateFormatter.format(DateType.MONTH, noon));
        assertEquals("2021-01-01 12:00+08:00", DateFormatter.format(DateType.DATETIME, noon));
        assertEquals("", DateFormatter.format(DateType.DATE, -1));
        assertEquals("", DateFormatter.format(DateType.DATE, Double.NaN));
    }

    @Test
    public void weekUsesTheIsoWeekYear() {
        // 1 January 2021 is a Friday: ISO 8601 puts it in week 53 of 2020.
        assertEquals("2020-W53", DateFormatter.format(DateType.WEEK, 1609473600000L));
        assertEquals("2021-W01", DateFormatter.format(DateType.WEEK, 1609732800000L)); // Mon 4 Jan
        // Tuesday 31 December 2024 is in week 1 of 2025.
        assertEquals("2025-W01", DateFormatter.format(DateType.WEEK, 1735617600000L));
    }

    @Test
    public void weekPickerOpensOnTheIsoWeek() {
        // The week input's picker opens on the value's ISO year and week, as the answer is written.
        Calendar lastDay = WeekDatePicker.millisToCalendar(1735617600000L); // Tue 31 Dec 2024
        assertEquals(2025, WeekDatePicker.getWeekYear(lastDay));
        assertEquals(1, WeekDatePicker.getWeekOfYear(lastDay));
        Calendar firstDay = WeekDatePicker.millisToCalendar(1609473600000L); // Fri 1 Jan 2021
        assertEquals(2020, WeekDatePicker.getWeekYear(firstDay));
        assertEquals(53, WeekDatePicker.getWeekOfYear(firstDay));
    }
}
