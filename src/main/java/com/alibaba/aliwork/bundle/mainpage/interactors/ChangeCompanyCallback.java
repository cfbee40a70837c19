/*
 * Reports the result of NetworkMainInfoInteractor's company-change request to its ResCallback,
 * sending failures as TYPE_CHANGE_COMPANY errors.
 */
package com.alibaba.aliwork.bundle.mainpage.interactors;

import com.alibaba.aliwork.bundle.affiliation.CompanyEntity;
import com.alibaba.aliwork.bundle.mainpage.service.Interfaces.IChangeCompanyCallBack;

final class ChangeCompanyCallback implements IChangeCompanyCallBack {
    /**
     * The company that was requested, kept so onChangeCompany can report it together with the
     * success flag that onSuccess receives.
     */
    final CompanyEntity company;
    final NetworkMainInfoInteractor outer;

    ChangeCompanyCallback(NetworkMainInfoInteractor networkMainInfoInteractor, CompanyEntity companyEntity) {
        outer = networkMainInfoInteractor;
        company = companyEntity;
    }

    public void onFailed(String requestPath, String errorInfo) {
        outer.resCallback.onError(MainInfoInteractor.TYPE_CHANGE_COMPANY, requestPath, errorInfo);
    }

    public void onSuccess(boolean success) {
        outer.resCallback.onChangeCompany(success, company);
    }
}
