/*
 * Shows the messages of one type, named by the "type" and "typeName" extras that createIntent
 * sets. It supports pull-to-refresh, paged loading, swipe-to-delete and tap-to-open.
 * MessageListPresenter drives the loading and reports back through MessageListView. onLoadData
 * replaces the list, onLoadMoreData appends a page, and onRemoveMsg drops a deleted row. The error
 * callbacks choose between a message dialog and a full-screen error, depending on whether any rows
 * are shown.
 */
package com.alibaba.aliwork.bundle.message.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.alibaba.aliwork.bundle.BaseActivity;
import com.alibaba.aliwork.bundle.message.ColorResources;
import com.alibaba.aliwork.bundle.message.DrawableRes2;
import com.alibaba.aliwork.bundle.message.Ids;
import com.alibaba.aliwork.bundle.message.LayoutRes;
import com.alibaba.aliwork.bundle.message.Strings;
import com.alibaba.aliwork.bundle.home.MessageListItem;
import com.alibaba.aliwork.bundle.message.presenter.MessageListPresenter;
import com.alibaba.aliwork.bundle.message.ui.view.MessageListView;
import com.alibaba.aliwork.bundle.workspace.WorkspaceEvent;
import com.alibaba.aliwork.ui.component.ErrorTipView;
import com.alibaba.aliwork.ui.component.swipemenu.RecyclerViewSwipeManager;
import com.alibaba.aliwork.ui.dialog.LoadingDialog;
import com.alibaba.aliwork.ui.widget.StandardTitleBar;
import com.alibaba.aliwork.util.DisplayUtils;
import com.alibaba.footstone.loader.BundleLoader;

import java.util.List;

public class MessageListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        MessageListAdapter.OnItemClickListener, MessageListView {
    SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    MessageListAdapter adapter;
    private RecyclerViewSwipeManager swipeManager;
    MessageListPresenter presenter;

    /**
     * Becomes true when a full load returns at least 20 items, and false after any empty load.
     */
    boolean hasMore;

    static Intent createIntent(Context ctx, String type, String typeName) {
        Intent intent = new Intent(ctx, MessageListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("typeName", typeName);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_message_list);
        presenter = new MessageListPresenter(this);
        // The view is assigned immediately, before presenter.refresh at the end of this method can
        // call back.
        presenter.view = this;

        swipeManager = new RecyclerViewSwipeManager();
        swipeManager.menuItemClickListener = new MessageListDeleteListener(this);
        swipeManager.swipeMenuCreator = new MessageListSwipeCreator(this);
        recyclerView = (RecyclerView) findViewById(Ids.rv_messageList);
        refreshLayout = (SwipeRefreshLayout) findViewById(Ids.sl_refreshLayout);
        adapter = new MessageListAdapter(this, swipeManager);
        adapter.itemClickListener = this;
        recyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new MessageListScrollListener(this));
        // 12dp of spacing between rows, converted to pixels for this display.
        recyclerView.addItemDecoration(new MessageListSpacingDecoration(DisplayUtils.dpToPx(this, 12)));

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(ColorResources.elm_v2);
        StandardTitleBar titleBar = (StandardTitleBar) findViewById(Ids.st_titleBar);
        titleBar.setTitle(getIntent().getStringExtra("typeName"));
        titleBar.setOnActionListener(new MessageListTitleListener(this));

        // Attached only after the adapter and layout manager are set on the list.
        swipeManager.attachToRecyclerView(recyclerView);
        String type = getIntent().getStringExtra("type");
        presenter.interactor.setMsgType(type);
        // The type "system" turns off the company-name suffix in the adapter.
        adapter.isSystemList = "system".equals(type);
        // The first load starts last, after the interactor has received the message type.
        presenter.refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the swipe manager before detaching the presenter.
        swipeManager.release();
        presenter.detachView();
    }

    @Override
    public void showRefreshLoading() {
        recyclerView.post(new MessageListStartRefreshRunnable(this));
    }

    @Override
    public void hideRefreshLoading() {
        refreshLayout.setRefreshing(false);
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
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void onItemClick(int position) {
        MessageListItem messageListItem = adapter.getItem(position);
        String url = messageListItem.getTargetMobileUrl();
        if (messageListItem != null) {
            if (!TextUtils.isEmpty(messageListItem.getTargetMobileUrl())) {
                // Fills the URL placeholders, using the company id only when it is positive and an
                // empty string otherwise. For example, company 42 and resource "r1" turn
                // ".../__compId__/__resId__" into ".../42/r1", which is then routed through the
                // bundle context.
                url = url.replace("__compId__", (messageListItem.getCompanyId() > 0 ? String
                                .valueOf(messageListItem.getCompanyId()) : ""))
                        .replace("__resId__", messageListItem.getResourceId());
                BundleLoader.getBundleContext().router(this, url);
            }
        }
    }

    @Override
    public void onLoadData(List<MessageListItem> data) {
        // An empty or null result shows the empty view and leaves the adapter's existing rows as
        // they are.
        if (data == null || data.size() == 0) {
            hasMore = false;
            showEmptyView();
        } else {
            adapter.items.clear();
            adapter.items.addAll(data);
            adapter.loadingMore = false;
            adapter.swipeHelper.reset();
            adapter.notifyDataSetChanged();
            // 20 is treated as a full page, so 20 items give hasMore true and 15 give false.
            hasMore = data.size() >= 20;
        }
    }

    @Override
    public void onLoadMoreData(List<MessageListItem> data) {
        // A page that arrives when no load-more is in progress is dropped.
        if (adapter.loadingMore) {
            // The footer is removed before the items are appended, so the removal index is still
            // the footer's.
            adapter.setLoadingMore(false);
            if (data == null || data.size() == 0) {
                hasMore = false;
                int messageid = Strings.message_list_no_moredata;
                String message = getString(messageid);
                LoadingDialog.showMessage(this, -1, message, false);
            } else {
                int size = adapter.items.size();
                adapter.items.addAll(data);
                adapter.swipeHelper.reset();
                // Only the appended range is announced. For example, 20 existing rows plus 20 new
                // ones insert positions 20 to 39.
                adapter.notifyItemRangeInserted(size, data.size());
            }
        }
    }

    @Override
    public void onDataError(boolean isConnError, String message) {
        if (adapter.loadingMore) {
            adapter.setLoadingMore(false);
        }
        // This count is taken after the footer is gone. Existing rows get a message dialog, and an
        // empty list gets a full error with a retry listener.
        if (adapter.getItemCount() > 0) {
            LoadingDialog.showMessage(this, message);
        } else {
            if (isConnError) {
                showNoNetwork(new MessageListRetryListener(this));
            } else {
                showError(message, new MessageBoxRetryListener(this));
            }
        }
    }

    @Override
    public void onRemoveMsg(int position) {
        String type = getIntent().getStringExtra("type");
        if (TextUtils.isEmpty(type)) {
            type = "";
        }
        // For the "wuye" type, removing a row at position 5 or lower first sends a WorkspaceEvent
        // through the bundle context.
        if (type.equals("wuye") && position <= 5) {
            BundleLoader.getBundleContext().sendEvent(new WorkspaceEvent());
        }
        // A stale position removes nothing, but the empty check below still runs.
        if (position >= 0 && position < adapter.items.size()) {
            adapter.items.remove(position);
            adapter.swipeHelper.reset();
            adapter.notifyDataSetChanged();
        }
        if (adapter.getItemCount() <= 0) {
            showEmptyView();
        }
    }

    @Override
    public void onRemoveMsgError(String message) {
        LoadingDialog.showMessage(this, message);
    }

    private void showEmptyView () {
        int resId = DrawableRes2.ic_no_message;
        String msg = getString(Strings.message_no_msg);
        // The error tip view is created and attached on first use, then reused.
        if (errorTipView == null) {
            errorTipView = new ErrorTipView();
            errorTipView.attach(this, tintColor);
        }
        errorTipView.showError(resId, msg, null, 0);
    }
}
