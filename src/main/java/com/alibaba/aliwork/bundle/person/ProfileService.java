package com.alibaba.aliwork.bundle.person;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * Profile lookups report through callbacks rather than return values. The two showPersonProfile
 * overloads are keyed differently: one takes an account id, the other a person id plus a name.
 */
public interface ProfileService {

	/**
	 * get person info api
	 * @param personId the person id
	 * @param callBack the person info callback
	 * @param forceRefresh whether to force a refresh
	 */
	void getPersonDetailInfo(long personId, IPersonInfoCallBack callBack, boolean forceRefresh);

	/**
	 * get employee info api
	 * @param companyId the company id
	 * @param employeeId the employee id
	 * @param callBack the employee info callback
	 * @param forceRefresh whether to force a refresh
	 */
	void getEmployeeDetailInfo(long companyId, long employeeId, IEmployeeCallBack callBack, boolean forceRefresh);

	/**
	 * show employee profile page
	 * @param context
	 * @param accountId
	 */
	void showPersonProfile(Context context, long accountId);

	/**
	 * show personId employee profile page
	 *
	 * @param context
	 * @param personId
	 * @param cropName
	 */
	void showPersonProfile(final Context context, final long personId, final String cropName);

	/**
	 * start search employee activity
	 * @param context
	 */
	void startSearchPerson(@NonNull final Context context);

	/**
	 * clear cache
	 */
	void clearCache();

	interface IPersonInfoCallBack {

		/**
		 * Failure path. It carries an error code and message instead of a person entity.
		 */
		void onFailed(final String errorCode, final String errorMsg);

		/**
		 * Success path. It receives the person entity for the requested person id.
		 */
		void onSuccess(PersonEntity person_entity);
	}

	interface IEmployeeCallBack {

		/**
		 * Failure path. It carries an error code and message instead of an entity.
		 */
		void onFailed(final String errorCode, final String errorMsg);

		/**
		 * Success path. It receives the employee entity for the requested company and employee ids.
		 */
		void onSuccess(EmployeeEntity employ_entity);
	}
}
