/*
 * Wi-Fi service contract whose two calls report back through nested callback interfaces.
 */
package com.alibaba.aliwork.bundle.wifi;

import java.util.Map;

public interface WifiAppService {

    void beehiveTenantWifiRpc(Map customQueryParams, final IWifiRpcAlicenterCallBack proceedRpcAlicenterCallBack);

    void getBasnameAlicenter(IBasnameAlicenterCallBack iBasnameAlicenterCallBack);

    interface IWifiRpcAlicenterCallBack {

        void onSuccess();

        void onFailed(String errorCode, String message);
    }

    interface IBasnameAlicenterCallBack {

        void onSuccess();

        /**
         * Overload of onSuccess that carries a string result; implementers must provide both
         * forms.
         */
        void onSuccess(String s);

        void onFailed(String errorCode, String message);
    }
}
