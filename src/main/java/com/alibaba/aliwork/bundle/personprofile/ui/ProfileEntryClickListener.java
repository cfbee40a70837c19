/*
 * Passes the text given at construction to the profile activity's callNumber when the bound view
 * is clicked.
 */
package com.alibaba.aliwork.bundle.personprofile.ui;

import android.view.View;

import com.pnf.dex2jar0;

final class ProfileEntryClickListener implements View.OnClickListener {
	final PersonProfileActivity activity;
	/**
	 * The value is fixed per listener, so each row needs its own instance carrying its own text.
	 */
	final String text;

	ProfileEntryClickListener(PersonProfileActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public final void onClick(View v) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		activity.callNumber(text);
	}

}
