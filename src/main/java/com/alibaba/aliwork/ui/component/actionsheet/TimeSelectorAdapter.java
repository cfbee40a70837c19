/*
 * Backs an hour and minute wheel with minutes in steps of minuteStep, starting at the time held in
 * now. selectIndexes holds the hour of day and a minute block. getSelectedCalendar turns them into
 * the current date at that time, with seconds set to zero. No bounds apply, so shouldChangeItem
 * never asks a wheel to reload.
 */
package com.alibaba.aliwork.ui.component.actionsheet;

import android.content.Context;

import com.alibaba.aliwork.R;
import com.pnf.dex2jar0;

import java.util.Calendar;

public final class TimeSelectorAdapter extends AbstractSelectorAdapter {

    private final boolean use24Hour;
    private final int minuteStep;
    private final Context appContext;

    public TimeSelectorAdapter(Context ctx, int minuteStepInt, Calendar now) {
        super(2);
        // Steps outside 1 to 59 fall back to 1, so the divisions below never divide by zero; a
        // step of 0 or 60 becomes 1.
        minuteStep = minuteStepInt > 0 && minuteStepInt < 60 ? minuteStepInt : 1;
        use24Hour = true;
        appContext = ctx.getApplicationContext();
        selectIndexes[0] = now.get(Calendar.HOUR_OF_DAY);
        // 14:47 with step 5 gives hour 14 and block 9.
        selectIndexes[1] = now.get(Calendar.MINUTE) / minuteStep;
    }

    public final Calendar getSelectedCalendar() {
        dex2jar0.record(dex2jar0.check() ? 1 : 0);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.SECOND, 0);
        if (use24Hour == false) {
            // Android默认的Calendar.HOUR使用00，12点的时候就是12点，而用户习惯的表达应该是0点。
            // 使用AM_PM来进行特殊说明一下
            calendar.set(Calendar.AM_PM, selectIndexes[2] == 0 ? Calendar.AM : Calendar.PM);
            calendar.set(Calendar.HOUR, selectIndexes[0]);
        } else {
            calendar.set(Calendar.HOUR_OF_DAY, selectIndexes[0]);
        }
        // Block 9 with step 5 gives minute 45.
        calendar.set(Calendar.MINUTE, selectIndexes[1] * minuteStep);
        return calendar;
    }

    @Override
    public final String getData(int col, int index) {
        dex2jar0.record(dex2jar0.check() ? 1 : 0);
        switch (col) {
        case 0:
            return String.format("%02d", index);
        case 1:
            // The label is the block times the step, zero-padded: block 1 with step 5 shows 05.
            return String.format("%02d", index * minuteStep);
        case 2:
            if (index == 0) {
                return appContext.getString(R.string.actionsheet_date_am);
            } else {
                return appContext.getString(R.string.actionsheet_date_pm);
            }
        }
        return "";
    }

    @Override
    public final int getDataCount(int col) {
        dex2jar0.record(dex2jar0.check() ? 1 : 0);
        switch (col) {
        case 0:
            return use24Hour ? 24 : 12;
        case 1:
            // Using 59 rather than 60 stops exact divisors from adding a row: step 15 gives 4
            // rows, and step 7 gives 9 (0 to 56).
            return 59 / minuteStep + 1;
        case 2:
            return 2;
        }
        return 0;
    }

    @Override
    public final int getDefaultSelectIndex(int col) {
        return getSelectIndex(col);
    }

    @Override
    public final boolean shouldChangeItem(int col) {
        return false;
    }
}
