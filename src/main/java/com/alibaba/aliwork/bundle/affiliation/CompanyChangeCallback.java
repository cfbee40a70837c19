/*
 * Handles the reply to a company switch request. On success it makes the requested company current
 * in the shared AffiliationManager and persists its id, then passes the server's Boolean on. On
 * failure it only forwards the error.
 */
package com.alibaba.aliwork.bundle.affiliation;

import com.alibaba.aliwork.bundle.mainpage.service.Interfaces;
import com.alibaba.aliwork.bundle.network.ResponseCallback;

import java.util.Iterator;

public final class CompanyChangeCallback extends ResponseCallback<Boolean> {
    final long companyId;
    final Interfaces.IChangeCompanyCallBack callback;
    final CompanyListFetcher owner;

    public CompanyChangeCallback(CompanyListFetcher owner, long companyId, final Interfaces.IChangeCompanyCallBack callback) {
        this.owner = owner;
        this.companyId = companyId;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Boolean response) {

        final AffiliationManager manager = owner.affiliationManager;
        long companyId = this.companyId;
        // The switch happens on any successful reply, whatever the Boolean says. The search is
        // skipped when the company is already current. An id missing from the list changes
        // nothing, but the callback still gets the response.
        if (manager.currentCompany == null || manager.currentCompany.getCompanyId() != companyId) {
            final Iterator<CompanyEntity> iterator = manager.companies.iterator();
            while (iterator.hasNext()) {
                final CompanyEntity next = iterator.next();
                if (companyId == next.getCompanyId()) {
                    manager.currentCompany = next;
                    manager.setCurCompanyId(manager.currentCompany.getCompanyId());
                    break;
                }
            }
        }
        this.callback.onSuccess(response);
    }

    @Override
    public final void onFailure(String errorCode, String errorMessage) {
        this.callback.onFailed(errorCode, errorMessage);
    }
}
