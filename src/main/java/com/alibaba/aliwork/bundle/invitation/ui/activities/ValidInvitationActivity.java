/*
 * Shows company and park invitations in one list fed by two presenters. Each presenter reports
 * through its own view object, CompInvitationView or ParkInvitationView, built with this activity.
 * The intent extras decide which presenters load, and onRefresh starts them both on open and on
 * every pull. Accept taps arrive from the adapter by position and go to the presenter that owns
 * that row. beginLoading, endLoading and showErrorMessage are package-visible, so code in this
 * package can call them.
 */
package com.alibaba.aliwork.bundle.invitation.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.aliwork.bundle.BaseActivity;
import com.alibaba.aliwork.bundle.invitation.entities.CompInvitation;
import com.alibaba.aliwork.bundle.invitation.entities.ParkInvitation;
import com.alibaba.aliwork.bundle.invitation.presenters.CompanyInvitationListPresenter;
import com.alibaba.aliwork.bundle.invitation.presenters.ParkInvitationListPresenter;
import com.alibaba.aliwork.bundle.workspace.Colors;
import com.alibaba.aliwork.bundle.workspace.LayoutIds;
import com.alibaba.aliwork.bundle.workspace.WorkspaceViewIds;
import com.alibaba.aliwork.ui.dialog.LoadingDialog;
import com.alibaba.aliwork.ui.widget.StandardTitleBar;
import com.alibaba.smartoa.R;

/**
 * The valid company and park invitations after a first login (route "invitation/list", String
 * extras "compInvitation" and "parkInvitation", "1" for the lists to load).
 */
public class ValidInvitationActivity extends BaseActivity implements ValidInvitationAdapter.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener {
    ValidInvitationAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    CompanyInvitationListPresenter compPresenter;
    ParkInvitationListPresenter parkPresenter;
    private boolean loadComp;
    private boolean loadPark;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_invitation_list);
        refreshLayout = (SwipeRefreshLayout) findViewById(WorkspaceViewIds.sl_refreshLayout);
        recyclerView = (RecyclerView) findViewById(WorkspaceViewIds.rv_list);
        adapter = new ValidInvitationAdapter(this);
        // The listener is set before the adapter is attached, so the holders built for the first
        // rows already receive it.
        adapter.itemClickListener = this;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setColorSchemeResources(Colors.elm_v2);
        refreshLayout.setOnRefreshListener(this);
        StandardTitleBar titleBar = (StandardTitleBar) findViewById(WorkspaceViewIds.st_titleBar);
        titleBar.setTitle(R.string.valid_invitation_title);
        titleBar.setOnActionListener(new ValidInvitationTitleBarListener(this));

        compPresenter = new CompanyInvitationListPresenter();
        compPresenter.setView(new CompInvitationView(this));
        parkPresenter = new ParkInvitationListPresenter();
        parkPresenter.setView(new ParkInvitationView(this));
        // Only the exact string "1" enables a list. A missing extra or any other value skips that
        // presenter.
        loadComp = "1".equals(getIntent().getStringExtra("compInvitation"));
        loadPark = "1".equals(getIntent().getStringExtra("parkInvitation"));
        // The first load is the same call a pull to refresh makes.
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        compPresenter.detachView();
        parkPresenter.detachView();
    }

    @Override
    public void onRefresh() {
        if (loadComp) {
            compPresenter.loadData(true);
        }
        if (loadPark) {
            parkPresenter.loadData(true);
        }
        // With neither list chosen, no load will ever stop the spinner, so it is stopped here at
        // once.
        if (!loadComp && !loadPark) {
            endLoading();
        }
    }

    @Override
    public void onAcceptBtnClick(int position) {
        // The company list is checked first. getCompInvitation returns null for every position
        // past the company entries, and only then is the park list tried.
        CompInvitation comp = adapter.getCompInvitation(position);
        if (comp != null) {
            compPresenter.acceptItem(this, comp, position);
            return;
        }
        ParkInvitation park = adapter.getParkInvitation(position);
        if (park != null) {
            parkPresenter.acceptItem(this, park, position);
        }
    }

    /**
     * A company made on AcceptParkInvitationActivity (request 71) has accepted: reload the lists.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 71 && resultCode == RESULT_OK) {
            // Reloads whichever lists the extras chose, just as a pull would.
            onRefresh();
        }
    }

    final void beginLoading() {
        // Posted rather than called directly, so it runs from the layout's message queue after the
        // work already queued there.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
            }
        });
    }

    final void endLoading() {
        // Called directly, unlike beginLoading. If a begin is still queued, it can run after this
        // call and turn the spinner back on.
        refreshLayout.setRefreshing(false);
    }

    final void showErrorMessage(String message) {
        LoadingDialog.showMessage(this, message);
    }
}
