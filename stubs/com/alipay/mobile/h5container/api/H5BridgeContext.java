/*
 * Stand-in for the Nebula H5 container (the maker's SDK, not served by any registry): the answer channel of one bridge call.
 */
package com.alipay.mobile.h5container.api;

import com.alibaba.fastjson.JSONObject;

public interface H5BridgeContext {
    boolean sendBridgeResult(JSONObject result);

    void sendToWeb(String action, JSONObject param, Object callback);
}
