/*
 * Contract for loading the main page's company list, user details, app list and advertise images,
 * and for switching the current company. Results are pushed to callbacks instead of returned;
 * NetworkMainInfoInteractor and CachedMainInfoInteractor implement it.
 */
package com.alibaba.aliwork.bundle.mainpage.interactors;

import com.alibaba.aliwork.bundle.affiliation.CompanyEntity;
import com.alibaba.aliwork.bundle.person.EmployeeEntity;
import com.alibaba.aliwork.bundle.person.PersonEntity;
import com.alibaba.aliwork.bundle.workspace.AdvertiseInfoEntity;
import com.alibaba.aliwork.bundle.workspace.AppInfoEntity;

import java.util.List;

public interface MainInfoInteractor {
	/**
	 * The TYPE_ constants are passed as the first argument of ResCallback.onError to identify
	 * which request failed.
	 */
	public int TYPE_COMPANIES_INFO = 12;
	public int TYPE_USER_INFO = 13;
	public int TYPE_APP_INFO = 14;
	public int TYPE_CHANGE_COMPANY = 15;
    int TYPE_ADVERTISE_INFO = 16;

    void quireAdvertiseInfo(long campusId, int advertiseType);

	void quireAppInfos(long companyId);	
	
	void quireCompaniesInfo(long accountId, boolean userInfo, boolean appInfos);
	
	void quireUserInfo(long accountId, long companyId);
	
	void changeCurCompany(CompanyEntity company);
	
	/**
	 * Called by CachedMainInfoInteractor and its callbacks when local data is absent.
	 */
	public interface LocalCallBack
	{
	  public abstract void onLocalNodata();
	}

	public interface ResCallback
	{
	  public abstract void onError(int type, String requestPath, String errorInfo);

	  public abstract void onLoadAdvertiseInfo(List<AdvertiseInfoEntity> advertiseInfos, int type);

	  public abstract void onLoadAppInfos(List<AppInfoEntity> appInfos);

	  public abstract void onLoadCompaniesInfo(CompanyEntity curCompany, List<CompanyEntity> companies);

	  /**
	   * Two overloads: employee details when a positive company id is known, and person details
	   * otherwise.
	   */
	  public abstract void onLoadUserInfo(EmployeeEntity employeeEntity);

	  public abstract void onLoadUserInfo(PersonEntity personEntity);

	  public abstract void onChangeCompany(boolean success, CompanyEntity company);
	}
}
