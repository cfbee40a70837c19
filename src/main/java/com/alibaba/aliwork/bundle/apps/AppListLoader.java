/*
 * Builds the request that fetches one company's app list and hands it to the shared
 * RequestExecutor. It passes a CompanyAppsCallback, which updates AppListManager before forwarding
 * the result to the caller's IAppsCallBack.
 */
package com.alibaba.aliwork.bundle.apps;

import com.alibaba.aliwork.bundle.mainpage.service.Interfaces.IAppsCallBack;
import com.alibaba.aliwork.bundle.mainpage.service.RequestConfigurator;
import com.alibaba.aliwork.bundle.network.RequestExecutor;
import com.alibaba.aliwork.network.NetworkRequest;
import com.alibaba.footstone.loader.BundleLoader;

/**
 *
 * 加载组织的应用列表
 */
public final class AppListLoader {

    /**
     * 网络请求执行器
     */
    private final RequestExecutor executor = BundleLoader.getBundleContext().getGlobalService(RequestExecutor.class);

    /**
     * 请求组织的应用列表
     * @param companyId 公司的id
     * @param callback 结果callback
     */
    public final void loadCompanyApps(long companyId, IAppsCallBack callback) {
        RequestExecutor executor = this.executor;
        NetworkRequest request = new NetworkRequest();
        request.path = "/core/ac/getCompanyApps.json";
        // companyId is sent as a decimal string, so 42 becomes "42"; the same id is kept in the
        // callback to build the cache key.
        request.putParam("companyId", String.valueOf(companyId));
        // Applied after the path and params are set and before the request is executed.
        RequestConfigurator.configure(request);
        executor.execute(request, new CompanyAppsCallback(this, companyId, callback));
    }
}
