package com.alibaba.aliwork.bundle.personprofile.interactors;

import com.alibaba.aliwork.bundle.network.RequestExecutor;
import com.alibaba.footstone.loader.BundleLoader;

/**
 * 远程
 */
public final class UploadFileInteractor {

    /**
     * 网络
     */
    private RequestExecutor requestExecutor;

    public UploadFileInteractor() {
        // Resolved once per instance from the bundle's global services.
        this.requestExecutor = BundleLoader.getBundleContext().getGlobalService(RequestExecutor.class);
    }

}
