/*
 * Completes an app.config request. On a positive privilege check it grants the requested API names
 * to the owning AppConfigPlugin, otherwise it reports failure, and either way it answers the page
 * once.
 */
package com.alibaba.aliwork.h5container.plugin;

import com.alibaba.aliwork.h5container.AppConfigHandler.Callback;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;

import java.util.ArrayList;

final class AppConfigCallback implements Callback {
    final ArrayList allowedList;
    final H5BridgeContext context;
    final AppConfigPlugin owner;

    AppConfigCallback(AppConfigPlugin _owner, ArrayList _allowedList, H5BridgeContext _context) {
        owner = _owner;
        allowedList = _allowedList;
        context = _context;
    }

    @Override
    public final void onResult(boolean result) {
        final JSONObject ret = new JSONObject();
        if (result) {
            // "success" is sent as the strings "true"/"false", not as booleans. errorCode 4
            // matches the code AppConfigPlugin uses for "no permission".
            ret.put("success", "true");
            // Grants go into a HashSet, so names that are already allowed collapse into one entry.
            // Grants last until onRelease resets the set.
            owner.allowedActions.addAll(allowedList);
        } else {
            ret.put("success", "false");
            ret.put("errorCode", 4);
        }
        context.sendBridgeResult(ret);
    }
}
