/*
 * Runs once when the location wait expires. Unless the result listener has already replied, it
 * releases location through the owning plugin and sends the page errorCode 14 with message
 * timeout.
 */
package com.alibaba.aliwork.h5container.plugin;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;

final class LocationTimeoutTask implements Runnable {
    final LocationPlugin owner;
    /**
     * Set to true by LocationResultListener before it replies. Once true, run sends nothing, so
     * each request gets one reply.
     */
    public boolean responded;
    private H5BridgeContext bridgeContext;

    public LocationTimeoutTask(final LocationPlugin locationPlugin,
            H5BridgeContext bridgeContext) {
        this.owner = locationPlugin;
        this.responded = false;
        this.bridgeContext = bridgeContext;
    }

    /**
     * 超时回调
     */
    @Override
    public final void run() {
        if (!this.responded) {
            this.owner.releaseLocation();

            JSONObject result = new JSONObject();
            result.put("errorCode", Integer.valueOf(14));
            result.put("errorMessage", "timeout");
            this.bridgeContext.sendBridgeResult(result);
        }
    }
}
