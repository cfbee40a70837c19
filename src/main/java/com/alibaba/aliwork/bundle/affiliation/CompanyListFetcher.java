/*
 * Sends the company list request and routes its reply through CompanyListCallback. The callback
 * classes reach the shared AffiliationManager through this object's affiliationManager field.
 */
package com.alibaba.aliwork.bundle.affiliation;

import com.alibaba.aliwork.bundle.mainpage.service.Interfaces;
import com.alibaba.aliwork.bundle.mainpage.service.RequestConfigurator;
import com.alibaba.aliwork.bundle.network.RequestExecutor;
import com.alibaba.aliwork.network.NetworkRequest;
import com.alibaba.footstone.loader.BundleLoader;

public final class CompanyListFetcher {
    public final RequestExecutor requestExecutor = BundleLoader.getBundleContext().getGlobalService(RequestExecutor.class);
    final AffiliationManager affiliationManager = AffiliationManager.getInstance();

    public final void loadCompanies(Interfaces.ICompaniesCallBack companyCallBack) {
        NetworkRequest request = new NetworkRequest();
        request.path = "/core/ac/queryBucAccountCompanies.json";
        // RequestConfigurator is applied to the request before it is handed to the executor.
        RequestConfigurator.configure(request);
        requestExecutor.execute(request, new CompanyListCallback(this, companyCallBack));
    }
}
