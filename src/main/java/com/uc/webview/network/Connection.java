/*
 * Wraps one HTTP connection to a host and runs the bound request over it. setRequest binds a
 * request. execute opens the socket on demand through the openConnection and
 * openFallbackConnection hooks that subclasses supply, runs the request, and maps failures to
 * Request error codes. The return value and the state field tell the pool whether the connection
 * can be reused, and close releases the stream and marks the connection closed.
 */
package com.uc.webview.network;

import android.os.SystemClock;

import org.apache.http.HttpHost;
import org.apache.http.params.BasicHttpParams;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * A connection to one host (the origin, or the proxy for plain http) that runs requests one after
 * another. States: 0 new, 1 opened ahead of use (preconnected), 2 pooled, 3 running a request,
 * 4 reading from a stream, 5 closed.
 */
public class Connection {
    /**
     * Incremented under the class lock in the constructor, so ids are unique and start at 1.
     */
    private static int nextId = 1;

    final HttpHost targetHost;
    final HttpHost proxyHost;
    final RequestQueue requestQueue;
    private final int id;
    /** The open HTTP connection, null while closed. */
    HttpConnection2 stream;
    int state;
    int status;
    /** The network type the connection was made on. */
    int connectType;
    long createdAt;
    long lastUsed;
    private Request request;
    private int fetchMode;
    private boolean keepAlive;

    Connection(HttpHost targetHost, RequestQueue requestQueue) {
        this(targetHost, null, requestQueue);
    }

    Connection(HttpHost targetHost, HttpHost proxyHost, RequestQueue requestQueue) {
        this.targetHost = targetHost;
        this.proxyHost = proxyHost;
        this.requestQueue = requestQueue;
        synchronized (Connection.class) {
            this.id = nextId++;
        }
        this.createdAt = SystemClock.elapsedRealtime();
        this.lastUsed = this.createdAt;
    }

    /** A new connection to host, not taken from the pool; https needs a secure socket. */
    static Connection createDirect(HttpHost host, HttpHost proxy, RequestQueue requestQueue) {
        // Compared without regard to case, so "HTTPS" also gets a secure connection; any other
        // scheme gets a plain one.
        if ("https".equalsIgnoreCase(host.getSchemeName())) {
            return new HttpsConnection(host, proxy, requestQueue);
        }
        return new HttpConnection(host, requestQueue);
    }

    final int id() {
        return this.id;
    }

    final void setFetchMode(int fetchMode) {
        this.fetchMode = fetchMode;
    }

    final void setRequest(Request request) {
        this.request = request;
        if (request != null) {
            // Binding goes both ways, so the request knows which connection carries it; null only
            // clears the current request.
            request.bindConnection(this);
        }
    }

    /** Opens the connection's socket for request; null when it cannot. */
    HttpConnection2 openConnection(Request request) throws IOException {
        // Returning null here makes open() try the fallback and then throw, unless a subclass
        // overrides this method.
        return null;
    }

    /** A second way to reach request's host when the first failed; none by default. */
    HttpConnection2 openFallbackConnection(Request request) throws IOException {
        return null;
    }

    /** Gives back an HTTP connection that is no longer used. */
    protected void releaseConnection(HttpConnection2 connection) {
        if (connection != null) {
            connection.close();
        }
    }

    /** Opens a socket to the target with the usual parameters. */
    static Socket connect(HttpHost host, int defaultPort) throws IOException {
        Socket socket = new Socket();
        // A negative port means none was given; for example, port -1 with defaultPort 80 connects
        // to 80.
        int port = host.getPort() < 0 ? defaultPort : host.getPort();
        // The connect waits up to 20 s, and each later read times out after 60 s with
        // SocketTimeoutException.
        socket.connect(new InetSocketAddress(host.getHostName(), port), 20000);
        socket.setSoTimeout(60000);
        return socket;
    }

    static BasicHttpParams socketParams() {
        BasicHttpParams params = new BasicHttpParams();
        // Uses 8 KiB socket buffers and turns Nagle's algorithm off, so small request writes go
        // out at once.
        params.setIntParameter("http.socket.buffer-size", 8192);
        params.setBooleanParameter("http.tcp.nodelay", true);
        return params;
    }

    /** Opens the connection for request ahead of use; true when it is open. */
    final boolean open(Request request) {
        try {
            // A stream that is still open is reused. An IOException or a null from openConnection
            // leaves the connection closed, and no fallback is tried on this path.
            if (this.stream == null || !this.stream.isOpen()) {
                this.stream = openConnection(request);
            }
        } catch (IOException e) {
            this.stream = null;
        }
        return this.stream != null;
    }

    /** The open HTTP connection for the current request, opening it when needed. */
    public final HttpConnection2 open() throws IOException {
        // Tries the normal route, then the fallback, and throws only when both gave null; an
        // IOException from either is passed on.
        if (this.stream == null || !this.stream.isOpen()) {
            this.stream = openConnection(this.request);
            if (this.stream == null) {
                this.stream = openFallbackConnection(this.request);
            }
        }
        if (this.stream == null) {
            throw new IOException("cannot connect to " + this.targetHost);
        }
        return this.stream;
    }

    /**
     * Runs the current request. Returns true when the connection can serve another request, false
     * when it ended (error, cancel or the server's close).
     */
    final boolean execute() {
        Request r = this.request;
        // A missing or cancelled request is not started and reports nothing.
        if (r == null || r.isCancelled()) {
            return false;
        }
        this.state = 3;
        this.lastUsed = SystemClock.elapsedRealtime();
        try {
            HttpConnection2 conn = open();
            // process's result becomes the return value: true keeps the connection for another
            // request.
            this.keepAlive = r.process(conn);
        } catch (UnknownHostException e) {
            r.error(Request.ERROR_LOOKUP, e.toString());
            this.keepAlive = false;
        } catch (SocketTimeoutException e) {
            r.error(Request.ERROR_TIMEOUT, e.toString());
            this.keepAlive = false;
        } catch (IOException e) {
            // A failure before any stream existed is reported as a connect error; one after that
            // is an I/O error.
            r.error(this.stream == null ? Request.ERROR_CONNECT : Request.ERROR_IO, e.toString());
            this.keepAlive = false;
        } catch (RuntimeException e) {
            r.error(Request.ERROR_UNKNOWN, e.toString());
            this.keepAlive = false;
        }
        this.lastUsed = SystemClock.elapsedRealtime();
        // Only a kept-alive connection moves to state 2; otherwise the state set above is left as
        // it is.
        this.state = this.keepAlive ? 2 : this.state;
        return this.keepAlive;
    }

    /** Whether request can be sent over this connection: same target, connection still open. */
    public final boolean canServe(Request request) {
        // With a proxy, the compared target is the proxy host, so requests to different origins
        // through one proxy can share the connection.
        return request != null && this.targetHost.equals(request.isUseProxy() ? request.proxyHost : request.host)
                && this.stream != null && this.stream.isOpen();
    }

    public final boolean isIdle() {
        return this.state != 3;
    }

    public final boolean isKeepAlive() {
        return this.keepAlive;
    }

    final boolean isClosed() {
        // Any one of the three conditions counts as closed, so a stream that the server shut shows
        // up here before refresh runs.
        return this.state == 5 || this.stream == null || !this.stream.isOpen();
    }

    /** Idle longer than the keep-alive time of its strategy. */
    final boolean isExpired() {
        // A busy connection (state 3) never expires, however long its request takes; with a
        // timeout of T ms, an idle gap of T+1 ms expires it.
        return isIdle() && SystemClock.elapsedRealtime() - this.lastUsed
                > ConnectionStrategyCenter.keepAliveTimeoutMs;
    }

    /** Drops a connection that the server has closed while it sat in the pool. */
    final void refresh() {
        if (this.stream != null && !this.stream.isOpen()) {
            close();
        }
    }

    /** Stops the current request. */
    final void cancel() {
        if (this.request != null) {
            this.request.cancel();
        }
    }

    /** Ends the connection after its request. */
    final void finish() {
        this.request = null;
        close();
    }

    public final void close() {
        // The stream is handed to releaseConnection before it is cleared; then the state is set to
        // 5, and the shutdown hook runs last.
        releaseConnection(this.stream);
        this.stream = null;
        this.state = 5;
        shutdown();
    }

    /** Frees what the connection holds beyond its socket. */
    public void shutdown() {
    }

    @Override
    public String toString() {
        // For example, id 3 in state 2 with no request prints "#3 ", then the host, then " s2".
        return "#" + this.id + " " + this.targetHost + " s" + this.state
                + (this.request == null ? "" : " " + this.request);
    }
}
