/*
 * Forwards a plain report-line response to the caller's callback, or forwards a failure's code and
 * message unchanged. Because no team query follows, it passes teamInfoPending as false.
 */
package com.alibaba.aliwork.bundle.organization.interactors;

import com.alibaba.aliwork.bundle.network.ResponseCallback;

import com.alibaba.aliwork.bundle.organization.service.domain.ReportLineItem;
import java.util.List;

final class ReportLineNetCallback extends ResponseCallback<List<ReportLineItem>> {
    final Interactor.ReportLineCallBack callback;
    final OrganizationInteractor interactor;

    ReportLineNetCallback(OrganizationInteractor organizationInteractor, Interactor.ReportLineCallBack reportLineCallBack) {
        this.interactor = organizationInteractor;
        this.callback = reportLineCallBack;
    }

    @Override
    public final void onSuccess(List<ReportLineItem> result) {
        // Passing false lets the presenter close its progress dialog as soon as the list arrives.
        this.callback.onReportLineLoaded((List) result, false);
    }

    @Override
    public final void onFailure(String errorCode, String errorMessage) {
        this.callback.onLoadReportlineFailed(errorCode, errorMessage);
    }
}
