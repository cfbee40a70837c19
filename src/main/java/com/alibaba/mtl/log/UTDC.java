/*
 * commit passes a log to the LogController singleton, which drops it while discarding is on.
 * EventDispatcher reads the volatile flag on every dispatch. Auth holds an app key that cannot
 * change after construction.
 */
package com.alibaba.mtl.log;

import com.alibaba.mtl.log.controller.LogController;

import java.util.Map;

/**
 * Entry of the log store: where logs go and the app's key for sending them.
 */
public final class UTDC {
    public static volatile boolean bSendToNewLogStore = true;
    private static Auth auth;

    public static Auth getAuth() {
        return auth;
    }

    public static void commit(Map<String, String> log) {
        LogController.getInstance().add(log);
    }

    public static class Auth {
        private final String appkey;

        public Auth(String appkey) {
            this.appkey = appkey;
        }

        public String getAppkey() {
            return appkey;
        }
    }
}
