package com.uc.webview.network;

import org.apache.http.params.HttpParams;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * A connection whose "response" is a stream already holding a full HTTP response (a prefetched
 * page); what is written to it is dropped.
 */
final class StreamConnection extends HttpConnection2 {
    private static final OutputStream DISCARD = new OutputStream() {
        @Override
        public void write(int b) {
        }

        @Override
        public void write(byte[] b, int off, int len) {
        }
    };

    final void bind(InputStream stream, HttpParams params) {
        bindStreams(stream, DISCARD, params.getIntParameter("http.socket.buffer-size", 8192));
    }
}
