/*
 * Serves requests from an InputStream that is already open instead of a network socket. Each
 * openConnection binds a new StreamConnection to the same stream with fixed parameters. There is
 * no fallback, releasing a connection does nothing, and shutdown closes the stream, ignoring I/O
 * errors. status is set to 4 at construction and again on each open.
 */
package com.uc.webview.network;

import com.pnf.dex2jar0;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpHost;
import org.apache.http.params.BasicHttpParams;

final class StreamRequest extends Connection {
    InputStream stream;

    protected StreamRequest(final HttpHost httpHost, final InputStream stream, final RequestQueue requestQueue) {
        super(httpHost, requestQueue);
        this.stream = stream;
        status = 4;
    }

    /**
     * Left empty so the shared stream stays open between requests; only shutdown closes it.
     */
    @Override
    protected final void releaseConnection(final HttpConnection2 httpConnection2) {
    }

    @Override
    final HttpConnection2 openConnection(final Request request) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        final StreamConnection connection = new StreamConnection();
        final BasicHttpParams basicHttpParams = new BasicHttpParams();
        // These are Apache HttpCore parameter names: an 8192-byte buffer, a linger of 0 and TCP
        // no-delay.
        basicHttpParams.setIntParameter("http.socket.buffer-size", 8192);
        basicHttpParams.setIntParameter("http.socket.linger", 0);
        basicHttpParams.setBooleanParameter("http.tcp.nodelay", true);
        connection.bind(this.stream, basicHttpParams);
        status = 4;
        return connection;
    }

    @Override
    final HttpConnection2 openFallbackConnection(final Request request) {
        // Returning null gives no second connection to try.
        return null;
    }

    @Override
    public final void shutdown() {
        try {
            this.stream.close();
        }
        catch (IOException ex) {
        }
    }
}
