/*
 * Callbacks for a paged invitation list: initial and refresh loading, the first and later pages
 * with a total count, and per-row accept or delete results.
 */
package com.alibaba.aliwork.bundle.invitation.ui.view;

import java.util.List;

public interface InvitationListView<T> {

    void showLoading();

    void showRefreshLoading();

    void hideRefreshLoading();

    void hideLoading();

    void onDataError(boolean isRefresh, String msg);

    void onLoadData(List<T> list, int total);

    void onLoadMoreData(List<T> list, int total);

    /**
     * position is the list index of the row the operation was made on.
     */
    void onAcceptInvitation(boolean isSuccess, int position);

    void onDeleteInvitation(boolean isSuccess, int position);

    void onOperationError(String msg);
}
