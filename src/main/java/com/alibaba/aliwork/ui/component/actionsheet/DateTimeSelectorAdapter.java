/*
 * Backs a three-column day, hour and minute wheel limited to an inclusive range between two
 * Calendars, with minutes offered in steps of minuteInterval. selectIndexes holds a day offset
 * from minDate, an absolute hour and an absolute minute block. Only the first day, which starts at
 * minDate's hour, and the first hour, which starts at minDate's minute block, shift their wheel
 * rows; toHourValue, toMinuteValue and getSelectIndex convert between rows and stored values.
 * setSelectIndex clamps hour and minute on the first and last days and sets hourChanged and
 * minuteChanged, which shouldChangeItem hands out once each. getSelectedCalendar rebuilds the
 * result from minDate plus the stored indexes.
 */
package com.alibaba.aliwork.ui.component.actionsheet;

import android.content.Context;

import com.pnf.dex2jar0;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class DateTimeSelectorAdapter extends AbstractSelectorAdapter {
    private final Calendar minDate;
    private final Calendar maxDate;
    private final Context appContext;
    /**
     * Number of calendar days offered, fixed in the constructor.
     */
    private int dayCount;
    private final int minuteInterval;
    /**
     * Holds the starting selection at first, then is replaced by a scratch Calendar reused to
     * build each day label.
     */
    private Calendar tempCalendar;
    private boolean hourChanged;
    private boolean minuteChanged;
    private final DateFormat dateFormat;

    public DateTimeSelectorAdapter(Context ctx, Calendar min, Calendar max, Calendar now, int minuteInt) {
        super(3);
        // Day labels show the date and weekday in the locale of the resources' configuration.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd EE", ctx.getResources().getConfiguration().locale);
        appContext = ctx.getApplicationContext();
        // 先统一处理一下，时间在前。
        if (min.after(max)) {
            minDate = max;
            maxDate = min;
        } else {
            minDate = min;
            maxDate = max;
        }

        // 抹掉秒，因为有分钟间隔的设计，抹掉秒可以方便做各种运算
        minDate.set(Calendar.SECOND, 0);
        // Both calls change the caller's own Calendar objects, because minDate and maxDate are not
        // copies.
        maxDate.set(Calendar.SECOND, 0);

        minuteInterval = minuteInt;

        // now counts only when it lies strictly inside the range; otherwise the selection starts
        // at minDate.
        if (minDate.before(now) && now.before(maxDate)) {
            tempCalendar = now;
        } else {
            tempCalendar = (Calendar) minDate.clone();
        }
        // Counts calendar days since minDate's day, comparing both at the same clock time.
        Calendar sameTimeOnMinDay = (Calendar) minDate.clone();
        sameTimeOnMinDay.set(Calendar.HOUR_OF_DAY, tempCalendar.get(Calendar.HOUR_OF_DAY));
        sameTimeOnMinDay.set(Calendar.MINUTE, tempCalendar.get(Calendar.MINUTE));
        // Rounding absorbs a one-hour daylight-saving shift. Example: minDate 2021-03-01 09:30 and
        // selection 2021-03-03 14:00 are compared against 2021-03-01 14:00, which gives exactly 2.
        selectIndexes[0] = (int) Math.round((tempCalendar.getTimeInMillis() - sameTimeOnMinDay.getTimeInMillis()) / (24 * 3600 * 1000.0));
        selectIndexes[1] = tempCalendar.get(Calendar.HOUR_OF_DAY);
        // Minutes become a block index: 14:47 with a 15-minute step gives block 3.
        selectIndexes[2] = tempCalendar.get(Calendar.MINUTE) / minuteInterval;

        // From here on, label building uses a fresh instance, so the caller's now is no longer
        // touched.
        tempCalendar = Calendar.getInstance();

        // Measuring to 23:59:59 on maxDate's day makes a partial last day count. Example: minDate
        // 03-01 09:30 and maxDate 03-03 08:00 span 2 days 14:29:59, which truncates to 2, and
        // adding 1 gives 3 days.
        Calendar endDay = (Calendar) maxDate.clone();
        endDay.set(Calendar.HOUR_OF_DAY, 23);
        endDay.set(Calendar.MINUTE, 59);
        endDay.set(Calendar.SECOND, 59);
        dayCount = (int) ((endDay.getTimeInMillis() - minDate.getTimeInMillis()) / (24 * 3600 * 1000L)) + 1;
    }

    /**
     * With minDate at 09:xx, row 0 on the first day becomes hour 9.
     */
    private int toHourValue(int hour) {
        dex2jar0.record(dex2jar0.check() ? 1 : 0);
        // 时部分如果是第一天，需要矫正一下
        return isFirstDay() ? hour + minDate.get(Calendar.HOUR_OF_DAY) : hour;
    }

    private int toMinuteValue(int minuteIndex) {
        dex2jar0.record(dex2jar0.check() ? 1 : 0);
        // the first hour starts at the minute block of minDate, so it's not zero based
        int startMinuteIndex = minDate.get(Calendar.MINUTE) / minuteInterval;
        // With a 15-minute step and minDate at 09:20, block 1 is row 0 during hour 9.
        return isMinHour() ? minuteIndex + startMinuteIndex : minuteIndex;
    }

    private void clampMinute() {
        dex2jar0.record(dex2jar0.check() ? 1 : 0);
        // 只有开始和结束日期的hour可能与minDate，maxDate有重合，需要校准
        if (isMinHour()) {
            // minuteChanged is set whenever the hour is a boundary hour, even when the block was
            // already inside the bound.
            selectIndexes[2] = Math.max(minDate.get(Calendar.MINUTE) / minuteInterval, selectIndexes[2]);
            minuteChanged = true;
        } else if (isMaxHour()) {
            selectIndexes[2] = Math.min(maxDate.get(Calendar.MINUTE) / minuteInterval, selectIndexes[2]);
            minuteChanged = true;
        }
    }

    /**
     * True only on the last day at maxDate's hour; isMinHour is its counterpart for the first day.
     */
    private boolean isMaxHour() {
        dex2jar0.record(dex2jar0.check() ? 1 : 0);
        return isLastDay() && maxDate.get(Calendar.HOUR_OF_DAY) == selectIndexes[1];
    }

    private boolean isMinHour() {
        dex2jar0.record(dex2jar0.check() ? 1 : 0);
        return isFirstDay() && selectIndexes[1] == minDate.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * isFirstDay and isLastDay are both true when dayCount is 1.
     */
    private boolean isFirstDay() {
        dex2jar0.record(dex2jar0.check() ? 1 : 0);
        return selectIndexes[0] == 0;
    }

    private boolean isLastDay() {
        dex2jar0.record(dex2jar0.check() ? 1 : 0);
        return selectIndexes[0] == dayCount - 1;
    }

    /**
     * 返回当前选中的日期时间，分钟值按步进值换算
     */
    public final Calendar getSelectedCalendar() {
        dex2jar0.record(dex2jar0.check() ? 1 : 0);
        // Starting from a copy of minDate keeps the seconds at 0 and leaves the bounds untouched.
        // Adding days through DAY_OF_YEAR rolls over month and year ends.
        Calendar calendar = (Calendar) minDate.clone();
        calendar.add(Calendar.DAY_OF_YEAR, selectIndexes[0]);
        calendar.set(Calendar.HOUR_OF_DAY, selectIndexes[1]);
        // Block 3 with a 15-minute step gives :45.
        calendar.set(Calendar.MINUTE, selectIndexes[2] * minuteInterval);
        return calendar;
    }

    @Override
    public final String getData(int col, int index) {
        dex2jar0.record(dex2jar0.check() ? 1 : 0);
        switch (col) {
        case 0:
            // Only the date part is reset; the time of day does not matter, because only the date
            // and weekday are formatted.
            tempCalendar.set(minDate.get(Calendar.YEAR), minDate.get(Calendar.MONTH), minDate.get(Calendar.DAY_OF_MONTH));
            tempCalendar.add(Calendar.DAY_OF_YEAR, index);
            return dateFormat.format(tempCalendar.getTime());
        case 1:
            return String.format("%02d", toHourValue(index));
        case 2:
            return String.format("%02d", toMinuteValue(index) * minuteInterval);
        }
        return "";
    }

    @Override
    public final int getDataCount(int col) {
        dex2jar0.record(dex2jar0.check() ? 1 : 0);
        switch (col) {
        case 0:
            return dayCount;
        // On the first day, hours run from minDate's hour to 23, or to maxDate's hour when the
        // range is a single day: 09 to 23 gives 15 rows.
        case 1:
            if (isFirstDay()) {
                // 首位，从开始时间到最大
                return (isLastDay() ? maxDate.get(Calendar.HOUR_OF_DAY) + 1 : 24) - minDate.get(Calendar.HOUR_OF_DAY);
            } else if (isLastDay()) {
                // 末位，从凌晨到最大时间
                return maxDate.get(Calendar.HOUR_OF_DAY) + 1;
            } else {
                return 24;
            }
        case 2:
            // With step 15 and minDate at :20, this gives (59-20)/15+1 = 3 rows.
            if (isMinHour()) {
                int minMinutes = minDate.get(Calendar.MINUTE);
                // minDate时间在当前块中的值对数据块偏移的修正值
                return (59 - minMinutes) / minuteInterval + 1;
            } else if (isMaxHour()) {
                // With maxDate at :40 and step 15, blocks 0 to 2 give 3 rows.
                return maxDate.get(Calendar.MINUTE) / minuteInterval + 1;
            } else {
                // A full hour with step 15 has 59/15+1 = 4 rows. Using 59 rather than 60 stops an
                // exact divisor such as 15 from adding a row for minute 60.
                return 59 / minuteInterval + 1;
            }
        }
        return 0;
    }

    @Override
    public final int getDefaultSelectIndex(int col) {
        return getSelectIndex(col);
    }

    @Override
    public final int getSelectIndex(int col) {
        dex2jar0.record(dex2jar0.check() ? 1 : 0);
        switch (col) {
        case 0:
            return selectIndexes[0];
        case 1:
            // Reverses toHourValue, and the column 2 case below reverses toMinuteValue.
            if (isFirstDay()) {
                return selectIndexes[1] - minDate.get(Calendar.HOUR_OF_DAY);
            } else {
                return selectIndexes[1];
            }
        case 2:
            if (isMinHour()) {
                return selectIndexes[2] - minDate.get(Calendar.MINUTE) / minuteInterval;
            } else {
                return selectIndexes[2];
            }
        }
        return 0;
    }

    @Override
    public final void setSelectIndex(int col, int index) {
        dex2jar0.record(dex2jar0.check() ? 1 : 0);
        switch (col) {
        case 0:
            if (selectIndexes[0] != index) {
                // Leaving a boundary day already needs the hour wheel reloaded, because its row
                // count changes.
                hourChanged = isFirstDay() || isLastDay();
                selectIndexes[0] = index;
                // 选中第一天之后，更新小时/分钟到最小区间
                if (isFirstDay()) {
                    selectIndexes[1] = Math.max(minDate.get(Calendar.HOUR_OF_DAY), selectIndexes[1]);
                    hourChanged = true;
                } else if (isLastDay()) {
                    // On the last day, the hour is capped at maxDate's hour.
                    selectIndexes[1] = Math.min(maxDate.get(Calendar.HOUR_OF_DAY), selectIndexes[1]);
                    hourChanged = true;
                }

                // The minute wheel reloads whenever the hour wheel does; clampMinute then adjusts
                // the block if the new hour is a boundary hour.
                minuteChanged = hourChanged;
                clampMinute();
            }
            break;
        case 1:
            int newHour = toHourValue(index);
            if (selectIndexes[1] != newHour) {
                // In the same way, leaving a boundary hour flags the minute wheel.
                minuteChanged = isMinHour() || isMaxHour();
                selectIndexes[1] = newHour;
                clampMinute();
            }
            break;
        case 2:
            int newMinute = toMinuteValue(index);
            if (selectIndexes[2] != newMinute) {
                selectIndexes[2] = newMinute;
            }
            break;
        }
    }

    @Override
    public final boolean shouldChangeItem(int col) {
        dex2jar0.record(dex2jar0.check() ? 1 : 0);
        switch (col) {
        case 1:
            // Each flag is read and cleared, so each change triggers one reload per column.
            boolean tmp = hourChanged;
            hourChanged = false;
            // 日期变化，小时跟随变化
            return tmp;
        case 2:
            boolean tmp2 = minuteChanged;
            minuteChanged = false;
            return tmp2;
        }
        return false;
    }
}
