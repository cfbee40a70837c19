package com.alibaba.obravex.bundle.person;

public interface ProfileService$IPersonInfoCallBack {

	/**
	 * Failure path. It carries an error code and message instead of a person entity.
	 */
	void onFailed(final String errorCode, final String errorMsg);

	/**
	 * Success path. It receives the person entity for the requested person id.
	 */
	void onSuccess(PersonEntity person_entity);
}
