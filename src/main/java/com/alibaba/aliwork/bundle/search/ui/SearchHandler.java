/*
 * Runs the delayed search that SearchTextWatcher queues. Message 101 carries the trimmed keyword.
 * If the network is up, the handler shows the progress bar, resets paging to page 1, records the
 * keyword and starts a non-append search; otherwise it shows a network-error message.
 */
package com.alibaba.aliwork.bundle.search.ui;

import android.content.Context;
import android.os.Message;

import com.alibaba.aliwork.handler.WeakHandler;
import com.alibaba.aliwork.util.NetworkUtils;

final class SearchHandler extends WeakHandler {

    public SearchHandler(final PersonSearchActivity activity) {
        super(activity);
    }

    @Override
    public final void onMessage(Message msg, Object ref) {
        PersonSearchActivity activity = (PersonSearchActivity) ref;
        // Any other message code is ignored.
        if (msg.what == 101) {
            String text = (String) msg.obj;

            PersonSearchPresenter presenter
                    = activity.presenter;
            Context context = presenter.context;
            boolean connected = NetworkUtils.isConnected(context);
            if (connected) { // 已经连接网络
                if (null != presenter.searchView) {
                    presenter.searchView.showProgressBar();
                }
                // Page and keyword are stored before the search, so that LoadMoreScrollListener
                // continues paging from this keyword.
                presenter.currentPage = 1;
                presenter.lastKeyword = text;
                presenter.search(text, presenter.currentPage, false);
            } else { // 连接网络失败
                if (null != presenter.searchView) {
                    presenter.searchView.showToast("网络错误，请连接网络");
                }
            }
        }
    }
}
