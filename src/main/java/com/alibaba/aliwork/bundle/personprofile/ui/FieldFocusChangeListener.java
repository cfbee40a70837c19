/*
 * Ties a field's keyboard and validation to its focus. Leaving the field runs its FieldValidator
 * and hides the keyboard, and entering it shows the keyboard.
 */
package com.alibaba.aliwork.bundle.personprofile.ui;

import android.view.View;

final class FieldFocusChangeListener implements View.OnFocusChangeListener {
	final PersonProfileEditActivity activity;
	final FieldValidator validator;

	FieldFocusChangeListener(PersonProfileEditActivity activity,
			FieldValidator validator) {
		this.activity = activity;
		this.validator = validator;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			// The result is ignored here, so a failing rule only shows its message and does not
			// hold focus.
			validator.validate();
			activity.hideKeyboard(v);
		} else {
			activity.showKeyboard(v);
		}
	}
}
