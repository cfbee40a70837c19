/*
 * Shows an employee's report line as a horizontal list of superiors above a vertical, paged list
 * of team members. onCreate wires both RecyclerViews with their adapters and click and scroll
 * listeners, then creates the OrganizationPresenter. If the launch intent has a positive employee
 * id, it starts the report-line query, and when a department id is also given it loads the first
 * team page too. Results come back through the OrganizationView methods: onReportLineUpdated fills
 * the report line and selects its last entry, and onTeamItemsUpdated replaces or extends the team
 * list. The listener classes reach into the package-visible fields teamLayoutManager,
 * reportLineAdapter, teamItemAdapter and presenter, so onCreate must set these before any callback
 * or scroll.
 */
package com.alibaba.aliwork.bundle.organization.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.aliwork.bundle.BaseActivity;
import com.alibaba.aliwork.bundle.organization.presenter.OrganizationPresenter;
import com.alibaba.aliwork.bundle.organization.service.domain.ReportLineItem;
import com.alibaba.aliwork.bundle.organization.service.domain.TeamerEntity;
import com.alibaba.aliwork.bundle.personprofile.LayoutIds;
import com.alibaba.aliwork.bundle.personprofile.ProfileServiceImpl;
import com.alibaba.aliwork.bundle.personprofile.StringIds;
import com.alibaba.aliwork.bundle.personprofile.ViewIds;
import com.alibaba.aliwork.bundle.workspace.AffiliationService;
import com.alibaba.aliwork.ui.dialog.LoadingDialog;
import com.alibaba.aliwork.ui.widget.LoadingDialogFragment;
import com.alibaba.aliwork.ui.widget.StandardTitleBar;
import com.alibaba.footstone.loader.BundleLoader;

import java.util.Collections;
import java.util.List;

/**
 * 团队组织层级和成员展示
 */
public class OrganizationActivity extends BaseActivity implements OrganizationView, View.OnClickListener {

    private StandardTitleBar titleBar;

    /**
     * Employee whose organization is shown; 0, the intent default, means none was passed, and
     * onCreate then closes the screen.
     */
    private long employeeId = 0;

    private RecyclerView reportLineView;

    /**
     * Container around the report line; it stays hidden until onReportLineUpdated receives a
     * non-empty list.
     */
    private View organizationLayout;

    private RecyclerView teamerListView;

    /**
     * Kept as a field because LoadMoreScrollListener reads the item count and last visible
     * position from it.
     */
    LinearLayoutManager teamLayoutManager;

    ReportLineAdapter reportLineAdapter;

    TeamItemAdapter teamItemAdapter;

    /**
     * Created in onCreate; the listeners call loadReportLine on it and read hasMorePages.
     */
    OrganizationPresenter presenter;

    /**
     * Created by the first showProgressDialog call and reused by later calls.
     */
    private LoadingDialogFragment loadingDialog = null;

    /**
     * Builds the launch intent. The employee id must be positive or onCreate rejects it; a
     * department id of 0 or less makes onCreate query only the report line, with no direct team
     * page load.
     */
    public static Intent createIntent(Context context, long employeeId, long deptId, String deptName) {
        Intent intent = new Intent(context, OrganizationActivity.class);
        intent.putExtra(KEY_EMPLOYEE_ID_LONG, employeeId);
        intent.putExtra(KEY_DEPTID_LONG, deptId);
        // The department name becomes the first title in onCreate.
        intent.putExtra("dept_name", deptName);
        return intent;
    }

    @Override
    public void destory() {
        // Closes the screen; onCreate also reaches it through presenter.view when a parameter is
        // invalid.
        finish();
    }

    @Override
    public void dismissProgressDialog() {
        loadingDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The search area and its button, text and icon all open the same person search.
        if (id == ViewIds.rl_search_area || id == ViewIds.btn_search || id == ViewIds.text_search || id == ViewIds.icon_search) {
            ProfileServiceImpl.getInstance().startSearchPerson(presenter.context);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_team);

        titleBar = (StandardTitleBar) findViewById(ViewIds.titlebar);
        titleBar.setOnActionListener(new TitleBarActionListener(this));

        findViewById(ViewIds.rl_search_area).setOnClickListener(this);
        findViewById(ViewIds.btn_search).setOnClickListener(this);
        findViewById(ViewIds.text_search).setOnClickListener(this);
        findViewById(ViewIds.icon_search).setOnClickListener(this);


        //联系人
        String curCompanyShortName = BundleLoader.getBundleContext().getGlobalService(AffiliationService.class).getCurCompanyShortName();
        // The contact label keeps its layout text when no company short name is available.
        if (!TextUtils.isEmpty(curCompanyShortName)) {
            ((TextView) findViewById(ViewIds.text_contactman)).setText(curCompanyShortName);
        }

        reportLineView = (RecyclerView) findViewById(ViewIds.list_report_line);
        LayoutInflater inflater = LayoutInflater.from(this);
        reportLineAdapter = new ReportLineAdapter(this, inflater);

        // The report line scrolls horizontally and ends at the selected entry, since the adapter
        // shows only rows up to the selection.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        reportLineView.setLayoutManager(linearLayoutManager);
        reportLineView.setAdapter(reportLineAdapter);

        // A click on a report-line entry reloads the team for that person through
        // ReportLineSelectListener.
        reportLineAdapter.itemClickListener = new ReportLineSelectListener(this);

        organizationLayout = findViewById(ViewIds.ll_orgnization);


        teamerListView = (RecyclerView) findViewById(ViewIds.teamer_list);

        teamItemAdapter = new TeamItemAdapter(this, inflater);
        teamLayoutManager = new LinearLayoutManager(this);
        teamerListView.setLayoutManager(teamLayoutManager);
        teamerListView.setAdapter(teamItemAdapter);
        teamItemAdapter.itemClickListener = new TeamItemClickListener(this);
        // Scrolling to the end of the team list asks for the next page.
        teamerListView.addOnScrollListener(new LoadMoreScrollListener(this));


        // Hidden until report-line data arrives.
        organizationLayout.setVisibility(View.GONE);
        presenter = new OrganizationPresenter(this);
        // Sets the presenter's view field, which the calls below use to show progress and errors.
        presenter.view = this;

        //定位到传入人员对应的组织和成员
        Intent intent = getIntent();
        // An id of 0 or less, including a missing extra, shows an error message and finishes the
        // activity.
        employeeId = intent.getLongExtra(KEY_EMPLOYEE_ID_LONG, 0);
        if (employeeId > 0) {
            long deptId = intent.getLongExtra(KEY_DEPTID_LONG, 0);
            titleBar.setTitle(intent.getStringExtra("dept_name"));
            presenter.view.showProgressDialog(presenter.context.getString(StringIds.loading));
            if (employeeId > 0) {
                // Without a department id, the report-line query gets the presenter twice as an
                // argument. With one, the query gets it once and the first team page for that
                // department loads directly.
                if (deptId <= 0) {
                    presenter.interactor.quireReportLine(employeeId, deptId, presenter.companyId, presenter, presenter);
                } else {
                    presenter.interactor.quireReportLine(employeeId, deptId, presenter.companyId, presenter);
                    presenter.loadTeamInfo(presenter.companyId, deptId, false);
                }
            } else {
                presenter.view.showToast(presenter.context.getString(StringIds.please_input_correct_param));
                presenter.view.destory();
            }
        } else {
            // Shows the invalid-parameter message and closes the screen at once.
            LoadingDialog.show(this, -1, getString(StringIds.please_input_correct_param), false);
            finish();
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the presenter its view is gone.
        presenter.detachView();
    }

    @Override
    public void onReportLineUpdated(List<ReportLineItem> items, boolean isSelectLast) {
        // The list is reversed in place, so the caller's list changes too; [A, B, C] becomes [C,
        // B, A].
        if (isSelectLast) {
            Collections.reverse(items);
        }

        // The title uses the last entry's name. An empty list leaves the layout hidden and the
        // title as it was.
        if (items.size() != 0) {
            organizationLayout.setVisibility(View.VISIBLE);
            setTitle(getString(StringIds.team_title, items.get(items.size() - 1).getName()));
        }

        reportLineAdapter.items = items;
        //直接到汇报树最下面，定位到TA自己
        reportLineAdapter.selectedPosition = reportLineAdapter.items.size() - 1;
        reportLineAdapter.notifyDataSetChanged();
        // Scrolls to the selected last entry: 4 items give 4 rows and a scroll to position 3.
        reportLineView.scrollToPosition(reportLineAdapter.getItemCount() - 1);
        // Tells the team adapter which member is the selected person, so that member's row shows
        // no team detail icon.
        teamItemAdapter.currentEmployeeId = reportLineAdapter.getSelectedEmployeeId();
    }

    /**
     * 如果是加载下一页数据，则在数据集末尾添加相应数据，否则替换当前数据。
     */
    @Override
    public void onTeamItemsUpdated(List<TeamerEntity> items, boolean isNextPage) {
        // The footer is removed first, while its index still equals the old teamers.size(), so
        // appended items take its place.
        teamItemAdapter.setLoading(false);
        if (isNextPage) {
            // A null or empty next page leaves the list unchanged.
            if (items != null && items.size() != 0) {
                teamItemAdapter.teamers.addAll(items);
            }
        } else {
            if (items != null) {
                // A null first page keeps the current list. Any other list is used as is, so later
                // appends modify that same object.
                teamItemAdapter.teamers = items;
            }
        }
        // A full refresh, because either branch may have changed every row.
        teamItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void setTitle(String title) {
        titleBar.setTitle(title);
    }

    @Override
    public void showProgressDialog(String content) {
        // Created once and made cancelable, so the user can dismiss it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialogFragment();
            loadingDialog.setCancelable(true);
        }
        loadingDialog.setInfo(content);
        // Shown under a fixed tag on the support fragment manager.
        loadingDialog.show(getSupportFragmentManager(), "loading_teaminfo");
    }

    @Override
    public void showToast(String message) {
        LoadingDialog.show(this, -1, message, false);
    }
}
