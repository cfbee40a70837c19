/*
 * Backs a three-column year, month and day wheel limited to an inclusive range between two
 * Calendars. The chosen date is kept twice: in selectIndexes, as a year offset from minDate, a
 * zero-based absolute month and an absolute day of month, and in the selected Calendar. toMonth
 * and toDay turn a wheel row into those absolute values, and getSelectIndex turns them back; rows
 * are shifted only in minDate's year and month. setSelectIndex moves the date, pulls month and day
 * back into range, and raises a changed flag that shouldChangeItem reports so the month and day
 * wheels can reload. Column 1 should be asked before column 2, because only the column 2 query
 * clears the flag.
 */
package com.alibaba.aliwork.ui.component.actionsheet;

import android.content.Context;

import com.alibaba.aliwork.R;
import com.pnf.dex2jar0;

import java.util.Calendar;

public final class DateSelectorAdapter extends AbstractSelectorAdapter {
    /**
     * 选择器中日期中允许的最小值
     */
    private final Calendar minDate;
    /**
     * 选择器中日期中允许的最大值
     */
    private final Calendar maxDate;
    /**
     * 当前选中的日期值(minDate的父月有可能不会是完整的)
     */
    public Calendar selected;
    /**
     * 用于通知Textwheel Item的数据值需要调整
     */
    private boolean changed;
    /**
     * Application context used only to load the label strings.
     */
    private final Context appContext;

    @SuppressWarnings("cast")
    public DateSelectorAdapter(Context ctx, Calendar min, Calendar max, Calendar now) {
        super(3);
        appContext = ctx.getApplicationContext();
        // 先统一处理一下，时间在前。
        if(min.after(max)){
            // Swapping keeps minDate no later than maxDate, which every count and offset below
            // relies on. The caller's own Calendar objects are kept, not copies.
            minDate = max;
            maxDate = min;
        }else{
            minDate = min;
            maxDate = max;
        }

        // 尝试将默认选中的时间设定为当前时间
        if (minDate.before(now) && maxDate.before(now) == false) {
            selected = now;
        } else {
            selected = (Calendar) minDate.clone();
        }
        // Example: range 2020-03-15 to 2022-06-10 with now 2021-08-20 gives indexes 1, 7 and 20.
        // Month and day are stored as absolute values, not as wheel rows.
        selectIndexes[0] = selected.get(Calendar.YEAR) - minDate.get(Calendar.YEAR);
        selectIndexes[1] = selected.get(Calendar.MONTH);
        selectIndexes[2] = selected.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Turns a day-wheel row into a day of month. In minDate's year and month the wheel starts at
     * minDate's day, so with minDate on the 15th, row 0 gives 15. In any other month, row 0 gives
     * 1.
     */
    private int toDay(int day) {
        dex2jar0.record(dex2jar0.check() ? 1 : 0);
        if (selected.get(Calendar.YEAR) == minDate.get(Calendar.YEAR) && selected.get(Calendar.MONTH) == minDate.get(Calendar.MONTH)) {
            return minDate.get(Calendar.DATE) + day;
        } else {
            return day + 1;
        }
    }

    /**
     * Keeps the day inside the days allowed for the selected year and month. In minDate's month it
     * is capped at the month length and raised to at least minDate's day. In maxDate's month it is
     * capped at maxDate's day. Elsewhere it is capped at the month length, so day 31 becomes 28 in
     * a non-leap February.
     */
    private void clampDay() {
        dex2jar0.record(dex2jar0.check() ? 1 : 0);
        // selected的年月份可能不正确，每次调整年月份或天之前调用该函数修正这个数据
        if (selected.get(Calendar.YEAR) == minDate.get(Calendar.YEAR) && selected.get(Calendar.MONTH) == minDate.get(Calendar.MONTH)) {
            int tmpDay = Math.min(selected.getActualMaximum(Calendar.DAY_OF_MONTH), selectIndexes[2]);
            selectIndexes[2] = Math.max(minDate.get(Calendar.DATE), tmpDay);
        } else if (selected.get(Calendar.YEAR) == maxDate.get(Calendar.YEAR) && selected.get(Calendar.MONTH) == maxDate.get(Calendar.MONTH)) {
            selectIndexes[2] = Math.min(maxDate.get(Calendar.DATE), selectIndexes[2]);
        } else {
            selectIndexes[2] = Math.min(selected.getActualMaximum(Calendar.DAY_OF_MONTH), selectIndexes[2]);
        }

        selected.set(Calendar.DAY_OF_MONTH, selectIndexes[2]);
    }

    @SuppressWarnings("cast")
    private int toMonth(int month) {
        dex2jar0.record(dex2jar0.check() ? 1 : 0);
        if (selected.get(Calendar.YEAR) == minDate.get(Calendar.YEAR)) {
            return (month + minDate.get(Calendar.MONTH));
        } else {
            return month;
        }
    }

    @Override
    public final String getData(int col, int index) {
        dex2jar0.record(dex2jar0.check() ? 1 : 0);
        // Each row becomes a label from a string resource: the year is minDate's year plus the
        // row, the month is shown one-based, and the day comes from toDay. Any other column yields
        // an empty label.
        switch (col) {
        case 0:
            return appContext.getString(R.string.actionsheet_date_year, minDate.get(Calendar.YEAR) + index);
        case 1:
            return appContext.getString(R.string.actionsheet_date_month, toMonth(index) + 1);
        case 2:
            return appContext.getString(R.string.actionsheet_date_day, toDay(index));
        }
        return "";
    }

    @Override
    @SuppressWarnings("cast")
    public final int getDataCount(int col) {
        dex2jar0.record(dex2jar0.check() ? 1 : 0);
        switch (col) {
        case 0:
            // A range from 2020 to 2022 gives 3 year rows.
            return (maxDate.get(Calendar.YEAR) - minDate.get(Calendar.YEAR)) + 1;
        case 1:
            // Within a single year, the wheel holds minDate's month through maxDate's month. In
            // minDate's year it runs to December, so April (3) gives 9 rows. In maxDate's year it
            // runs from January to maxDate's month.
            if (maxDate.get(Calendar.YEAR) == minDate.get(Calendar.YEAR)) {
                return maxDate.get(Calendar.MONTH) - minDate.get(Calendar.MONTH) + 1;
            } else if (selected.get(Calendar.YEAR) == minDate.get(Calendar.YEAR)) {
                // min
                return 12 - minDate.get(Calendar.MONTH);
            } else if (selected.get(Calendar.YEAR) == maxDate.get(Calendar.YEAR)) {
                // max
                return maxDate.get(Calendar.MONTH) + 1;
            } else {
                return 12;
            }
        case 2:
            // Day counts follow the same pattern and use the selected month's actual length. With
            // minDate on the 15th of a 31-day month, its month has 17 rows.
            if (maxDate.get(Calendar.YEAR) == minDate.get(Calendar.YEAR)) {
                if (maxDate.get(Calendar.MONTH) == minDate.get(Calendar.MONTH)) {
                    // 在一个月之内，直接相减
                    return maxDate.get(Calendar.DAY_OF_MONTH) - minDate.get(Calendar.DAY_OF_MONTH) + 1;
                } else if (selected.get(Calendar.MONTH) == minDate.get(Calendar.MONTH)) {
                    // min: 起始日到月底
                    return selected.getActualMaximum(Calendar.DAY_OF_MONTH) - minDate.get(Calendar.DAY_OF_MONTH) + 1;
                } else if (selected.get(Calendar.MONTH) == maxDate.get(Calendar.MONTH)) {
                    // max: 月初到日期
                    return maxDate.get(Calendar.DAY_OF_MONTH);
                } else {
                    // middle: 1到月底
                    return selected.getActualMaximum(Calendar.DAY_OF_MONTH);
                }
            } else if (selected.get(Calendar.YEAR) == minDate.get(Calendar.YEAR)) {
                // min
                if (selected.get(Calendar.MONTH) == minDate.get(Calendar.MONTH)) {
                    // min: 起始日到月底
                    return selected.getActualMaximum(Calendar.DAY_OF_MONTH) - minDate.get(Calendar.DAY_OF_MONTH) + 1;
                } else {
                    // middle
                    return selected.getActualMaximum(Calendar.DAY_OF_MONTH);
                }
            } else if (selected.get(Calendar.YEAR) == maxDate.get(Calendar.YEAR)) {
                // max
                if (selected.get(Calendar.MONTH) == maxDate.get(Calendar.MONTH)) {
                    // max: 月初到日期
                    return maxDate.get(Calendar.DAY_OF_MONTH);
                } else {
                    // middle
                    return selected.getActualMaximum(Calendar.DAY_OF_MONTH);
                }
            } else {
                // middle
                return selected.getActualMaximum(Calendar.DAY_OF_MONTH);
            }
        }
        return 0;
    }

    @Override
    public final int getDefaultSelectIndex(int col) {
        // The wheel's first row is simply the current selection.
        return getSelectIndex(col);
    }

    @Override
    @SuppressWarnings("cast")
    public final int getSelectIndex(int col) {
        dex2jar0.record(dex2jar0.check() ? 1 : 0);
        switch (col) {
        case 0:
            return selectIndexes[0];
        case 1:
            // Reverses toMonth: absolute month 5, in a minDate year that starts in April, is row
            // 2.
            if (selected.get(Calendar.YEAR) == minDate.get(Calendar.YEAR)) {
                return selectIndexes[1] - (minDate.get(Calendar.MONTH));
            } else {
                return selectIndexes[1];
            }
        case 2:
            // Reverses toDay: day 20 in minDate's month, starting on the 15th, is row 5. In other
            // months, day 20 is row 19.
            if (selected.get(Calendar.YEAR) == minDate.get(Calendar.YEAR) && selected.get(Calendar.MONTH) == minDate.get(Calendar.MONTH)) {
                return selectIndexes[2] - minDate.get(Calendar.DATE);
            } else {
                return selectIndexes[2] - 1;
            }
        }
        return 0;
    }

    @Override
    @SuppressWarnings("cast")
    public final void setSelectIndex(int col, int index) {
        dex2jar0.record(dex2jar0.check() ? 1 : 0);
        switch (col) {
        case 0:
            // On a year change, selected is first reset to January 1, so switching year cannot
            // roll a day such as February 29 into the next month.
            if (selectIndexes[0] != index) {
                selected.set(Calendar.MONTH, 0);
                selected.set(Calendar.DATE, 1);
                // changed starts true when the year being left is a boundary year, because its
                // month and day wheels are shorter than a full year's.
                changed = (selected.get(Calendar.YEAR) == minDate.get(Calendar.YEAR)) || selected.get(Calendar.YEAR) == maxDate.get(Calendar.YEAR);
                selectIndexes[0] = index;
                selected.set(Calendar.YEAR, minDate.get(Calendar.YEAR) + index);
                if (selected.get(Calendar.YEAR) == minDate.get(Calendar.YEAR)) {
                    // Entering minDate's year raises the month to at least minDate's month.
                    // Entering maxDate's year caps it at maxDate's month. Both flag the wheels for
                    // reload.
                    selectIndexes[1] = Math.max(minDate.get(Calendar.MONTH), selectIndexes[1]);
                    changed = true;
                } else if (selected.get(Calendar.YEAR) == maxDate.get(Calendar.YEAR)) {
                    selectIndexes[1] = Math.min(maxDate.get(Calendar.MONTH), selectIndexes[1]);
                    changed = true;
                } else if (selectIndexes[1] == 1) {
                    changed = true;
                }
                selected.set(Calendar.MONTH, selectIndexes[1]);
                // clampDay then fits the day to the new year and month and writes it into
                // selected.
                clampDay();
            }
            break;
        case 1:
            // The row is turned into an absolute month before the comparison, so picking the month
            // already chosen does nothing.
            int newMonth = toMonth(index);
            if (selectIndexes[1] != newMonth) {
                // Setting the day to 1 first stops the month change from spilling over, as the
                // 31st moved to April would. As a result, getActualMaximum in clampDay reads the
                // intended month.
                selected.set(Calendar.DATE, 1);
                selectIndexes[1] = newMonth;
                selected.set(Calendar.MONTH, selectIndexes[1]);
                // A month change always flags a reload, because the day count may differ.
                changed = true;
                clampDay();
            }
            break;
        case 2:
            // A day change touches no other column, so no flag is raised.
            int newDay = toDay(index);
            if (selectIndexes[2] != newDay) {
                selectIndexes[2] = newDay;
                selected.set(Calendar.DAY_OF_MONTH, selectIndexes[2]);
            }
            break;
        }
    }

    @Override
    public final boolean shouldChangeItem(int col) {
        dex2jar0.record(dex2jar0.check() ? 1 : 0);
        switch (col) {
        case 1:
            // 月份变化，天数跟随变化
            return changed;
        case 2:
            // Reading and clearing the flag in one step means each change reloads the day wheel
            // once.
            boolean tmp = changed;
            changed = false;
            return tmp;
        }
        return false;
    }
}
