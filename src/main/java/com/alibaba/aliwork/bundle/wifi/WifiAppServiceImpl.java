/*
 * Both calls build a POST NetworkRequest, hand it to the global RequestExecutor and adapt its
 * ResponseCallback to the caller's Wi-Fi callback. The anonymous callbacks fix the result type,
 * Boolean for the authorization and String for the base name, which ResponseCallback reads from
 * their type argument.
 */
package com.alibaba.aliwork.bundle.wifi;

import com.alibaba.aliwork.bundle.network.RequestExecutor;
import com.alibaba.aliwork.bundle.network.ResponseCallback;
import com.alibaba.aliwork.network.NetworkRequest;
import com.alibaba.footstone.loader.BundleLoader;

import java.util.Map;

/**
 * The tenant Wi-Fi service of the backend: authorizes this device on the office network with the
 * SSO ticket (/core/wifi/tenantWifiRpc.json) and names the office base (/core/wifi/getBasname.json).
 */
public final class WifiAppServiceImpl implements WifiAppService {

    /**
     * Looked up on every call, not kept, so an executor registered after this object was made is
     * still found.
     */
    private RequestExecutor executor() {
        return BundleLoader.getBundleContext().getGlobalService(RequestExecutor.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void beehiveTenantWifiRpc(Map customQueryParams, final IWifiRpcAlicenterCallBack callBack) {
        NetworkRequest request = new NetworkRequest();
        request.path = "/core/wifi/tenantWifiRpc.json";
        request.method = NetworkRequest.Method.POST;
        for (Object entry : customQueryParams.entrySet()) {
            Map.Entry<Object, Object> param = (Map.Entry<Object, Object>) entry;
            // Keys and values pass through String.valueOf, so a null key or value becomes the text
            // null; the map itself must not be null.
            request.putParam(String.valueOf(param.getKey()), String.valueOf(param.getValue()));
        }
        executor().execute(request, new ResponseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean authorized) {
                if (Boolean.TRUE.equals(authorized)) {
                    callBack.onSuccess();
                } else {
                    // A false or null result is reported as a failure with code 1, so callers only
                    // ever see onSuccess or onFailed.
                    callBack.onFailed("1", "not authorized");
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                callBack.onFailed(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void getBasnameAlicenter(final IBasnameAlicenterCallBack callBack) {
        NetworkRequest request = new NetworkRequest();
        request.path = "/core/wifi/getBasname.json";
        request.method = NetworkRequest.Method.POST;
        executor().execute(request, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String basename) {
                // The base name is passed on unchanged, null included.
                callBack.onSuccess(basename);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                callBack.onFailed(errorCode, errorMsg);
            }
        });
    }
}
