/*
 * Handles the report-line response of the chained query. It hands the list to the caller with
 * teamInfoPending set, then starts the team query on the first page for the last item's company
 * and department. Report-line failures go to the report-line callback. Team results and team
 * failures go to the team callback through TeamInfoNetCallback.
 */
package com.alibaba.aliwork.bundle.organization.interactors;

import com.alibaba.aliwork.bundle.network.ResponseCallback;
import com.alibaba.aliwork.bundle.organization.service.domain.ReportLineItem;

import java.util.List;

final class ReportLineChainCallback extends ResponseCallback<List<ReportLineItem>> {
    final OrganizationInteractor interactor;
    final Interactor.ReportLineCallBack reportLineCallback;
    final Interactor.TeamInfoCallBack teamInfoCallback;

    ReportLineChainCallback(OrganizationInteractor organizationInteractor, Interactor.ReportLineCallBack reportLineCallBack, Interactor.TeamInfoCallBack teamInfoCallBack) {
        this.interactor = organizationInteractor;
        this.reportLineCallback = reportLineCallBack;
        this.teamInfoCallback = teamInfoCallBack;
    }

    @Override
    public final void onSuccess(List<ReportLineItem> result) {
        List list = (List) result;
        // The list is delivered before the empty check, so for an empty list the caller sees the
        // list first and then gets a failure right after.
        this.reportLineCallback.onReportLineLoaded(list, true);
        if (list.size() == 0) {
            this.reportLineCallback.onLoadReportlineFailed(this.interactor.dataRequiredError, this.interactor.dataRequiredError);
            return;
        }
        ReportLineItem lastItem = OrganizationInteractor.getLastItem(list);
        // The int company id widens to long here, and the list is known to be non-empty, so
        // lastItem is not null.
        this.interactor.quireTeamInfo(lastItem.getCompanyId(), lastItem.getDeptId(), Interactor.PRIMAL_PAGE_NUM, this.teamInfoCallback);
    }

    @Override
    public final void onFailure(String errorCode, String errorMessage) {
        this.reportLineCallback.onLoadReportlineFailed(errorCode, errorMessage);
    }
}
