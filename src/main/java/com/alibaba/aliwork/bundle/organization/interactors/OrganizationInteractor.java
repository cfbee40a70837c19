/*
 * Implements Interactor by building network requests and handing them to the shared
 * RequestExecutor. Each request gets its own callback object, which forwards the response to the
 * caller's callback. The report-line query comes in a plain form and a chained form; the chained
 * form's callback takes the last item of the report line and then calls quireTeamInfo with it. The
 * localized error text is read once in the constructor and shared with the callbacks through a
 * package-visible field.
 */
package com.alibaba.aliwork.bundle.organization.interactors;

import android.content.Context;
import android.support.annotation.NonNull;

import com.alibaba.aliwork.bundle.network.RequestExecutor;
import com.alibaba.aliwork.bundle.organization.service.ReportLineRequests;
import com.alibaba.aliwork.bundle.organization.service.domain.ReportLineItem;
import com.alibaba.aliwork.bundle.personprofile.StringIds;
import com.alibaba.aliwork.network.NetworkRequest;
import com.alibaba.footstone.loader.BundleLoader;

import java.util.List;

public final class OrganizationInteractor implements Interactor {
    /**
     * Package-visible so ReportLineChainCallback can pass it as both error code and message when
     * the report line comes back empty.
     */
    String dataRequiredError = null;
    /**
     * Looked up from the bundle context when the instance is created and used for every request.
     */
    private RequestExecutor executor = BundleLoader.getBundleContext().getGlobalService(RequestExecutor.class);

    public OrganizationInteractor(Context context) {
        this.dataRequiredError = context.getResources().getString(StringIds.data_required_error);
    }

    /**
     * Returns null for an empty list, so callers that need an item must check the size first.
     */
    public static ReportLineItem getLastItem(@NonNull List<ReportLineItem> list) {
        return list.size() != 0 ? list.get(list.size() - 1) : null;
    }

    @Override
    public final void quireReportLine(long employeeId, long deptId, long companyId, Interactor.ReportLineCallBack reportLineCallBack) {
        this.executor.execute(ReportLineRequests.buildReportLineRequest(Long.toString(employeeId), Long.toString(deptId), Long.toString(companyId)), new ReportLineNetCallback(this, reportLineCallBack));
    }

    @Override
    public final void quireReportLine(long employeeId, long deptId, long companyId, Interactor.ReportLineCallBack reportLineCallBack, Interactor.TeamInfoCallBack teamInfoCallBack) {
        // Without a team callback there is nothing to chain to, so the plain query is sent
        // instead.
        if (teamInfoCallBack == null) {
            quireReportLine(employeeId, deptId, companyId, reportLineCallBack);
            return;
        }
        this.executor.execute(ReportLineRequests.buildReportLineRequest(Long.toString(employeeId), Long.toString(deptId), Long.toString(companyId)), new ReportLineChainCallback(this, reportLineCallBack, teamInfoCallBack));
    }

    @Override
    public final void quireTeamInfo(long companyId, long deptId, int page, Interactor.TeamInfoCallBack teamInfoCallBack) {
        String companyIdText = Long.toString(companyId);
        String deptIdText = Long.toString(deptId);
        String pageText = Integer.toString(page);
        RequestExecutor requestExecutor = this.executor;
        // Every team request sends the fixed page size of 10, whatever page is asked for.
        String sizeText = Integer.toString(Interactor.MAX_TEAMSIZE_PERPAGE);
        NetworkRequest networkRequest = new NetworkRequest();
        networkRequest.path = "/hr/queryTeamDetails.json";
        networkRequest.method = NetworkRequest.Method.POST;
        networkRequest.putParam("companyId", companyIdText).putParam("deptId", deptIdText).putParam("page", pageText).putParam("size", sizeText);
        requestExecutor.execute(networkRequest, new TeamInfoNetCallback(this, teamInfoCallBack));
    }
}
