/*
 * Declares the organization data contract: a report-line query and a paged team query. Each
 * answers asynchronously through a callback interface that has one success method and one failure
 * method. The five-argument report-line overload chains the team query after the report line.
 */
package com.alibaba.aliwork.bundle.organization.interactors;

import com.alibaba.aliwork.bundle.organization.service.domain.ReportLineItem;
import java.util.List;
import com.alibaba.aliwork.bundle.organization.service.domain.TeamDomain;
public interface Interactor {
    /**
     * Sent as the page size of every team request.
     */
    public static final int MAX_TEAMSIZE_PERPAGE = 10;
    /**
     * Pages are counted from one, and this value marks the first page.
     */
    public static final int PRIMAL_PAGE_NUM = 1;

    void quireReportLine(long employeeId, long deptId, long companyId, Interactor.ReportLineCallBack reportLineCallBack);

    void quireReportLine(long employeeId, long deptId, long companyId, Interactor.ReportLineCallBack reportLineCallBack, Interactor.TeamInfoCallBack teamInfoCallBack);

    void quireTeamInfo(long companyId, long deptId, int page, Interactor.TeamInfoCallBack teamInfoCallBack);

    public interface ReportLineCallBack {
        void onLoadReportlineFailed(String errorCode, String errorMessage);

        /**
         * teamInfoPending is true when a team query will follow this result.
         */
        void onReportLineLoaded(List<ReportLineItem> list, boolean teamInfoPending);
    }

    public interface TeamInfoCallBack {
        void onLoadTeamInfoFailed(String errorCode, String errorMessage);

        void onTeamInfoLoaded(TeamDomain teamDomain);
    }
}
