package com.alibaba.obravex.bundle.person;

public interface ProfileService$IEmployeeCallBack {

	/**
	 * Failure path. It carries an error code and message instead of an entity.
	 */
	void onFailed(final String errorCode, final String errorMsg);

	/**
	 * Success path. It receives the employee entity for the requested company and employee ids.
	 */
	void onSuccess(EmployeeEntity employ_entity);
}
