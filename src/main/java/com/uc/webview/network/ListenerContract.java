/*
 * An interface that each load implements itself. The engine and the cache loaders read the
 * request's description from it and store per-load state back into it, such as the delegate,
 * connection info and counters. For synchronous loads it runs a blocking handshake: waitSync holds
 * the caller until finishSync releases it, while pumpMessages handles what was collected.
 */
package com.uc.webview.network;

import android.content.Context;
import android.os.Bundle;

import com.uc.webview.export.internal.interfaces.EventHandler;
import com.uc.webview.network.dns.UrlRule;

/**
 * What the network engine and the cache loaders need of a load's listener, beyond the SDK's
 * EventHandler: the request it stands for, its mode and the hand-over of its result.
 */
public interface ListenerContract extends EventHandler {
    String getUrl();

    String getMethod();

    String getReferer();

    String getDocUrl();

    Context getContext();

    boolean isSynchronous();

    boolean isCancelled();

    boolean isSkipFreshnessCheck();

    boolean isProxySecondConnect();

    boolean isPic2Proxy();

    boolean isPicWapDeny();

    /** Response headers as the engine parsed them (a ResponseHeaders). */
    void headers(Object headers);

    void onStateChanged(int action, Bundle data);

    /**
     * The delegate is the handle through which the load cancels, waits on or resends its request.
     */
    void setDelegate(NetworkCallback delegate);

    NetworkCallback getDelegate();

    void setConnectionInfo(UrlRule connectionInfo);

    UrlRule getConnectionInfo();

    void setPreConnect(int preConnect);

    void setFailCount(int count);

    void setNetMi(int n);

    void markFromPrefetch();

    RequestTimer getTimingInfo();

    /** Handles the messages a synchronous load collected, until it ends or times out. */
    void pumpMessages();

    /** Blocks a synchronous load's caller until finishSync is called. */
    void waitSync();

    /** Ends a synchronous load's wait. */
    void finishSync();
}
