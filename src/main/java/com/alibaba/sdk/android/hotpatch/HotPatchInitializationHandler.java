/*
 * Builds the hot patch part of the initialization request from the manager's shared INSTANCE and
 * passes the answer back to that same instance.
 */
package com.alibaba.sdk.android.hotpatch;

import com.alibaba.sdk.android.hotpatch.impl.HotPatchManagerImpl;
import com.alibaba.sdk.android.initialization.InitializationHandler;

import org.json.JSONObject;

/**
 * Joins the SDK's initialization request: sends the installed patches when a query is due, and
 * hands the answer (the patch list) to the manager.
 */
public class HotPatchInitializationHandler implements InitializationHandler<JSONObject> {
    private final boolean checkExpiry;

    /**
     * @param checkExpiry ask only when the last answer has expired
     */
    public HotPatchInitializationHandler(boolean checkExpiry) {
        this.checkExpiry = checkExpiry;
    }

    @Override
    public String getHandlerKey() {
        return "hotpatch";
    }

    @Override
    public JSONObject getRequestParameters() {
        // Returning null leaves this key out of the request; with checkExpiry false the installed
        // list is sent every time, even while the last answer is still fresh.
        if (checkExpiry && !HotPatchManagerImpl.INSTANCE.isHotPatchQueryRequired()) {
            return null;
        }
        return HotPatchManagerImpl.INSTANCE.getInstalledPatchList();
    }

    @Override
    public void onSuccess(JSONObject result) {
        // The whole answer goes to the manager unchecked; no check of its contents is done here.
        HotPatchManagerImpl.INSTANCE.onHotPatchUpdateResponse(result);
    }
}
