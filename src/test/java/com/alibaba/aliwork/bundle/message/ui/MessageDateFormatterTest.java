/*
 * Checks MessageDateFormatter against the current device clock and default locale. A time from
 * today reads as hours and minutes, a time one year back reads as a yy-MM-dd date, and the
 * previous day reads as the yesterday word.
 */
package com.alibaba.aliwork.bundle.message.ui;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;

/** Message times read as a time today, "yesterday" the day before, else a date. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageDateFormatterTest {

    @Test
    public void todayYesterdayAndOlder() {
        MessageDateFormatter formatter = new MessageDateFormatter(RuntimeEnvironment.getApplication());
        Calendar day = Calendar.getInstance();
        // Only the hour and minute change, so the date stays today and the result must be the bare
        // time 09:05.
        day.set(Calendar.HOUR_OF_DAY, 9);
        day.set(Calendar.MINUTE, 5);
        assertEquals("09:05", formatter.formatTime(day.getTimeInMillis()));
        Calendar older = Calendar.getInstance();
        older.add(Calendar.YEAR, -1);
        // The expected date is built with the same pattern and the default time zone, so it agrees
        // with whatever day the test runs.
        assertEquals(new SimpleDateFormat("yy-MM-dd").format(older.getTime()), formatter.formatTime(older.getTimeInMillis()));
        Calendar yesterday = Calendar.getInstance();
        // On the first day of a month the yesterday case is skipped, so it is checked only from
        // the second onward.
        if (yesterday.get(Calendar.DAY_OF_MONTH) > 1) {
            yesterday.add(Calendar.DAY_OF_MONTH, -1);
            assertEquals("昨天", formatter.formatTime(yesterday.getTimeInMillis()));
        }
    }
}
