/*
 * A Handler that serves WifiPlugin. Message 1 ends a wait by unregistering the receiver and
 * replying with state timeout. Message 2 passes its ConnectRequest to WifiPlugin.connectToNetwork.
 */
package com.alibaba.aliwork.h5container.plugin;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;

final class WifiTimeoutHandler extends Handler {
    private H5BridgeContext bridgeContext;

    public WifiTimeoutHandler(H5BridgeContext bridgeContext) {
        this.bridgeContext = bridgeContext;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            WifiPlugin.MsgReceiver.unregister();

            JSONObject result = new JSONObject();
            result.put("state", "timeout");
            this.bridgeContext.sendBridgeResult(result);
        } else if (msg.what == 2) {
            // For what 2, msg.obj must be a ConnectRequest, or the cast throws.
            WifiPlugin.connectToNetwork(((ConnectRequest) msg.obj));
        }

        super.handleMessage(msg);
    }
}
