/*
 * Receives the company list loaded for NetworkMainInfoInteractor.quireCompaniesInfo and chains the
 * follow-up queries. It starts user info and apps for the current company when they were
 * requested, always starts both advertise types for that company's campus, and then reports the
 * list.
 */
package com.alibaba.aliwork.bundle.mainpage.interactors;

import com.alibaba.aliwork.bundle.affiliation.CompanyEntity;
import com.alibaba.aliwork.bundle.mainpage.service.Interfaces.ICompaniesCallBack;

import java.util.ArrayList;

final class CompaniesCallback implements ICompaniesCallBack {
    final boolean loadUserInfo;
    final long accountId;
    final boolean loadApps;
    final NetworkMainInfoInteractor outer;

    CompaniesCallback(NetworkMainInfoInteractor networkMainInfoInteractor, boolean userInfo, long accountId, boolean apps) {
        outer = networkMainInfoInteractor;
        loadUserInfo = userInfo;
        this.accountId = accountId;
        loadApps = apps;
    }

    public void onFailed(String requestPath, String errorInfo) {
        outer.resCallback.onError(MainInfoInteractor.TYPE_COMPANIES_INFO, requestPath, errorInfo);
    }

    public void onSuccess(CompanyEntity curCompany, ArrayList<CompanyEntity> companies) {
        // With no current company the id is -1, so quireUserInfo takes its person-details branch
        // and apps are requested for company -1.
        long companyId = curCompany == null ? -1 : curCompany.getCompanyId();
        if (loadUserInfo) {
            outer.quireUserInfo(accountId, companyId);
        }
        if (loadApps) {
            outer.quireAppInfos(companyId);
        }
        long curCampusId = curCompany == null ? -1 : curCompany.getCampusId();
        outer.quireAdvertiseInfo(curCampusId, 1);
        outer.quireAdvertiseInfo(curCampusId, 2);
        // The company list is reported last, after all follow-up requests have been started.
        outer.resCallback.onLoadCompaniesInfo(curCompany, companies);
    }
}
