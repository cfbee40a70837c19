/*
 * Builds a TLS connection, directly or through an HTTP proxy. With a proxy, it opens a plain
 * socket to the proxy, sends CONNECT for host:port, and reads the reply through a throwaway
 * HttpConnection2; only status 200 lets it go on. The default SSLSocketFactory then layers TLS
 * over the plain socket and runs the handshake at once. The default hostname verifier must accept
 * the session before the socket is bound into the returned HttpConnection2.
 */
package com.uc.webview.network;

import org.apache.http.HttpHost;

import java.io.IOException;
import java.net.Socket;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * A TLS connection to the target host; with a proxy, the tunnel is opened with CONNECT first.
 */
final class HttpsConnection extends Connection {
    HttpsConnection(HttpHost targetHost, HttpHost proxyHost, RequestQueue requestQueue) {
        super(targetHost, proxyHost, requestQueue);
    }

    @Override
    HttpConnection2 openConnection(Request request) throws IOException {
        // A target without an explicit port uses 443, both in the CONNECT line and for the TLS
        // socket.
        int port = this.targetHost.getPort() < 0 ? 443 : this.targetHost.getPort();
        Socket plain;
        if (this.proxyHost != null) {
            plain = connect(this.proxyHost, 80);
            String connect = "CONNECT " + this.targetHost.getHostName() + ":" + port + " HTTP/1.1\r\nHost: "
                    + this.targetHost.getHostName() + ":" + port + "\r\n\r\n";
            plain.getOutputStream().write(connect.getBytes("ISO-8859-1"));
            plain.getOutputStream().flush();
            HttpConnection2 tunnel = new HttpConnection2();
            // A 1-byte buffer means the proxy's reply is read byte by byte. No bytes past its
            // blank line are consumed before TLS takes over the same socket.
            tunnel.bindStreams(plain.getInputStream(), plain.getOutputStream(), 1);
            int code = tunnel.parseResponseHeader(new ResponseHeaders(), null).getStatusCode();
            if (code != 200) {
                plain.close();
                throw new IOException("proxy refused the tunnel: " + code);
            }
        } else {
            plain = connect(this.targetHost, 443);
        }
        SSLSocket socket = (SSLSocket) ((SSLSocketFactory) SSLSocketFactory.getDefault())
                .createSocket(plain, this.targetHost.getHostName(), port, true);
        socket.startHandshake();
        // The handshake has already run, so the session carries the peer's certificate. A mismatch
        // closes the socket before any request is written.
        if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(this.targetHost.getHostName(), socket.getSession())) {
            socket.close();
            throw new SSLPeerUnverifiedException("certificate does not match host " + this.targetHost.getHostName());
        }
        if (request != null) {
            // The IP recorded is that of the plain socket's peer, which is the proxy when one is
            // used.
            request.setIp(plain.getInetAddress().getHostAddress());
        }
        HttpConnection2 conn = new HttpConnection2();
        conn.bind(socket, socketParams());
        return conn;
    }
}
