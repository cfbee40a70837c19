/*
 * Handles the cached interactor's report that no local data exists. Only when the network is also
 * unavailable does it show a no-network toast and close the progress dialog on the presenter's
 * view, if one is attached.
 */
package com.alibaba.aliwork.bundle.mainpage;

import com.alibaba.aliwork.bundle.mainpage.interactors.MainInfoInteractor;
import com.alibaba.aliwork.bundle.workspace.StringIds;
import com.alibaba.aliwork.util.NetworkUtils;

final class LocalNoDataCallback implements MainInfoInteractor.LocalCallBack {
    final MainPagePresenter presenter;

    LocalNoDataCallback(MainPagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLocalNodata() {
        if (!NetworkUtils.isNetworkAvailable(presenter.context)) {
            if (presenter.view != null) {
                presenter.view.showToast(presenter.context.getString(StringIds.common_err_noNetwork));
                presenter.view.dismissProcessDialog();
            }
        }
    }
}
