/*
 * A minimal HTTP/1.1 client over a socket, or over any pair of streams via bindStreams. bind or
 * bindStreams must run first, because every other method uses the streams and the
 * SessionInputBufferImpl they set up. A request goes out as sendRequestHeader, then an optional
 * sendRequestBody, then flush. The response is read by parseResponseHeader, which fills a
 * ResponseHeaders, and then by receiveResponseEntity, which picks the body framing from those
 * headers. Both read from one buffer, so the entity must come after the headers on the same
 * object.
 */
package com.uc.webview.network;

import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpVersion;
import org.apache.http.ProtocolVersion;
import org.apache.http.StatusLine;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.impl.io.ChunkedInputStream;
import org.apache.http.impl.io.ContentLengthInputStream;
import org.apache.http.impl.io.EmptyInputStream;
import org.apache.http.impl.io.HttpTransportMetricsImpl;
import org.apache.http.impl.io.IdentityInputStream;
import org.apache.http.impl.io.SessionInputBufferImpl;
import org.apache.http.message.BasicLineParser;
import org.apache.http.message.ParserCursor;
import org.apache.http.params.HttpParams;
import org.apache.http.util.CharArrayBuffer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * One HTTP/1.1 client connection over a socket (or, for StreamConnection, over a stream that holds
 * a stored response): writes a request, then reads the status line, the headers into
 * ResponseHeaders and the body as an entity.
 */
public class HttpConnection2 {
    /**
     * Null when bound through bindStreams alone. Then timeouts cannot be set, and close falls back
     * to closing the input stream.
     */
    private Socket socket;
    protected InputStream in;
    private OutputStream out;
    /**
     * All reads go through this buffer. Bytes it reads ahead past the headers belong to the body,
     * which is why the body streams wrap it rather than in.
     */
    private SessionInputBufferImpl inBuffer;
    private boolean open;

    /** Uses the socket's streams; "http.socket.buffer-size" sizes the read buffer. */
    public final void bind(Socket socket, HttpParams params) throws IOException {
        this.socket = socket;
        // Nagle's algorithm is turned off unless the params say otherwise.
        socket.setTcpNoDelay(params.getBooleanParameter("http.tcp.nodelay", true));
        int linger = params.getIntParameter("http.socket.linger", -1);
        // The -1 default leaves SO_LINGER untouched. 0 turns lingering off, and a positive value
        // turns it on for that many seconds.
        if (linger >= 0) {
            socket.setSoLinger(linger > 0, linger);
        }
        bindStreams(socket.getInputStream(), socket.getOutputStream(),
                params.getIntParameter("http.socket.buffer-size", 8192));
    }

    final void bindStreams(InputStream in, OutputStream out, int bufferSize) {
        this.in = in;
        this.out = out;
        // Each bind creates a new buffer, so bytes buffered from an earlier stream are never
        // carried over.
        this.inBuffer = new SessionInputBufferImpl(new HttpTransportMetricsImpl(), bufferSize);
        this.inBuffer.bind(in);
        this.open = true;
    }

    final boolean isOpen() {
        return this.open;
    }

    public final void setSocketTimeout(int timeout) {
        // A stream-bound connection has no socket, so the call does nothing for it.
        if (this.socket != null) {
            try {
                this.socket.setSoTimeout(timeout);
            } catch (IOException e) {
                // a closed socket keeps its last timeout
            }
        }
    }

    /** Writes the request line and headers. */
    public final void sendRequestHeader(HttpRequest request) throws IOException {
        // Headers are written in the request's order as name: value lines, and a blank line ends
        // the block. ISO-8859-1 turns each char into one byte.
        StringBuilder sb = new StringBuilder();
        sb.append(request.getRequestLine().getMethod()).append(' ')
                .append(request.getRequestLine().getUri()).append(' ')
                .append(request.getRequestLine().getProtocolVersion()).append("\r\n");
        for (org.apache.http.Header h : request.getAllHeaders()) {
            sb.append(h.getName()).append(": ").append(h.getValue()).append("\r\n");
        }
        sb.append("\r\n");
        // Nothing is flushed here; the caller flushes after the body.
        this.out.write(sb.toString().getBytes(StandardCharsets.ISO_8859_1));
    }

    /**
     * Copies the body; a non-null data array is written first, then up to length bytes of body
     * (all of it when length is 0 or less).
     */
    public final void sendRequestBody(InputStream body, byte[] data, int offset, long length) throws IOException {
        if (data != null) {
            // The array is written from offset to its end, whatever length says. For example, a
            // 10-byte array with offset 4 writes 6 bytes.
            this.out.write(data, offset, data.length - offset);
        }
        if (body != null) {
            byte[] buf = new byte[8192];
            // For example, length 20000 reads 8192, then 8192, then min(8192, 3616) = 3616 bytes.
            // A length of 0 copies until read returns 0 or -1.
            long left = length > 0 ? length : Long.MAX_VALUE;
            int n;
            while (left > 0 && (n = body.read(buf, 0, (int) Math.min(buf.length, left))) > 0) {
                this.out.write(buf, 0, n);
                left -= n;
            }
        }
    }

    public final void flush() throws IOException {
        this.out.flush();
    }

    /**
     * Reads the status line and the headers (into headers). Interim 1xx answers are skipped.
     * statusSink, when given, receives the raw status line.
     */
    public final StatusLine parseResponseHeader(ResponseHeaders headers, StringBuilder statusSink) throws IOException {
        StatusLine status;
        do {
            // Each pass of the outer loop reads one full response head. Headers of an interim 1xx
            // answer are also passed to headers before the final head is read.
            CharArrayBuffer line = new CharArrayBuffer(64);
            // readLine returns -1 at end of stream. An empty line is not caught here; it reaches
            // the parser and fails as a bad status line.
            if (this.inBuffer.readLine(line) < 0) {
                throw new IOException("connection closed before the status line");
            }
            try {
                // Parse errors become an IOException, so callers handle a garbled reply like a
                // dropped connection.
                status = BasicLineParser.DEFAULT.parseStatusLine(line, new ParserCursor(0, line.length()));
            } catch (org.apache.http.ParseException e) {
                throw new IOException("bad status line: " + line);
            }
            if (statusSink != null) {
                // The sink is cleared on each pass, so after interim answers it holds only the
                // final status line.
                statusSink.setLength(0);
                statusSink.append(line.toString());
            }
            while (true) {
                CharArrayBuffer h = new CharArrayBuffer(64);
                // A blank line (0 chars) ends the headers; end of stream (-1) also ends them,
                // without an error.
                if (this.inBuffer.readLine(h) <= 0) {
                    break;
                }
                headers.parseHeaderLine(h);
            }
        } while (status.getStatusCode() >= 100 && status.getStatusCode() < 200);
        headers.setResCode(status.getStatusCode());
        return status;
    }

    /** The body: chunked, of the Content-Length, or up to the end of the connection. */
    public final HttpEntity receiveResponseEntity(ResponseHeaders headers) {
        BasicHttpEntity entity = new BasicHttpEntity();
        long length = headers.getContentLength();
        // getBodyLength -2 selects a chunked body and takes precedence over any Content-Length.
        if (headers.getBodyLength() == -2) {
            entity.setChunked(true);
            entity.setContentLength(-1);
            entity.setContent(new ChunkedInputStream(this.inBuffer));
        } else if (length >= 0) {
            entity.setContentLength(length);
            entity.setContent(length == 0 ? EmptyInputStream.INSTANCE : new ContentLengthInputStream(this.inBuffer, length));
        } else {
            entity.setContentLength(-1);
            entity.setContent(new IdentityInputStream(this.inBuffer));
        }
        // Type and encoding are copied only when present; otherwise the entity keeps nulls.
        if (headers.getContentType() != null) {
            entity.setContentType(headers.getContentType());
        }
        if (headers.getContentEncoding() != null) {
            entity.setContentEncoding(headers.getContentEncoding());
        }
        return entity;
    }

    public void close() {
        // open goes false before closing, so isOpen reports false even if close then fails.
        this.open = false;
        try {
            if (this.socket != null) {
                this.socket.close();
            } else if (this.in != null) {
                this.in.close();
            }
        } catch (IOException e) {
            // already closed
        }
    }
}
