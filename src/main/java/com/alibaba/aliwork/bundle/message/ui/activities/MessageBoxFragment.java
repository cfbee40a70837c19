/*
 * Shows the message box: a pull-to-refresh list of message categories driven by
 * MessageBoxPresenter. The presenter calls back through MessageBoxView to show loading, errors and
 * data. It is created in onCreate, bound to the fragment once the activity exists, and detached
 * along with the view. Tapping a category clears its unread count locally, marks it read through
 * the interactor, reloads local data and opens MessageListActivity for that type.
 */
package com.alibaba.aliwork.bundle.message.ui.activities;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.aliwork.bundle.BaseFragment;
import com.alibaba.aliwork.bundle.message.ColorResources;
import com.alibaba.aliwork.bundle.message.DrawableRes2;
import com.alibaba.aliwork.bundle.message.Ids;
import com.alibaba.aliwork.bundle.message.LayoutRes;
import com.alibaba.aliwork.bundle.message.Strings;
import com.alibaba.aliwork.bundle.message.entities.MessageBoxItem;
import com.alibaba.aliwork.bundle.message.presenter.InitialLoadCallback;
import com.alibaba.aliwork.bundle.message.presenter.MessageBoxPresenter;
import com.alibaba.aliwork.bundle.message.state.UnreadState;
import com.alibaba.aliwork.bundle.message.state.UnreadStates;
import com.alibaba.aliwork.bundle.message.ui.view.MessageBoxView;
import com.alibaba.aliwork.ui.dialog.LoadingDialog;
import com.alibaba.aliwork.ui.widget.StandardTitleBar;

import java.util.List;

public class MessageBoxFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        MessageBoxAdapter.OnItemClickListener, MessageBoxView {
    SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mList;
    private MessageBoxAdapter mListAdapter;
    private View mErrorView;
    private TextView mErrorTip;
    private ImageView mErrorIcon;
    /**
     * Uses the looper of the thread that constructs the fragment. Runnables posted here run after
     * the current call returns.
     */
    private Handler mHandler = new Handler();

    MessageBoxPresenter mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter exists before any view. The view is bound later, in onActivityCreated.
        mPresenter = new MessageBoxPresenter(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragment_message_box, container, false);
        mRefreshLayout = (SwipeRefreshLayout) view.findViewById(Ids.sl_refreshLayout);
        mList = (RecyclerView) view.findViewById(Ids.rv_messageList);
        mListAdapter = new MessageBoxAdapter(getContext());
        mListAdapter.itemClickListener = this;
        mList.setAdapter(mListAdapter);
        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        mList.setOnScrollListener(new MessageBoxScrollListener(this));

        mErrorView = view.findViewById(Ids.ll_errorView);
        mErrorTip = (TextView) view.findViewById(Ids.tip_text);
        mErrorIcon = (ImageView) view.findViewById(Ids.tip_icon);

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(ColorResources.elm_v2);

        StandardTitleBar titleBar = (StandardTitleBar) view.findViewById(Ids.st_titleBar);
        titleBar.showBackAction(false);
        titleBar.setTitle(Strings.message_title);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view is bound before either load starts, so the presenter has a view to report to.
        mPresenter.bindView(this);
        UnreadState state = UnreadStates.INSTANCE;
        // Full load only on the first attach; later attaches reload locally.
        if (!state.loaded) {
            mPresenter.interactor.loadData(true, new InitialLoadCallback(mPresenter));
            // The flag is set right after the full load is started, not when it finishes. A later
            // attach therefore reloads locally even if this first load fails.
            state.loaded = true;
        } else {
            mPresenter.loadLocalData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors bindView in onActivityCreated, ending the presenter's link when the view
        // hierarchy is torn down.
        mPresenter.detachView();
    }

    @Override
    public void showLoading() {
        // Deferred through the list's message queue instead of being run directly.
        mList.post(new MessageBoxStartRefreshRunnable(this));
    }

    @Override
    public void hideLoading() {
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showErrorTip(String errorCode, String message) {
        // When rows are already shown, a message dialog is used and the list stays. Only an empty
        // list gets the full error view. NetworkError shows a fixed string and icon, and
        // NoContentError and any other code show the given message with their own icons.
        if (mListAdapter.getItemCount() > 0) {
            LoadingDialog.showMessage(getContext(), message);
        } else {
            mErrorView.setVisibility(View.VISIBLE);
            if ("NetworkError".equals(errorCode)) {
                mErrorTip.setText(Strings.error_nonetwork);
                mErrorIcon.setImageResource(DrawableRes2.ic_no_network);
            } else if ("NoContentError".equals(errorCode)) {
                mErrorTip.setText(message);
                mErrorIcon.setImageResource(DrawableRes2.ic_no_message);
            } else {
                mErrorTip.setText(message);
                mErrorIcon.setImageResource(DrawableRes2.ic_system_error);
            }
        }
    }

    @Override
    public void hideErrorTip() {
        mErrorView.setVisibility(View.GONE);
    }

    @Override
    public boolean isViewVisible() {
        // Visibility comes from the user-visible hint, not from whether the view is laid out on
        // screen.
        return getUserVisibleHint();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Each time the fragment becomes visible, a load runnable is queued on mHandler.
            mHandler.post(new LoadDataRunnable(this));
        }
    }

    @Override
    public void onRefresh() {
        // The presenter's view is null after detachView, so the check avoids touching a missing
        // view.
        if (mPresenter.view != null) {
            mPresenter.view.hideErrorTip();
        }
        // Passes false, where the first attach passes true. The presenter itself serves as the
        // callback here.
        mPresenter.interactor.loadData(false, mPresenter);
    }

    @Override
    public void onItemClick(int position) {
        MessageBoxItem item;
        // A stale or out-of-range position gives a null item and the click is ignored.
        if (position >= 0 && position < mListAdapter.items.size()) {
            item = mListAdapter.items.get(position);
        } else {
            item = null;
        }
        if (item == null) {
            return;
        }
        final String type = item.getType();
        final String typeName = item.getTypeName();

        // The badge is cleared in the adapter first for immediate feedback. Then the type is
        // marked read and local data is reloaded.
        if (item.getUnreadCount() > 0) {
            if (position >= 0 && position < mListAdapter.items.size()) {
                mListAdapter.items.get(position).setUnreadCount(0);
                mListAdapter.notifyItemChanged(position);
            }
            mPresenter.interactor.markMsgRead(type);
            mPresenter.loadLocalData();
        }

        startActivity(MessageListActivity.createIntent(getContext(), type, typeName));
    }

    @Override
    public void onLoadData(List<MessageBoxItem> data) {
        // Replaces the content entirely and hides the footer, then redraws the whole list.
        mListAdapter.items.clear();
        mListAdapter.items.addAll(data);
        mListAdapter.showFooter = false;
        mListAdapter.notifyDataSetChanged();
    }
}
