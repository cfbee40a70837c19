/*
 * Routes each MainPageEvent to the presenter's interactors. With refresh set, it fetches from the
 * network only while the view is visible; if the view is not visible, it resets the view's refresh
 * time instead. Without refresh, it reads companies or apps through the local interactor. Events
 * that arrive with no view attached are dropped, and action codes other than 1 to 3 are ignored.
 */
package com.alibaba.aliwork.bundle.mainpage;

import com.alibaba.footstone.framework.EventReceiver;

final class MainPageEventReceiver implements EventReceiver<MainPageEvent> {
    final MainPagePresenter presenter;

    MainPageEventReceiver(MainPagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onEvent(MainPageEvent event) {
        if (presenter.view != null) {
            if (event.refresh) {
                if (presenter.view.isVisible()) {
                    switch (event.action) {
                        case 1:
                            presenter.networkInteractor.quireCompaniesInfo(
                                    presenter.accountId, true, true);
                            break;

                        case 2:
                            presenter.networkInteractor.quireCompaniesInfo(
                                    presenter.accountId, false, false);
                            break;

                        case 3:
                            // This reads presenter.company directly, so companies must already be
                            // loaded; the local branch goes through getCurrentCompanyId instead,
                            // which yields -1 when no company is set.
                            presenter.networkInteractor.quireAppInfos(presenter.company.getCompanyId());
                            break;
                    }
                } else {
                    presenter.view.resetRefreshTime();
                }
            } else {
                switch (event.action) {
                    case 1:
                        // Action 1 without refresh combines a cached company read with network
                        // fetches of user and app info for the current company id.
                        presenter.localInteractor.quireCompaniesInfo(presenter.accountId, false, false);
                        presenter.networkInteractor.quireUserInfo(
                                presenter.accountId, presenter.getCurrentCompanyId());
                        presenter.networkInteractor.quireAppInfos(presenter.getCurrentCompanyId());
                        break;

                    case 2:
                        presenter.localInteractor.quireCompaniesInfo(presenter.accountId, false, false);
                        break;

                    case 3:
                        presenter.localInteractor.quireAppInfos(presenter.getCurrentCompanyId());
                        break;
                }
            }
        }
    }
}
