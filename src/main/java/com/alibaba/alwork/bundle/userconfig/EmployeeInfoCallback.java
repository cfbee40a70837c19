/*
 * Forwards a loaded employee profile to the presenter's view for display; on failure nothing is
 * shown and the view keeps whatever user info it already had.
 */
package com.alibaba.alwork.bundle.userconfig;

import com.alibaba.aliwork.bundle.person.EmployeeEntity;
import com.alibaba.aliwork.bundle.person.ProfileService;

/**
 * 返回员工信息。
 */
final class EmployeeInfoCallback implements ProfileService.IEmployeeCallBack {
	final UserConfigPresenter owner;

	EmployeeInfoCallback(UserConfigPresenter owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(EmployeeEntity employeeEntity) {
		owner.view.onLoadUserInfo(employeeEntity);
	}

	@Override
	public void onFailed(String errorCode, String errorMessage) {
		//不显示任何信息
    }
}
