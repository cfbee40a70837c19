/*
 * Turns a millisecond timestamp into a short label for message rows. Today's messages show a clock
 * time, and the previous day within the same month shows a localized "yesterday" string. Anything
 * else shows a two-digit-year date. Each instance owns its two formatters and the Context used to
 * look up the string.
 */
package com.alibaba.aliwork.bundle.message.ui;

import android.content.Context;

import com.alibaba.aliwork.bundle.message.Strings;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class MessageDateFormatter {

    private final DateFormat dateFormat = new SimpleDateFormat("yy-MM-dd");
    private final DateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private final Context context;

    public MessageDateFormatter(Context ctx) {
        context = ctx;
    }

    public final String formatTime(long timestamp) {
        Calendar current = Calendar.getInstance();
        Calendar thatDay = Calendar.getInstance();
        thatDay.setTimeInMillis(timestamp);
        // Only a matching year and month can reach the today and yesterday cases. If now is the
        // 5th, a message from the 4th gives yesterday and one from the 3rd gives yy-MM-dd. If now
        // is the 1st, a message from the last day of the previous month also gives yy-MM-dd.
        if (current.get(Calendar.YEAR) == thatDay.get(Calendar.YEAR) && current.get(Calendar.MONTH) == thatDay.get(Calendar.MONTH)) {
            if (current.get(Calendar.DAY_OF_MONTH) == thatDay.get(Calendar.DAY_OF_MONTH)) {
                return timeFormat.format(thatDay.getTime());
            } else if (current.get(Calendar.DAY_OF_MONTH) == thatDay.get(Calendar.DAY_OF_MONTH) + 1) {
                return context.getString(Strings.message_yesterday);
            } else {
                return dateFormat.format(thatDay.getTime());
            }
        } else {
            return dateFormat.format(thatDay.getTime());
        }
    }
}
