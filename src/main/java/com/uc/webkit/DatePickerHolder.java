/*
 * Builds and shows a platform dialog for a date, time or week input, and returns a holder that
 * keeps that dialog. show seeds one Calendar from the input's current value, or from the current
 * time when the value is empty. Each dialog's listener turns the pick into a Calendar, and answer
 * formats it with DateFormatter by the input's DateType. answer then writes the result into the
 * focused field through WebViewEx.setEditorContent. Week inputs get WeekPickerDialog, whose picker
 * is a WeekDatePicker.
 */
package com.uc.webkit;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.uc.webkit.datepicker.DatePickerBase;
import com.uc.webkit.datepicker.DatePickerDialogBase;
import com.uc.webkit.datepicker.WeekDatePicker;
import com.uc.webview.browser.interfaces.DateType;

import java.util.Calendar;

/**
 * The built-in picker of a date or time input, shown when the browser client shows none. The
 * chosen value is formatted as the input's type wants and written into the focused field.
 */
final class DatePickerHolder {
    Dialog dialog;

    static DatePickerHolder show(final WebView webView, Context context, final DateType dateType, double value) {
        final DatePickerHolder holder = new DatePickerHolder();
        // Calendar.getInstance() starts at the current time, so an empty value opens the picker on
        // today and now.
        final Calendar calendar = Calendar.getInstance();
        // value is the input's current value in epoch milliseconds; NaN or -1 means empty.
        if (!Double.isNaN(value) && (long) value != -1L) {
            calendar.setTimeInMillis((long) value);
        }
        switch (dateType) {
            case TIME:
                // The listener writes into the seeded Calendar, so the date part of the old value
                // survives and only hour and minute change; the final true shows a 24-hour clock.
                holder.dialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calendar.set(Calendar.MINUTE, minute);
                        answer(webView, dateType, calendar);
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
                break;
            case WEEK: {
                // The seed is converted into WeekDatePicker's calendar so that its year and week
                // can seed the two wheels; a pick builds a new calendar from year and week and
                // does not reuse the seed.
                Calendar week = WeekDatePicker.millisToCalendar(calendar.getTimeInMillis());
                holder.dialog = new WeekPickerDialog(context, new DatePickerDialogBase.OnDateSetListener() {
                    public void onDateSet(int year, int week) {
                        answer(webView, dateType, WeekDatePicker.createWeekCalendar(year, week));
                    }
                }, WeekDatePicker.getWeekYear(week), WeekDatePicker.getWeekOfYear(week));
                break;
            }
            default:
                holder.dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // set keeps the seed's time of day; month is zero-based, as Calendar and
                        // the platform dialog both count it.
                        calendar.set(year, month, dayOfMonth);
                        answer(webView, dateType, calendar);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                break;
        }
        // The dialog is already showing when the holder is returned.
        holder.dialog.show();
        return holder;
    }

    /**
     * The cast requires every WebView passed to show to be a WebViewEx; any other class throws
     * ClassCastException only when the user picks a value.
     */
    private static void answer(WebView webView, DateType dateType, Calendar calendar) {
        ((WebViewEx) webView).setEditorContent(DateFormatter.format(dateType, calendar.getTimeInMillis()));
    }

    /** The week input's picker: a week wheel and a year wheel, with no range limit. */
    static final class WeekPickerDialog extends DatePickerDialogBase {
        WeekPickerDialog(Context context, OnDateSetListener listener, int year, int week) {
            super(context, listener, year, week, 0.0);
        }

        @Override
        protected DatePickerBase createPicker(Context context, double minDate, double maxDate) {
            return new WeekDatePicker(context, minDate, maxDate);
        }
    }
}
