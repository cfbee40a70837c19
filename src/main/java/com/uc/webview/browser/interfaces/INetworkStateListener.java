/*
 * Declares the core's network callbacks: repeated requests to a host, DNS answers, traffic
 * figures, URL schemes and server failures.
 */
package com.uc.webview.browser.interfaces;

import com.uc.webview.export.WebView;

/** Receives network events of the core. */
public interface INetworkStateListener {
    /** Which traffic a traffic update counts. */
    enum TrafficStat {
        TOTAL, IMAGE, PAGE, OTHER
    }

    void onFoundTooManyRepeatedRequests(WebView view, String host);

    void onReceiveDNSInformation(String domain, String ip, int ttl);

    /**
     * realSize and savedSize are reported separately for the TrafficStat kind given.
     */
    void onTrafficUpdate(TrafficStat type, long realSize, long savedSize);

    void onUrlScheme(String url);

    void onServerFailure(int code, String description);
}
