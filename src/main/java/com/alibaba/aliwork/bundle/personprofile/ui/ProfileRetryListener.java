/*
 * Reloads the profile on a retry request from the error tip view, calling the presenter's
 * loadProfile with the activity's employee id and true.
 */
package com.alibaba.aliwork.bundle.personprofile.ui;

import com.alibaba.aliwork.ui.component.ErrorTipView.RefreshRequestAction;
import com.pnf.dex2jar0;

final class ProfileRetryListener implements RefreshRequestAction {
	final PersonProfileActivity activity;

	ProfileRetryListener(PersonProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void refreshRequest() {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		// The employee id is read when the retry happens, so the reload uses the activity's
		// current value.
		activity.presenter.loadProfile(activity.employeeId, true);
	}

}
