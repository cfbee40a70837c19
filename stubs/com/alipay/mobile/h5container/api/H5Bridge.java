/*
 * Stand-in for the Nebula H5 container (the maker's SDK, not served by any registry): sends events to the page's script.
 */
package com.alipay.mobile.h5container.api;

import com.alibaba.fastjson.JSONObject;

public interface H5Bridge {
    void sendToWeb(String action, JSONObject param, Object callback);
}
