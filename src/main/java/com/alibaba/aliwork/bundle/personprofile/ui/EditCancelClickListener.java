/*
 * Closes the edit screen when the cancel view is clicked, with no save or confirmation step.
 */
package com.alibaba.aliwork.bundle.personprofile.ui;

import android.view.View;

final class EditCancelClickListener implements View.OnClickListener {
	final PersonProfileEditActivity activity;

	EditCancelClickListener(PersonProfileEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
