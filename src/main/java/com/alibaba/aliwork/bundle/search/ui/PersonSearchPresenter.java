/*
 * Builds a POST to /core/hr/searchEmployees.json for the current company, keyword and page, and
 * runs it through the interactor's executor, keeping the running task so detachView can cancel it.
 * Each request gets its own SearchCall carrying that request's keyword and append flag; its
 * callbacks clear the task, update hasMore and pass the page to the view when one is attached. A
 * successful page is shown only while its keyword still equals lastKeyword, so callers must set
 * lastKeyword to the keyword they search for.
 */
package com.alibaba.aliwork.bundle.search.ui;

import android.content.Context;

import com.alibaba.aliwork.bundle.search.interactors.PersonSearchInteractor;
import com.alibaba.aliwork.bundle.search.interactors.SearchRequestCallback;
import com.alibaba.aliwork.bundle.search.service.domain.PersonSearchDomain;
import com.alibaba.aliwork.bundle.workspace.AffiliationService;
import com.alibaba.aliwork.network.NetworkRequest;
import com.alibaba.footstone.loader.BundleLoader;

/**
 * Searches the colleagues of the current company by keyword, one page at a time.
 */
final class PersonSearchPresenter {
    /**
     * Sent as the size of every request; hasMore is computed from the page size the server
     * answers, not from this value.
     */
    static final int PAGE_SIZE = 20;

    final Context context;
    /**
     * Null after detachView; every callback checks it before touching the view.
     */
    PersonSearchView searchView;
    final PersonSearchInteractor interactor = new PersonSearchInteractor();
    boolean hasMore;
    String lastKeyword;
    int currentPage = 1;

    PersonSearchPresenter(PersonSearchActivity activity) {
        this.context = activity.getApplicationContext();
    }

    /**
     * appendMode true adds the page below the results already shown.
     */
    final void search(String keyword, int page, boolean appendMode) {
        // Read on every call, so a company switch between two pages changes what the next request
        // searches.
        long companyId = BundleLoader.getBundleContext().getGlobalService(AffiliationService.class).getCurCompanyId();
        NetworkRequest request = new NetworkRequest();
        request.path = "/core/hr/searchEmployees.json";
        request.method = NetworkRequest.Method.POST;
        request.putParam("companyId", String.valueOf(companyId)).putParam("keyword", keyword)
                .putParam("page", String.valueOf(page)).putParam("size", String.valueOf(PAGE_SIZE));
        // Stores the new task for detachView; a second search replaces the stored task.
        interactor.task = interactor.requestExecutor.execute(request,
                new SearchRequestCallback(interactor, new SearchCall(this, keyword, appendMode)));
    }

    /**
     * Call when the screen goes away: the view reference is dropped first, then the running
     * request is cancelled and forgotten.
     */
    final void detachView() {
        searchView = null;
        if (interactor.task != null) {
            interactor.task.cancel();
            interactor.task = null;
        }
    }

    /**
     * One instance per request, so each response is matched with the keyword and append flag it
     * was asked with.
     */
    static final class SearchCall implements PersonSearchInteractor.IPersonSearchCall {
        final PersonSearchPresenter presenter;
        final String keyword;
        final boolean appendMode;

        SearchCall(PersonSearchPresenter presenter, String keyword, boolean appendMode) {
            this.presenter = presenter;
            this.keyword = keyword;
            this.appendMode = appendMode;
        }

        @Override
        public void onSuccess(PersonSearchDomain result) {
            // A page for an older keyword is dropped.
            if (!keyword.equals(presenter.lastKeyword)) {
                return;
            }
            presenter.interactor.task = null;
            // A null result also sets hasMore false, so no further page is requested after an
            // empty answer.
            presenter.hasMore = result != null
                    && result.getCurrentPage() * result.getPageSize() < result.getTotalCount();
            if (presenter.searchView != null) {
                presenter.searchView.hideProgressBar();
                // A null result is reported to the view as an unsuccessful search with no items.
                presenter.searchView.searchFinished(result != null, result == null ? null : result.getItems(), appendMode);
            }
        }

        @Override
        public void onFailed(String errorCode, String errorMessage) {
            // Failures are not compared with lastKeyword; any failure stops paging and shows the
            // server's message.
            presenter.interactor.task = null;
            presenter.hasMore = false;
            if (presenter.searchView != null) {
                presenter.searchView.hideProgressBar();
                presenter.searchView.searchFinished(false, null, appendMode);
                presenter.searchView.showToast(errorMessage);
            }
        }
    }
}
