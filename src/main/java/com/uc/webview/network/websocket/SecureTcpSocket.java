package com.uc.webview.network.websocket;

import java.io.IOException;
import java.net.Socket;
import java.net.URI;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/** A TcpSocket with TLS to the URI's host (through the proxy's tunnel when one is set). */
public final class SecureTcpSocket extends TcpSocket {
    public SecureTcpSocket(SocketConfig config, URI uri, int defaultPort, String id) {
        super(config, uri, defaultPort, id);
    }

    @Override
    Socket wrap(Socket s) throws IOException {
        SSLSocket ssl = (SSLSocket) ((SSLSocketFactory) SSLSocketFactory.getDefault())
                .createSocket(s, uri.getHost(), port, true);
        ssl.startHandshake();
        if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(uri.getHost(), ssl.getSession())) {
            ssl.close();
            throw new SSLPeerUnverifiedException("Certificate does not match host " + uri.getHost());
        }
        return ssl;
    }
}
