/*
 * Forwards the outcome of NetworkMainInfoInteractor's app-list load to its ResCallback, tagging
 * failures with TYPE_APP_INFO and passing the loaded list through unchanged on success.
 */
package com.alibaba.aliwork.bundle.mainpage.interactors;

import com.alibaba.aliwork.bundle.mainpage.service.Interfaces.IAppsCallBack;
import com.alibaba.aliwork.bundle.workspace.AppInfoEntity;

import java.util.ArrayList;

final class AppsCallback implements IAppsCallBack {
    final NetworkMainInfoInteractor outer;

    AppsCallback(NetworkMainInfoInteractor networkMainInfoInteractor) {
        outer = networkMainInfoInteractor;
    }

    public void onFailed(String requestPath, String errorInfo) {
        outer.resCallback.onError(MainInfoInteractor.TYPE_APP_INFO, requestPath, errorInfo);
    }

    public void onSuccess(ArrayList<AppInfoEntity> appInfos) {
        outer.resCallback.onLoadAppInfos(appInfos);
    }
}
