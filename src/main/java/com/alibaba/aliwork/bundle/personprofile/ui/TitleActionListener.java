/*
 * Routes title bar clicks on the profile screen. Back and back-text both go through the activity's
 * onBackPressed. Next starts PersonProfileEditActivity for a result with the presenter's profile
 * and an employee flag, and plays a push-up animation.
 */
package com.alibaba.aliwork.bundle.personprofile.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.aliwork.bundle.personprofile.AnimResources;
import com.alibaba.aliwork.bundle.personprofile.edit.PersonProfilePresenter;
import com.alibaba.aliwork.ui.widget.StandardTitleBar;

final class TitleActionListener implements
		StandardTitleBar.OnActionListener {
	final PersonProfileActivity activity;

	TitleActionListener(PersonProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onActionClicked(View v, int action) {
		if(action == StandardTitleBar.VIEW_TYPE_BACK) {
			activity.onBackPressed();
		} else if(action == StandardTitleBar.VIEW_TYPE_BACKTEXT){
			activity.onBackPressed();
		} else if(action == StandardTitleBar.VIEW_TYPE_NEXT) {
			PersonProfilePresenter presenter = activity.presenter;
			Activity act = activity;
			Intent intent = new Intent(act,
					PersonProfileEditActivity.class);
			// The employee takes precedence. The flag must match, because the edit screen treats
			// the profile as an employee only when the flag is true and the object is an
			// EmployeeEntity.
			if (presenter.employee != null) {
				intent.putExtra(PersonProfileEditView.KEY_PERSON_PROFILE,
						presenter.employee);
				intent.putExtra(PersonProfileEditView.KEY_ISEDIT_EMPLOYEE, true);
			} else {
				intent.putExtra(PersonProfileEditView.KEY_PERSON_PROFILE,
						presenter.person);
				intent.putExtra(PersonProfileEditView.KEY_ISEDIT_EMPLOYEE, false);
			}
			// EDIT_PROFILE identifies this launch when the result returns.
			act.startActivityForResult(intent, PersonProfileView.EDIT_PROFILE);
			// push_up slides the edit screen in while hold keeps this screen still, matching the
			// edit screen's push_down exit.
			act.overridePendingTransition(AnimResources.push_up, AnimResources.hold);
		}
	}
}
