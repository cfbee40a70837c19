package com.uc.webview.network.websocket;

/** Settings of the sockets a WebSocketFactory makes. */
public final class SocketConfig {
    /** Milliseconds to wait for the connection. */
    public int connectTimeout = 15000;
}
