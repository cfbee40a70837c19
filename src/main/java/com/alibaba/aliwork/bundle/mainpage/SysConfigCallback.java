/*
 * Completes the apply-app fetch started by MainPagePresenter.requestApplyInfo. The JSON config
 * string is parsed into an AppInfoEntity, set on the presenter, and written to the object cache
 * under the key that loadApplyInfo and openApp read.
 */
package com.alibaba.aliwork.bundle.mainpage;

import com.alibaba.aliwork.bundle.home.service.RequestService;
import com.alibaba.aliwork.bundle.storage.StorageService;
import com.alibaba.aliwork.bundle.workspace.AppInfoEntity;
import com.alibaba.footstone.loader.BundleLoader;
import com.alibaba.fastjson.JSON;

final class SysConfigCallback implements RequestService.ISysConfigCallBack {
    final MainPagePresenter presenter;

    SysConfigCallback(MainPagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String config) {
        AppInfoEntity appInfoEntity = JSON.parseObject(config, AppInfoEntity.class);
        presenter.applyInfo = appInfoEntity;

        StorageService storageService = BundleLoader.getBundleContext().getGlobalService(
                StorageService.class);
        storageService.getObjCache().cache("key_employee_apply_info", appInfoEntity);
    }

    @Override
    public void onFailed(String code, String msg) {
    }
}
