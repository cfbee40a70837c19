/*
 * Reloads the profile when the error tip view requests a refresh, calling the presenter's
 * loadProfile with the activity's employee id and true.
 */
package com.alibaba.aliwork.bundle.personprofile.ui;

import com.alibaba.aliwork.ui.component.ErrorTipView.RefreshRequestAction;
import com.pnf.dex2jar0;

final class ProfileRefreshListener implements RefreshRequestAction {
	final PersonProfileActivity activity;

	ProfileRefreshListener( PersonProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void refreshRequest() {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		// The employee id is read when the refresh happens, so the reload uses the activity's
		// current value.
		activity.presenter.loadProfile(activity.employeeId, true);
	}

}
