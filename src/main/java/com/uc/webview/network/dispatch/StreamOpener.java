/*
 * Opens a connection for a request and returns an in-memory stream tied to it. The target host is
 * the request's own host for https, when no proxy is set, or when the host is an IP address;
 * otherwise it is the configured proxy. The connection comes from the connection manager, and null
 * is returned before binding if it is idle yet cannot serve the request. After opening, the
 * connection is closed unless it is keep-alive and the manager agrees to keep it. Any failure
 * while opening yields null.
 */
package com.uc.webview.network.dispatch;

import com.uc.webview.network.Connection;
import com.uc.webview.network.ConnectionManager;
import com.uc.webview.network.ConnectionStrategyCenter;
import com.uc.webview.network.DetachableByteArrayStream;
import com.uc.webview.network.HttpConnection2;
import com.uc.webview.network.NetworkConfig;
import com.uc.webview.network.PendingConnection;
import com.uc.webview.network.Request;
import com.uc.webview.utils.DeviceInfo2;

import java.io.OutputStream;

import org.apache.http.HttpHost;

public final class StreamOpener {
    StreamOpener() {
    }

    public static OutputStream openStream(Request request) {
        HttpHost httpHost = NetworkConfig.getInstance().getProxyHost();
        HttpHost targetHost;
        if (request.host.getSchemeName().equals("https")) {
            targetHost = request.host;
        } else if (httpHost == null) {
            targetHost = request.host;
        } else if (DeviceInfo2.isIpAddress(request.host.getHostName())) {
            targetHost = request.host;
        } else {
            targetHost = httpHost;
        }
        PendingConnection conn =
                new PendingConnection(targetHost,
                        ConnectionStrategyCenter.getPriority(request),
                        request.getConnectionFlags());
        Connection acquiredConnection =
                ConnectionManager.getInstance().getConnection(conn, null);
        // Returns null before the request is bound, so the request keeps no link to this
        // connection.
        if (acquiredConnection.isIdle() && !acquiredConnection.canServe(request)) {
            return null;
        } else {
            request.bindConnection(acquiredConnection);
            DetachableByteArrayStream stream = null;
            try {
                HttpConnection2 httpConnection = acquiredConnection.open();
                request.setHttpConnection(httpConnection);
                // Socket reads on this connection time out after 15 seconds.
                httpConnection.setSocketTimeout(15000);
                stream = new DetachableByteArrayStream();
                request.attachStream(httpConnection, stream);
                // Closing here covers both a connection that is not keep-alive and one the manager
                // declines to keep.
                if ((!acquiredConnection.isKeepAlive())
                        || (!ConnectionManager.getInstance().keepConnection(acquiredConnection))) {
                    acquiredConnection.close();
                }
            } catch (Throwable nothing) {
                // Any failure yields null, but the request stays bound to the connection from the
                // earlier step.
                stream = null;
            }
            return stream;
        }
    }
}
