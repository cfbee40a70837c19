/*
 * Applies a fetched company list to the shared AffiliationManager and reports the outcome to an
 * optional callback.
 */
package com.alibaba.aliwork.bundle.affiliation;

import com.alibaba.aliwork.bundle.mainpage.service.Interfaces;
import com.alibaba.aliwork.bundle.network.ResponseCallback;

import java.util.ArrayList;

final class CompanyListCallback extends ResponseCallback<ArrayList<CompanyEntity>> {
    final Interfaces.ICompaniesCallBack callback;
    final CompanyListFetcher owner;

    CompanyListCallback(CompanyListFetcher owner, final Interfaces.ICompaniesCallBack callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(ArrayList<CompanyEntity> result) {
        ArrayList<CompanyEntity> companyList = (ArrayList<CompanyEntity>) result;

        final AffiliationManager manager = owner.affiliationManager;
        // A non-empty list replaces the in-memory list, picks the current company and is written
        // to the cache. A null or empty list only clears memory; the cached list and persisted id
        // are left untouched.
        if (companyList != null && companyList.size() > 0) {
            manager.updateCompanies(companyList);
            manager.cacheCompanies(manager.companies);
        } else {
            owner.affiliationManager.clear();
        }

        // The callback gets the current company, which may be null, together with the raw list,
        // which may also be null.
        if (callback != null) {
            callback.onSuccess(owner.affiliationManager.currentCompany, companyList);
        }
    }

    @Override
    public final void onFailure(String errorCode, String errorMessage) {
        if (callback != null) {
            callback.onFailed(errorCode, errorMessage);
        }
    }
}
