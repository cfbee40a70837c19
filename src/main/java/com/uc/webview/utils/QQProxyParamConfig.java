/*
 * Lazily built singleton holding the system default proxy host and port; both static methods lock
 * the class, so first creation and a refresh never interleave.
 */
package com.uc.webview.utils;

import android.net.Proxy;

/**
 * The system proxy's host and port, read when first asked for and again on refresh() (after a
 * proxy change).
 */
public final class QQProxyParamConfig {
    private static QQProxyParamConfig instance;
    private String host;
    private int port;

    private QQProxyParamConfig() {
        read();
    }

    public static synchronized QQProxyParamConfig getInstance() {
        if (instance == null) {
            instance = new QQProxyParamConfig();
        }
        return instance;
    }

    public static synchronized void refresh() {
        getInstance().read();
    }

    private void read() {
        // Android returns a null host and port -1 when no proxy is set.
        this.host = Proxy.getDefaultHost();
        this.port = Proxy.getDefaultPort();
    }
}
