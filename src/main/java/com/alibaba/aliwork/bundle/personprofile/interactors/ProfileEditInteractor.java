/*
 * Holds the global RequestExecutor looked up from the bundle context at construction. It also
 * defines the success and failure callback used by the modify-info response handlers.
 */
package com.alibaba.aliwork.bundle.personprofile.interactors;

import com.alibaba.aliwork.bundle.network.RequestExecutor;
import com.alibaba.footstone.loader.BundleLoader;

/**
 * 远程
 */
public final class ProfileEditInteractor {

    /**
     * 网络
     */
    public RequestExecutor requestExecutor;

    public ProfileEditInteractor() {
        this.requestExecutor = BundleLoader.getBundleContext().getGlobalService(RequestExecutor.class);
    }

    public interface IModifyPersonalInfoCallBack {

        void onSuccess(boolean suc);

        void onFailed(String code, String msg);

    }
}
