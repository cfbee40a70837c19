/*
 * Receives the result of the "employeeapply" system-config request that HomePresenter starts. On
 * success it turns the JSON reply into an AppInfoEntity and stores it in the presenter's shared
 * appInfo field, which UserGuideActionListener reads later. It also caches the entity in the
 * global object cache and, if a view is still attached, tells the view the data is ready.
 */
package com.alibaba.aliwork.bundle.home;

import com.alibaba.aliwork.bundle.home.service.RequestService;
import com.alibaba.aliwork.bundle.storage.StorageService;
import com.alibaba.aliwork.bundle.workspace.AppInfoEntity;
import com.alibaba.fastjson.JSON;
import com.alibaba.footstone.loader.BundleLoader;
import com.pnf.dex2jar0;

final class EmployeeApplyCallback implements RequestService.ISysConfigCallBack {
    /**
     * Owning presenter; this callback writes into its package-private appInfo field and reads its
     * view field directly.
     */
    final HomePresenter presenter;
    
    EmployeeApplyCallback(HomePresenter homePresenter) {
        this.presenter = homePresenter;
    }
    
    /**
     * Failures are ignored, so appInfo keeps its previous value, which is null if no request has
     * succeeded yet; UserGuideActionListener then shows a toast when the user taps auth.
     */
    @Override
    public final void onFailed(String errorCode, String errorMessage) {
    }
    
    @Override
    public final void onSuccess(String sysConfig) {
        dex2jar0.mark(dex2jar0.flag() ? 1 : 0);
        AppInfoEntity appInfoEntity = JSON.parseObject(sysConfig, AppInfoEntity.class);
        // The entity is stored before the view is notified, so the view's handler can already read
        // it from the presenter.
        this.presenter.appInfo = appInfoEntity;
        // Besides the in-memory field, the entity goes into the global object cache under
        // "key_employee_apply_info", where other code can read it through StorageService without a
        // presenter.
        BundleLoader.getBundleContext().getGlobalService(StorageService.class).getObjCache().cache("key_employee_apply_info", appInfoEntity);
        // The view is null after detachView, for example when the screen has gone away before the
        // reply arrived; the data is still stored and cached in that case.
        if (this.presenter.view != null) {
            this.presenter.view.quirEmployeeAppInfoSuccess();
        }
    }
}
