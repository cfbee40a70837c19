/*
 * Generic screen for a paged invitation list with pull-to-refresh, a swipe-to-delete menu and a
 * per-row accept button. Subclasses supply the presenter, the adapter and the title. onCreate
 * wires these together and starts the first load. The presenter reports back through the
 * InvitationListView methods. Each method updates the shared adapter state (items, loadingMore,
 * swipeHelper), then notifies the RecyclerView. Adapter position 0 is always a header row, so
 * every position passed in here maps to list index position - 1.
 */
package com.alibaba.aliwork.bundle.invitation.ui.activities;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.aliwork.bundle.BaseActivity;
import com.alibaba.aliwork.bundle.invitation.presenters.InvitationListPresenter;
import com.alibaba.aliwork.bundle.invitation.ui.view.InvitationListView;
import com.alibaba.aliwork.bundle.workspace.Colors;
import com.alibaba.aliwork.bundle.workspace.LayoutIds;
import com.alibaba.aliwork.bundle.workspace.StringIds;
import com.alibaba.aliwork.bundle.workspace.WorkspaceViewIds;
import com.alibaba.aliwork.ui.component.swipemenu.RecyclerViewSwipeManager;
import com.alibaba.aliwork.ui.dialog.LoadingDialog;
import com.alibaba.aliwork.ui.widget.StandardTitleBar;
import com.pnf.dex2jar0;

import java.util.List;

abstract class BaseInvitationListActivity<T> extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
 BaseInvitationListAdapter.OnItemClickListener, InvitationListView<T> {

    BaseInvitationListAdapter<T> adapter;
    protected RecyclerViewSwipeManager swipeManager;
    InvitationListPresenter<T> presenter;
    /**
     * True while fewer items are loaded than the last reported total. For example, 20 loaded of 45
     * gives true.
     */
    boolean hasMore = false;
    protected SwipeRefreshLayout refreshLayout;
    LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;

    /**
     * Each of these three is called once, from onCreate.
     */
    protected abstract InvitationListPresenter<T> createPresenter();
    protected abstract BaseInvitationListAdapter<T> createAdapter();
    protected abstract int getTitleRes();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        dex2jar0.setFlag(dex2jar0.isEnabled() ? 1 : 0);
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_invitation_list);

        // Built before createAdapter runs, because subclasses pass swipeManager into their
        // adapter's constructor.
        swipeManager = new RecyclerViewSwipeManager();
        swipeManager.menuItemClickListener = new SwipeMenuItemClickListener(this);
        swipeManager.swipeMenuCreator = new DeleteSwipeMenuCreator(this);

        refreshLayout = (SwipeRefreshLayout) findViewById(WorkspaceViewIds.sl_refreshLayout);
        recyclerView = (RecyclerView) findViewById(WorkspaceViewIds.rv_list);
        adapter = createAdapter();
        // Row accept clicks come back to onAcceptBtnClick with the row's adapter position.
        adapter.itemClickListener = this;
        recyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new InvitationListScrollListener(this));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(
         Colors.elm_v2);
        StandardTitleBar titleBar = (StandardTitleBar) findViewById(WorkspaceViewIds.st_titleBar);
        titleBar.setTitle(getTitleRes());
        titleBar.setOnActionListener(new InvitationListTitleBarListener(this));
        // setView comes before refresh, so the first load has a view to report into.
        presenter = createPresenter();
        presenter.setView(this);
        swipeManager.attachToRecyclerView(recyclerView);
        presenter.refresh();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        // The swipe manager is released together with the presenter when the screen goes away.
        swipeManager.release();
    }

    @Override
    public void onRefresh() {
        // The pull-down gesture asks the presenter to reload the list.
        presenter.reload();
    }

    @Override
    public void onAcceptBtnClick(int position) {
        dex2jar0.setFlag(dex2jar0.isEnabled() ? 1 : 0);
        // getItem returns null for the header and progress rows, so taps there are ignored.
        T item = adapter.getItem(position);
        if (item != null) {
            presenter.acceptItem(this, item, position);
        }
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showRefreshLoading() {
        dex2jar0.setFlag(dex2jar0.isEnabled() ? 1 : 0);
        // Posted to the list's message queue, so the refreshing state is set on the UI thread
        // after any pending layout pass.
        recyclerView.post(new SetRefreshingRunnable(this));
    }

    @Override
    public void hideRefreshLoading() {
        dex2jar0.setFlag(dex2jar0.isEnabled() ? 1 : 0);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onAcceptInvitation(boolean success, int position) {
        // position > 0 skips the header row.
        if (success && position > 0) {
            adapter.removeItem(position);
        }
    }

    @Override
    public void onDeleteInvitation(boolean success, int position) {
        dex2jar0.setFlag(dex2jar0.isEnabled() ? 1 : 0);
        if (success && position > 0) {
            // For example, position 3 removes list index 2. Resetting the swipe helper stops any
            // row staying swiped open after the shift. An emptied list switches to the no-content
            // screen.
            if (adapter.isDataPosition(position)) {
                adapter.items.remove(position - 1);
                adapter.swipeHelper.reset();
                adapter.notifyDataSetChanged();
            }
            if (adapter.getDataCount() <= 0) {
                showNoContent(getString(StringIds.company_no_invitation));
            }
        } else {
            // Any failure, or a non-positive position, ends here with the delete-failed toast.
            LoadingDialog.showToast(this, -1, getString(StringIds.company_delete_failed), false);
        }
    }

    @Override
    public void onLoadData(List<T> data, int total) {
        dex2jar0.setFlag(dex2jar0.isEnabled() ? 1 : 0);
        // An empty or null first page shows the no-content screen and stops further paging.
        if (data == null || data.size() == 0) {
            showNoContent(getString(StringIds.company_no_invitation));
            hasMore = false;
        } else {
            // A full load replaces the rows. loadingMore is cleared directly instead of through
            // setLoadingMore, because notifyDataSetChanged redraws everything anyway.
            adapter.items.clear();
            adapter.items.addAll(data);
            adapter.loadingMore = false;
            adapter.swipeHelper.reset();
            adapter.notifyDataSetChanged();
            // For example, a first page of 20 with total 45 leaves hasMore true.
            hasMore = adapter.getDataCount() < total;
        }
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMoreData(List<T> data, int total) {
        dex2jar0.setFlag(dex2jar0.isEnabled() ? 1 : 0);
        // A page that arrives after loadingMore was cleared, for example by a full reload, is
        // dropped.
        if (adapter.loadingMore) {
            adapter.setLoadingMore(false);
            if (data == null || data.size() == 0) {
                hasMore = false;
                LoadingDialog.showToast(this, -1, getString(StringIds.company_no_moredata), false);
            } else {
                hasMore = adapter.getDataCount() < total;
                // The new rows start after the header and the items held before addAll.
                int start = adapter.items.size() + 1;
                adapter.items.addAll(data);
                adapter.swipeHelper.reset();
                // For example, with 20 items held, start is 21 and a page of 10 inserts adapter
                // rows 21 to 30.
                adapter.notifyItemRangeInserted(start, data.size());
            }
        }
    }

    @Override
    public void onDataError(boolean isNetworkError, String title) {
        dex2jar0.setFlag(dex2jar0.isEnabled() ? 1 : 0);
        // Removes the progress row before the error is reported.
        if (adapter.loadingMore) {
            adapter.setLoadingMore(false);
        }
        // If rows are already visible, they stay and only a dialog is shown. An empty list is
        // replaced by a full-screen network or error state, each with its own retry action.
        if (adapter.getDataCount() > 0) {
            LoadingDialog.showError(this, title);
        } else if (isNetworkError) {
            showNoNetwork(new InvitationListErrorRefreshListener(this));
        } else {
            showError(title, new InvitationListRetryListener(this));
        }
    }

    @Override
    public void onOperationError(String message) {
        LoadingDialog.showError(this, message);
    }

}
