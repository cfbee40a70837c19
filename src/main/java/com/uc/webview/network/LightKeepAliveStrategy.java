/*
 * Lighter keep-alive variant: one preconnected proxy connection, a 10-second idle timeout, and
 * preconnects created under type 3, which getStrategy maps back to this strategy.
 */
package com.uc.webview.network;

import com.pnf.dex2jar0;

public final class LightKeepAliveStrategy extends KeepAliveStrategy {
    @Override
    public final long getKeepAliveTimeout() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        return 10000;
    }

    @Override
    public final int getPreconnectCount() {
        return 3;
    }

    @Override
    public final int getKeepNum() {
        return 1;
    }
}
