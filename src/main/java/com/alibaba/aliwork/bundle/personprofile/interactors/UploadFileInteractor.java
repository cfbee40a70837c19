/*
 * Looks up the global RequestExecutor from the bundle context when constructed. It also declares
 * the callback through which an upload reports either one UploadEntity on success or a failure
 * with no details.
 */
package com.alibaba.aliwork.bundle.personprofile.interactors;

import com.alibaba.aliwork.bundle.network.RequestExecutor;
import com.alibaba.footstone.loader.BundleLoader;
import com.alibaba.aliwork.tools.upload.entities.UploadEntity;

/**
 * 远程
 */
public final class UploadFileInteractor {

    /**
     * 网络
     */
    private RequestExecutor requestExecutor;

    public UploadFileInteractor() {
        this.requestExecutor = BundleLoader.getBundleContext().getGlobalService(RequestExecutor.class);
    }

    public interface ILoadFileCallBack {

        void onSuccess( UploadEntity image);

        void onFailed();

    }
}
