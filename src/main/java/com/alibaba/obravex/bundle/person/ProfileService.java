package com.alibaba.obravex.bundle.person;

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
	void getPersonDetailInfo(long personId, ProfileService$IPersonInfoCallBack callBack, boolean forceRefresh);

	/**
	 * get employee info api
	 * @param companyId the company id
	 * @param employeeId the employee id
	 * @param callBack the employee info callback
	 * @param forceRefresh whether to force a refresh
	 */
	void getEmployeeDetailInfo(long companyId, long employeeId, ProfileService$IEmployeeCallBack callBack, boolean forceRefresh);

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

}
