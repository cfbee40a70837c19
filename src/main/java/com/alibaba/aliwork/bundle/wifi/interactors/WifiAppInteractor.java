package com.alibaba.aliwork.bundle.wifi.interactors;

import com.alibaba.aliwork.bundle.login.LoginService;
import com.alibaba.aliwork.bundle.wifi.WifiAppService;
import com.alibaba.footstone.core.BundleFactory;

import java.util.Map;

public final class WifiAppInteractor {

    public WifiAppService wifiAppService;
    public LoginService loginService;

    public WifiAppInteractor() {
        loginService = BundleFactory.getInstance().getGlobalService(LoginService.class);
        wifiAppService = BundleFactory.getInstance().getService(WifiAppService.class);
    }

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
