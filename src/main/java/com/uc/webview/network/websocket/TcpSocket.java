package com.uc.webview.network.websocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;

/**
 * A TCP connection for a page's socket, to the URI's host. While a proxy is set, it goes through
 * the proxy with an HTTP CONNECT tunnel.
 */
public class TcpSocket {
    private static String proxyHost;
    private static int proxyPort = -1;

    final SocketConfig config;
    final URI uri;
    final int port;
    final String id;
    Socket socket;

    public TcpSocket(SocketConfig config, URI uri, int defaultPort, String id) {
        this.config = config;
        this.uri = uri;
        this.port = uri.getPort() > 0 ? uri.getPort() : defaultPort;
        this.id = id;
    }

    /** A null host or a negative port clears the proxy. */
    public static synchronized void setProxy(String host, int port) {
        proxyHost = port < 0 ? null : host;
        proxyPort = port;
    }

    public void connect() throws IOException {
        String host;
        int p;
        synchronized (TcpSocket.class) {
            host = proxyHost;
            p = proxyPort;
        }
        Socket s = new Socket();
        if (host == null) {
            s.connect(new InetSocketAddress(uri.getHost(), port), config.connectTimeout);
        } else {
            s.connect(new InetSocketAddress(host, p), config.connectTimeout);
            tunnel(s);
        }
        socket = wrap(s);
    }

    /** The connected socket as the page uses it; plain here. */
    Socket wrap(Socket s) throws IOException {
        return s;
    }

    private void tunnel(Socket s) throws IOException {
        String target = uri.getHost() + ":" + port;
        OutputStream out = s.getOutputStream();
        out.write(("CONNECT " + target + " HTTP/1.1\r\nHost: " + target + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.flush();
        InputStream in = s.getInputStream();
        StringBuilder head = new StringBuilder();
        int c;
        while ((c = in.read()) != -1) {
            head.append((char) c);
            if (head.length() >= 4 && head.lastIndexOf("\r\n\r\n") == head.length() - 4) {
                break;
            }
        }
        String status = head.toString();
        if (!status.startsWith("HTTP/1.") || status.indexOf(" 200") != 8) {
            s.close();
            throw new IOException("proxy refused tunnel to " + target);
        }
    }
}
