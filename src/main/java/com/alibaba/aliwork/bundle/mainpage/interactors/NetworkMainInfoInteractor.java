/*
 * Loads the main-page data over the network. Advertise and company-change requests are built here
 * as NetworkRequest objects, passed through RequestConfigurator and run on the
 * CompanyListFetcher's executor; apps go through AppListLoader and user details through
 * ProfileService. Each request gets a small callback from this package that holds this interactor
 * and forwards to resCallback. When the company list arrives, CompaniesCallback calls back into
 * quireUserInfo, quireAppInfos and quireAdvertiseInfo.
 */
package com.alibaba.aliwork.bundle.mainpage.interactors;

import com.alibaba.aliwork.bundle.affiliation.AdvertiseLoadCallback;
import com.alibaba.aliwork.bundle.affiliation.CompanyChangeCallback;
import com.alibaba.aliwork.bundle.affiliation.CompanyEntity;
import com.alibaba.aliwork.bundle.affiliation.CompanyListFetcher;
import com.alibaba.aliwork.bundle.apps.AppListLoader;
import com.alibaba.aliwork.bundle.login.LoginService;
import com.alibaba.aliwork.bundle.mainpage.service.RequestConfigurator;
import com.alibaba.aliwork.bundle.network.RequestExecutor;
import com.alibaba.aliwork.bundle.person.ProfileService;
import com.alibaba.aliwork.config.AliworkConfig;
import com.alibaba.aliwork.network.NetworkRequest;
import com.alibaba.footstone.loader.BundleLoader;

/**
 * 从网络请求主界面信息
 * 
 * 
 */
public final class NetworkMainInfoInteractor implements MainInfoInteractor {
	private final CompanyListFetcher companyService;
	private final AppListLoader appsService;
	/**
	 * Package-private so the callback classes can deliver results to it.
	 */
	MainInfoInteractor.ResCallback resCallback;

	public NetworkMainInfoInteractor(MainInfoInteractor.ResCallback resCallback) {
		this.resCallback = resCallback;
		companyService = new CompanyListFetcher();
		appsService = new AppListLoader();
	}

	public void changeCurCompany(final CompanyEntity company) {
		// A null company sends no request and triggers no callback.
		if (company != null) {
			long companyId = company.getCompanyId();
			ChangeCompanyCallback callback = new ChangeCompanyCallback(this, company);
			RequestExecutor executor = companyService.requestExecutor;
			NetworkRequest request = new NetworkRequest();
			request.path = "/core/sys/changeCompany.json";
			request.putParam("companyId", String.valueOf(companyId));
			RequestConfigurator.configure(request);
			executor.execute(request, new CompanyChangeCallback(companyService, companyId, callback));
		}
	}

	public void quireAdvertiseInfo(long campusId, int advertiseType) {
		// The type is stored in the callback so the result can be tagged with it. The version
		// parameter carries the app version from AliworkConfig.
		AdvertiseCallback callback = new AdvertiseCallback(this, advertiseType);
		RequestExecutor executor = companyService.requestExecutor;
		NetworkRequest request = new NetworkRequest();
		request.path = "/core/cms/queryAdvertiseImages.json";
		request.putParam("campusId", String.valueOf(campusId)).putParam("type", String.valueOf(advertiseType))
				.putParam("version", AliworkConfig.getInstance().appVersion);
		RequestConfigurator.configure(request);
		executor.execute(request, new AdvertiseLoadCallback(companyService, campusId, advertiseType, callback));
	}

	public void quireAppInfos(final long companyId) {
		appsService.loadCompanyApps(companyId, new AppsCallback(this));
	}

	public void quireCompaniesInfo(final long accountId, boolean userInfo,
			boolean appInfos) {
		// Resolved before the request, so CompaniesCallback and the user-info query it chains
		// receive the logged-in account id when 0 or less was given.
		final long finalAccountId = resolveAccountId(accountId);
		companyService.loadCompanies(new CompaniesCallback(this, userInfo,
				finalAccountId, appInfos));
	}

	public void quireUserInfo(final long accountId, final long companyId) {
		ProfileService profileService = BundleLoader.getBundleContext()
				.getGlobalService(ProfileService.class);
		// With a positive company id, employee details are requested for the resolved account.
		// Otherwise person details are requested with accountId exactly as passed.
		if (companyId > 0) {
			profileService.getEmployeeDetailInfo(resolveAccountId(accountId),
					companyId, new UserInfoEmployeeCallback(this), false);
		} else {
			profileService.getPersonDetailInfo(accountId,
					new UserInfoPersonCallback(this), false);
		}
	}

	/**
	 * Values of 0 or less stand for the logged-in account: 0 becomes LoginService's account id,
	 * while 1005 is returned unchanged.
	 */
	private static long resolveAccountId(long accountId) {
		if (accountId <= 0) {
			return BundleLoader.getBundleContext()
					.getGlobalService(LoginService.class).getAccountId();
		} else {
			return accountId;
		}
	}
}
