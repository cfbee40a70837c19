/*
 * Copies the date chosen in an action-sheet date picker into a text view, formatted with the edit
 * activity's shared date format. Cancelling leaves the text unchanged.
 */
package com.alibaba.aliwork.bundle.personprofile.ui;

import android.widget.TextView;

import com.alibaba.aliwork.ui.component.actionsheet.ActionSheetSelector.OnSelectListener;
import com.alibaba.aliwork.ui.component.actionsheet.DateSelectorAdapter;
import com.pnf.dex2jar0;

final class DateSelectListener implements OnSelectListener {
	final PersonProfileEditActivity activity;
	final DateSelectorAdapter picker;
	final TextView textView;

	DateSelectListener(final PersonProfileEditActivity activity, final DateSelectorAdapter picker,
			final TextView textView) {
		this.activity = activity;
		this.picker = picker;
		this.textView = textView;
	}

	@Override
	public final void onCancel() {
	}

	@Override
	public final void onSelect(int[] values) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		// The text comes from the picker's selected calendar, not from the values array passed in,
		// so the shown date follows the picker's own state.
		String date = this.activity.dateFormat.format(this.picker.selected.getTime());
		this.textView.setText(date);
	}

}
