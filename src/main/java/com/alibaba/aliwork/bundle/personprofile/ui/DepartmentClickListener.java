/*
 * Opens the organization screen for the department of the profile that the activity's presenter
 * has loaded, when the department view is clicked.
 */
package com.alibaba.aliwork.bundle.personprofile.ui;

import android.content.Context;
import android.view.View;

import com.alibaba.aliwork.bundle.organization.ui.OrganizationActivity;
import com.alibaba.aliwork.bundle.personprofile.ViewIds;
import com.alibaba.aliwork.bundle.personprofile.edit.PersonProfilePresenter;
import com.pnf.dex2jar0;

final class DepartmentClickListener implements View.OnClickListener {
	final PersonProfileActivity activity;

	DepartmentClickListener( PersonProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		PersonProfilePresenter presenter = activity.presenter;
		Context context = activity;
		
		// Only the department view reacts, and only once the presenter holds an employee. Before
		// the profile loads, clicks do nothing, which also keeps the employee from being
		// dereferenced while null.
		if(v.getId() == ViewIds.profile_emp_department&&presenter.employee!=null){
			// The employee id, department id and department name are passed so the organization
			// screen opens at that department.
			context.startActivity(OrganizationActivity
					.createIntent(context,
							presenter.employee.getEmpId(),
							presenter.employee.getDeptId(),
							presenter.employee.getDeptName()));
		}
	}

}
