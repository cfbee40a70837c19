package com.uc.webkit;

import com.uc.webview.browser.interfaces.DateType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DateFormatter {
    private static String formatMillis(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    public static String format(DateType type, double value) {
String result = "";
// value is epoch milliseconds. -1 returns "", and so does NaN, which casts to 0 and then fails the
// NaN check.
long millis = (long)value;
if(-1L != millis) {
    if (Double.isNaN(value))
        return result;

switch(type) {
case DATE: {
result = DateFormatter.formatMillis(millis, "yyyy-MM-dd");
break;
}
case TIME: {
result = DateFormatter.formatMillis(millis, "HH:mm");
break;
}
case MONTH: {
result = DateFormatter.formatMillis(millis, "yyyy-MM");
break;
}
case LOCAL: {
result = DateFormatter.formatMillis(millis, "yyyy-MM-dd HH:mm");
break;
}
case DATETIME: {
result = DateFormatter.formatMillis(millis, "yyyy-MM-dd HH:mmZZZZZ");
int length = result.length();
// Turn a zone offset like +0800 into +08:00
if(!result.substring(length - 3, length - 2).equals(":")) {
result = result.substring(0, length - 2) + ":" + result.substring(length - 2);
}

break;
}
case WEEK: {
Calendar calendar = Calendar.getInstance();
calendar.clear();
// Monday as first day and at least four days in week one give ISO-8601 week numbers.
calendar.setFirstDayOfWeek(2);
calendar.setMinimalDaysInFirstWeek(4);
calendar.setTimeInMillis(millis);
// Fields 1, 2 and 3 are Calendar.YEAR, MONTH and WEEK_OF_YEAR. The year is the ISO week-year:
// early January days in week 52/53 belong to the year before, late December days in week 1 to
// the year after. The result is a four-digit year, "-W", then a two-digit week.
int week = calendar.get(3);
int year = calendar.get(1);
if (week >= 52 && calendar.get(2) == Calendar.JANUARY) {
    year--;
} else if (week == 1 && calendar.get(2) == Calendar.DECEMBER) {
    year++;
}
result = String.format("%04d-W%02d", Integer.valueOf(year), Integer.valueOf(week));
break;
}
default: {
return "";
}
}

return result;
}

return result;
}
}
