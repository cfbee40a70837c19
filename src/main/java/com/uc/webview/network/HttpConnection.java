/*
 * Opens a plain socket to the target through the base class's connect, passing 80 as its port
 * argument. It records the peer's IP on the request and wraps the socket in a new HttpConnection2.
 */
package com.uc.webview.network;

import org.apache.http.HttpHost;

import java.io.IOException;
import java.net.Socket;

/**
 * A plain TCP connection to the target host.
 */
final class HttpConnection extends Connection {
    HttpConnection(HttpHost targetHost, RequestQueue requestQueue) {
        super(targetHost, requestQueue);
    }

    @Override
    HttpConnection2 openConnection(Request request) throws IOException {
        Socket socket = connect(this.targetHost, 80);
        // A null request skips recording the IP; the connection is still opened and returned.
        if (request != null) {
            request.setIp(socket.getInetAddress().getHostAddress());
        }
        HttpConnection2 conn = new HttpConnection2();
        conn.bind(socket, socketParams());
        return conn;
    }
}
