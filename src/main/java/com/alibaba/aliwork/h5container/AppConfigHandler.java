/*
 * Declares the privilege check that the manager hands to AppConfigPlugin. checkPrivilege reports
 * its verdict through Callback.onResult, and getDefaultAllowAction lists the actions allowed by
 * default.
 */
package com.alibaba.aliwork.h5container;

import java.util.List;

public interface AppConfigHandler {

    public void checkPrivilege(String clientId, String url, String sessionId,
                               String dt, String method, String args, Callback callback);

    public static interface Callback {
        void onResult(boolean success);
    }

    List<String> getDefaultAllowAction();
}
