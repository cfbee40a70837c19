/*
 * Opens the activity's date selector for a date field when a touch on the field ends.
 */
package com.alibaba.aliwork.bundle.personprofile.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pnf.dex2jar0;

final class FieldTouchListener implements View.OnTouchListener {
	final PersonProfileEditActivity activity;

	FieldTouchListener(PersonProfileEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		// Only ACTION_UP triggers it, so one tap opens the selector once rather than on each down
		// and move event. The view must be a TextView or the cast fails.
		if (MotionEvent.ACTION_UP == event.getAction()) {
			activity.showDateSelector((TextView) view);
		}
		// Returning false leaves the event unconsumed, so the view still handles the touch itself.
		return false;
	}

}
