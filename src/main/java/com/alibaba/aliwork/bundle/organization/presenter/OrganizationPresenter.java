/*
 * Connects the organization screen to the interactor: it starts the queries, receives both kinds
 * of callback, and pushes results to an attached OrganizationView. A view may be attached or
 * detached at any time, so every callback checks it for null before touching it. Results that
 * arrive while no view is attached are dropped, except that the last report-line item is still
 * remembered. loadReportLine uses that remembered item, together with pageIndex, to request the
 * first or next team page for the department at the end of the report line.
 */
package com.alibaba.aliwork.bundle.organization.presenter;

import android.content.Context;
import android.content.Intent;

import com.alibaba.aliwork.bundle.organization.interactors.Interactor;
import com.alibaba.aliwork.bundle.organization.interactors.OrganizationInteractor;
import com.alibaba.aliwork.bundle.organization.service.domain.ReportLineItem;
import com.alibaba.aliwork.bundle.organization.service.domain.TeamDomain;
import com.alibaba.aliwork.bundle.organization.ui.OrganizationActivity;
import com.alibaba.aliwork.bundle.organization.ui.OrganizationView;
import com.alibaba.aliwork.bundle.personprofile.StringIds;
import com.alibaba.aliwork.bundle.personprofile.ui.PersonProfileActivity;
import com.alibaba.aliwork.bundle.presenter.Presenter;
import com.alibaba.aliwork.bundle.workspace.AffiliationService;
import com.alibaba.footstone.loader.BundleLoader;

import java.util.List;

public final class OrganizationPresenter implements Interactor.ReportLineCallBack, Interactor.TeamInfoCallBack, Presenter {
    public Context context;
    public OrganizationView view;
    public Interactor interactor;
    /**
     * Updated from each team page that arrives while a view is attached; it tells the screen
     * whether another page can be requested.
     */
    public boolean hasMorePages = false;
    public long companyId;
    /**
     * Page number last requested; 1 is the first page.
     */
    private int pageIndex = 1;
    /**
     * Last item of the latest report line, kept across calls so that paging can reuse it.
     */
    private ReportLineItem reportLine;

    public OrganizationPresenter(Context context) {
        // Keeps the application context, which outlives any single activity; the interactor still
        // receives the given context, which it uses to read its error string.
        this.context = context.getApplicationContext();
        this.interactor = new OrganizationInteractor(context);
        // Read once here, so a later change of company is not picked up by this instance.
        this.companyId = BundleLoader.getBundleContext().getGlobalService(AffiliationService.class).getCurCompanyId();
    }

    public static void startOrganizationActivity(Context context, long employeeId, long deptId) {
        Intent intent = new Intent(context, OrganizationActivity.class);
        // Both extras are put as long values; PersonProfileActivity, by contrast, receives its id
        // as a String.
        intent.putExtra("EMPLOYEE_ID", employeeId);
        intent.putExtra("DEPT_ID", deptId);
        context.startActivity(intent);
    }

    public static void startPersonProfileActivity(Context context, long id, String name) {
        Intent intent = new Intent(context, PersonProfileActivity.class);
        intent.putExtra("id", String.valueOf(id));
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    public final void loadTeamInfo(long companyId, long deptId, boolean nextPage) {
        // nextPage moves one page past the last request; otherwise paging restarts at page 1.
        if (nextPage) {
            this.pageIndex++;
        } else {
            this.pageIndex = 1;
        }
        // A company id of zero or less is answered with a toast and no request is sent.
        if (companyId > 0) {
            this.interactor.quireTeamInfo(companyId, deptId, this.pageIndex, this);
            return;
        }
        if (this.view != null) {
            this.view.showToast(this.context.getString(StringIds.please_input_correct_param));
            this.view.dismissProgressDialog();
        }
    }

    public final void loadReportLine(ReportLineItem reportLineItem, boolean nextPage) {
        // A null argument keeps the stored item, so loadReportLine(null, true) requests the next
        // page of the same team.
        if (reportLineItem != null) {
            this.reportLine = reportLineItem;
        }
        // If no item has ever been stored, nothing is requested and no callback follows.
        if (this.reportLine != null) {
            loadTeamInfo(this.reportLine.getCompanyId(), this.reportLine.getDeptId(), nextPage);
        }
    }

    @Override
    public final void attachView(Object view) {
        this.view = (OrganizationView) view;
    }

    @Override
    public final void detachView() {
        this.view = null;
    }

    // teamInfoPending: the team info request follows, so the progress dialog stays open
    @Override
    public final void onReportLineLoaded(List<ReportLineItem> list, boolean teamInfoPending) {
        // Without a view, only the last item is stored, so a later loadReportLine(null, ...) still
        // has a department to page through.
        if (this.view == null) {
            if (list != null && list.size() != 0) {
                this.reportLine = list.get(list.size() - 1);
            }
        } else if (list == null || list.size() == 0) {
            // When a team query follows, the dialog stays open; for an empty chained result, the
            // failure callback that comes next closes it.
            if (!teamInfoPending) {
                this.view.dismissProgressDialog();
            }
        } else {
            this.view.onReportLineUpdated(list, true);
            // The last item is the department whose team is shown and paged next.
            this.reportLine = list.get(list.size() - 1);
            if (!teamInfoPending) {
                this.view.dismissProgressDialog();
            }
        }
    }

    @Override
    public final void onLoadReportlineFailed(String errorCode, String errorMessage) {
        if (this.view != null) {
            this.view.dismissProgressDialog();
        }
    }

    @Override
    public final void onTeamInfoLoaded(TeamDomain teamDomain) {
        boolean morePages = false;
        if (this.view != null) {
            this.view.dismissProgressDialog();
            // A missing TeamDomain or item list reaches the view as null items plus a toast, and
            // hasMorePages keeps its previous value.
            if (teamDomain == null || teamDomain.getItems() == null) {
                this.view.onTeamItemsUpdated(null, true);
                this.view.showToast(this.context.getString(StringIds.data_required_error));
                return;
            }
            if (this.reportLine != null) {
                this.view.setTitle(this.context.getString(StringIds.team_title, this.reportLine.getName()));
            }
            // Page 1 passes false and any later page passes true, which lets the view tell a first
            // page from one that follows it.
            if (teamDomain.getCurrentPage() != Interactor.PRIMAL_PAGE_NUM) {
                this.view.onTeamItemsUpdated(teamDomain.getItems(), true);
            } else {
                this.view.onTeamItemsUpdated(teamDomain.getItems(), false);
            }
            // More pages exist while the items covered so far are fewer than the total. With
            // pageSize 10 and totalCount 25, page 2 gives 20 < 25, which is true; page 3 gives 30
            // < 25, which is false.
            if (teamDomain.getPageSize() * teamDomain.getCurrentPage() < teamDomain.getTotalCount()) {
                morePages = true;
            }
            this.hasMorePages = morePages;
        }
    }

    @Override
    public final void onLoadTeamInfoFailed(String errorCode, String errorMessage) {
        if (this.view != null) {
            this.view.onTeamItemsUpdated(null, true);
            this.view.dismissProgressDialog();
        }
    }
}
