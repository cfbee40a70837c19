/*
 * Presenter for the home screen that keeps the fetched employee-apply app info, the context and
 * the attached view. It does this in package-private fields that EmployeeApplyCallback and
 * UserGuideActionListener read and write directly. requestEmployeeApply starts an asynchronous
 * fetch, and the callback later fills appInfo. Call attachView first so the callback can notify a
 * view.
 */
package com.alibaba.aliwork.bundle.home;

import android.content.Context;

import com.alibaba.aliwork.bundle.home.service.RequestService;
import com.alibaba.aliwork.bundle.presenter.Presenter;
import com.alibaba.aliwork.bundle.workspace.AppInfoEntity;
import com.pnf.dex2jar0;

public final class HomePresenter implements Presenter {
    /**
     * Null until an employee-apply fetch succeeds.
     */
    AppInfoEntity appInfo;
    Context context;
    /**
     * May be null after detachView; every user in this code checks it before calling it.
     */
    HomeView view;
    private RequestService requestService;
    
    public HomePresenter(Context context) {
        this.context = context;
        this.requestService = new RequestService();
    }
    
    @Override
    public final void attachView(Object obj) {
        // The cast throws ClassCastException if the object is not a HomeView.
        this.view = (HomeView) obj;
    }
    
    @Override
    public final void detachView() {
        this.view = null;
    }
    
    /**
     * Each call creates a new callback, so overlapping requests each overwrite appInfo as they
     * complete, and the last reply to arrive wins.
     */
    final void requestEmployeeApply() {
        dex2jar0.mark(dex2jar0.flag() ? 1 : 0);
        this.requestService.fetchSysConfig("employeeapply", new EmployeeApplyCallback(this));
    }
}
