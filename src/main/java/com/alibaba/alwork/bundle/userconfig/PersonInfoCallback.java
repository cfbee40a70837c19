/*
 * Passes a loaded person profile to the presenter's view if one is attached; a failed load shows
 * nothing, leaving the current display as it is.
 */
package com.alibaba.alwork.bundle.userconfig;

import com.alibaba.aliwork.bundle.person.PersonEntity;
import com.alibaba.aliwork.bundle.person.ProfileService;

/**
 * 返回用户信息。
 *
 */
final class PersonInfoCallback implements ProfileService.IPersonInfoCallBack {

	final UserConfigPresenter owner;

	PersonInfoCallback(UserConfigPresenter owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(PersonEntity personEntity) {
		if (owner.view != null) {
			owner.view.onLoadUserInfo(personEntity);
		}
	}

	@Override
	public void onFailed(String errorCode, String errorMessage) {
		//不显示任何信息
    }

}
