/*
 * Resolves a LoginService and a WifiAppService when constructed and exposes them as public fields,
 * alongside callback interfaces for RPC, redirect-URL and ticket results.
 */
package com.alibaba.aliwork.bundle.wifi.interactors;

import com.alibaba.aliwork.bundle.login.LoginService;
import com.alibaba.aliwork.bundle.wifi.WifiAppService;
import com.alibaba.footstone.loader.BundleLoader;

import java.util.Map;

public final class WifiAppInteractor {

    public WifiAppService wifiAppService;
    public LoginService loginService;

    public WifiAppInteractor() {
        // LoginService comes from getGlobalService, while WifiAppService comes from getService.
        loginService = BundleLoader.getBundleContext().getGlobalService(LoginService.class);
        wifiAppService = BundleLoader.getBundleContext().getService(WifiAppService.class);
    }

    /**
     * A separate type from WifiAppService.IWifiRpcAlicenterCallBack despite having the same
     * methods, so one cannot be passed where the other is expected.
     */
    public interface IWifiRpcAlicenterCallBack {

        void onSuccess();

        void onFailed(String errorCode, String message);
    }

    public interface IRedirectUrlAlicenterCall {

        void onSuccess();

        void onSuccess(Map<String, String> result);

        void onFailed(String errorCode);
    }

    public interface IGetSsoTicketCall {
        void onSuccess(String url);

        void onFailed(String error);
    }
}
