/*
 * Stand-in for the Nebula H5 container (the maker's SDK, not served by any registry): a node (page, session, service) that events are sent to and that has its plugins.
 */
package com.alipay.mobile.h5container.api;

import com.alibaba.fastjson.JSONObject;

public interface H5CoreNode {
    H5PluginManager getPluginManager();

    boolean sendEvent(String action, JSONObject param);
}
