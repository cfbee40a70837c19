/*
 * One shared listener that passes the back/forward statistics bundle unchanged to the proxy's
 * string channel.
 */
package com.uc.webkit;

import android.os.Bundle;

/**
 * The "backforward" statistics controller: passes the back/forward record string on to the host.
 */
final class BackForwardStatistics implements BundleListener {
    private static BackForwardStatistics instance;

    private BackForwardStatistics() {
    }

    /**
     * Created on the first call and reused after that.
     */
    public static BackForwardStatistics getInstance() {
        if (instance == null) {
            instance = new BackForwardStatistics();
        }
        return instance;
    }

    @Override
    public final void onStatistics(StatisticsCallbackProxy proxy, Bundle data) {
        proxy.postString(data);
    }
}
