/*
 * Handles the response to a company app list request. It replaces the shared AppListManager list
 * only when the company is still the current one, always writes the result to that company's
 * cache, and then passes success or failure on to the caller's IAppsCallBack.
 */
package com.alibaba.aliwork.bundle.apps;

import com.alibaba.aliwork.bundle.mainpage.service.Interfaces.IAppsCallBack;
import com.alibaba.aliwork.bundle.network.ResponseCallback;
import com.alibaba.aliwork.bundle.workspace.AppInfoEntity;

import java.util.ArrayList;

final class CompanyAppsCallback extends ResponseCallback<ArrayList<AppInfoEntity>> {

    final AppListLoader owner;
    final long companyId;
    final IAppsCallBack callback;

    CompanyAppsCallback(AppListLoader owner, long companyId, IAppsCallBack callback) {
        this.owner = owner;
        this.companyId = companyId;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(ArrayList<AppInfoEntity> object) {
        ArrayList<AppInfoEntity> appInfoList = (ArrayList<AppInfoEntity>) object;
        AppListManager manager = AppListManager.getInstance();
        long id = companyId;
        // 只在当前公司时更新内存中的列表
        if (manager.affiliationManager.getCurCompanyId() == id) {
            // The list is replaced, not merged, so a null response leaves it empty.
            manager.appList.clear();
            if (appInfoList != null) {
                manager.appList.addAll(appInfoList);
            }
        }
        // This runs for any company, so a result that arrives after a company switch is still
        // cached, even a null list, under a key such as "APPINFO_42".
        manager.cache.cache(String.format("APPINFO_%s", Long.valueOf(id)), appInfoList);
        // The caller is notified only after memory and cache have been updated.
        callback.onSuccess(appInfoList);
    }

    @Override
    public final void onFailure(String code, String msg) {
        callback.onFailed(code, msg);
    }
}
