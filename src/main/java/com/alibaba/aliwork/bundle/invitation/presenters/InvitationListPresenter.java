/*
 * Base presenter for a paged invitation list. Subclasses supply the data interactor and the accept
 * and ignore actions, and this class drives first-page loads and further pages. Loads report
 * through RefreshCallback and LoadMoreCallback, which read the view field at reply time. The view
 * is set by setView or attachView and cleared by detachView.
 */
package com.alibaba.aliwork.bundle.invitation.presenters;

import android.app.Activity;

import com.alibaba.aliwork.bundle.invitation.interactors.InvitationListInteractor;
import com.alibaba.aliwork.bundle.invitation.ui.view.InvitationListView;
import com.alibaba.aliwork.bundle.presenter.Presenter;

/**
 * 邀请列表UI逻辑
 *
 * @param <T> 实体类型
 */
public abstract class InvitationListPresenter<T> implements Presenter {

    /**
     * 获取数据逻辑
     */
    protected InvitationListInteractor<T> interactor;

    /**
     * 列表view接口
     */
    protected InvitationListView<T> view;

    protected abstract InvitationListInteractor<T> createInteractor();

    /**
     * 接受邀请请求
     * @param activity activity
     * @param item 邀请item
     * @param position 位置
     */
    public abstract void acceptItem(final Activity activity, final T item, final int position);

    /**
     * 忽略邀请请求
     * @param item 邀请
     * @param position 位置
     */
    public abstract void ignoreItem(final T item, final int position);

    public final void setView(final InvitationListView<T> view) {
        this.view = view;
    }

    public InvitationListPresenter() {
        // This runs the subclass's createInteractor before the subclass's own fields are
        // initialized, so overrides should only build and return an interactor.
        this.interactor = createInteractor();
    }

    public final void loadData(final boolean forceReload) {
        // The view is used here without a null check, so a view must be attached before loading
        // starts.
        this.view.showRefreshLoading();
        // The forceReload flag is passed to the interactor; RefreshCallback later hides the
        // indicator shown just above.
        this.interactor.loadData(new RefreshCallback(this), forceReload);
    }

    public final void refresh() {
        loadData(false);
    }

    public final void reload() {
        loadData(false);
    }

    public final void loadMore() {
        // No loading indicator is shown for a further page. LoadMoreCallback reports the rows with
        // their page number.
        this.interactor.loadMoreData(new LoadMoreCallback(this));
    }

    @Override
    public void attachView(final Object view) {
        // Only the InvitationListView type is checked by this cast; the item type is not.
        this.view = (InvitationListView<T>) view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

}
