/*
 * Shows a message that the item cannot be edited when a read-only field on the edit screen is
 * clicked.
 */
package com.alibaba.aliwork.bundle.personprofile.ui;

import android.view.View;

import com.alibaba.aliwork.bundle.personprofile.StringIds;
import com.alibaba.aliwork.ui.dialog.LoadingDialog;
import com.pnf.dex2jar0;

final class UneditableClickListener implements View.OnClickListener {
	final PersonProfileEditActivity activity;

	UneditableClickListener(PersonProfileEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		// The clicked view's own context supplies both the dialog and the message string, so the
		// stored activity is not used here.
		LoadingDialog.show(v.getContext(), -1, v.getContext().getString(
				StringIds.item_uneditable), false);
	}
}
