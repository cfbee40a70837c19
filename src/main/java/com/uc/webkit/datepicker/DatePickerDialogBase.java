/*
 * Dialog that wraps a DatePickerBase made by createPicker and has Set and Cancel buttons. The
 * picker is initialised with this dialog as its change listener. Set passes the picker's year and
 * week to an OnDateSetListener. Cancel has no handler, so it only closes the dialog.
 */
package com.uc.webkit.datepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.pnf.dex2jar0;
import com.uc.webkit.UCMobileWebKit;

public abstract class DatePickerDialogBase extends AlertDialog
        implements DialogInterface.OnClickListener, DatePickerBase.OnDateChangedListener {

    protected final DatePickerBase picker;

    protected final OnDateSetListener callback;

    public DatePickerDialogBase(Context context, OnDateSetListener callBack, int year, int week,
                                double maxDate) {
        // A minimum of 0.0 that is not below maxDate makes the picker use its year 0 to 9999
        // fallback range.
        this(context, callBack, year, week, 0.0, maxDate);
    }

    public DatePickerDialogBase(Context context, OnDateSetListener callBack, int year, int week, double minDate, double maxDate) {
        super(context, 0);
        callback = callBack;
        // The dialog is the handler of the positive button only, so onClick runs just for Set.
        this.setButton(DialogInterface.BUTTON_POSITIVE,
                UCMobileWebKit.getInstance().getWebResources().getText("text_set"), this);
        this.setButton(DialogInterface.BUTTON_NEGATIVE,
                context.getText(android.R.string.cancel), (DialogInterface.OnClickListener) null);
        this.setIcon(0);
        picker = this.createPicker(context, minDate, maxDate);
        this.setView(picker);
        // Hands this dialog to the picker as its listener, so wheel changes come back to
        // onDateChanged.
        picker.init(year, week, this);
    }

    protected DatePickerBase createPicker(Context context, double minDate, double maxDate) {
        return null;
    }

    @Override
    public final void onDateChanged(int year, int week) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Re-applies the date and replaces the picker's listener with null, so later wheel changes
        // no longer reach this dialog.
        picker.init(year, week, null);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (callback != null) {
            // Clearing focus first lets a number still being typed into a wheel be committed
            // before the values are read.
            picker.clearFocus();
            callback.onDateSet(picker.getYear(), picker.getWeek());
        }
    }

    public interface OnDateSetListener {
        void onDateSet(int year, int week);
    }
}
