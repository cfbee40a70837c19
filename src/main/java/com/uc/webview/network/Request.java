/*
 * Carries one HTTP request from construction to response. The constructor fixes method, headers
 * and target, and builds the request line once. A worker thread then calls process, which sends
 * headers and any body and streams status, headers and body chunks to the listener. After each
 * chunk and at the end it bumps a progress counter. Another thread can block in waitForProgress on
 * that counter, cancel through the volatile flag, or call reset to rebuild the request for a
 * retry. The done and cancelled flags and the counter are the only state shared across threads.
 */
package com.uc.webview.network;

import android.os.SystemClock;

import com.uc.webview.export.internal.interfaces.EventHandler;
import com.uc.webview.export.internal.interfaces.IRequest;
import com.uc.webview.network.dns.DefenceManager;
import com.uc.webview.network.dns.UrlRule;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.StatusLine;
import org.apache.http.message.BasicHttpEntityEnclosingRequest;
import org.apache.http.message.BasicHttpRequest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * One HTTP request of a load: where it goes, what it sends, and the listener that receives the
 * status, headers and body as they are read. A Connection runs it with process().
 *
 * requestType is the load's resource type (0 the main document); categories 9 to 13 are
 * prefetches.
 */
public class Request implements IRequest {
    /** Error codes reported to the listener. */
    static final int ERROR_UNKNOWN = -1;
    static final int ERROR_LOOKUP = -2;
    static final int ERROR_CONNECT = -6;
    static final int ERROR_IO = -7;
    static final int ERROR_TIMEOUT = -8;

    /**
     * Ids start at 1 and are handed out under the class lock in the constructor, so concurrent
     * constructions get distinct ids.
     */
    private static int nextRequestId = 1;

    /** The page-level facts of the request that the traffic statistics read. */
    public static final class RequestInfo {
        private final Request owner;

        RequestInfo(Request owner) {
            this.owner = owner;
        }

        public String getFullUrl() {
            return this.owner.fullUrl;
        }

        public String getReferer() {
            // Looked up with the exact key "Referer" in this request's own copy of the headers, so
            // a header stored under another case is not found.
            return this.owner.requestHeaders.get("Referer");
        }

        /** The scheme and host of the referring page, or null. */
        public String getOrigin() {
            String referer = getReferer();
            if (referer == null) {
                return null;
            }
            try {
                ParsedUrl2 p = new ParsedUrl2(referer);
                return p.scheme + "://" + p.host;
            } catch (android.net.ParseException e) {
                return null;
            }
        }

        public boolean isNavigation() {
            return this.owner.requestType == 0 && this.owner.newUrlLoading;
        }

        public boolean isPrefetch() {
            return this.owner.category >= 9 && this.owner.category <= 13;
        }

        /** A request the page asked for without showing it (a background or beacon request). */
        public boolean isIgnored() {
            return this.owner.requestType == 16;
        }
    }

    public final String fullUrl;
    public String method;
    /** The origin server; the same object under the three names callers use. */
    public final HttpHost host;
    public final HttpHost httpHost;
    public final HttpHost url;
    public final HttpHost proxyHost;
    public final String path;
    public final Map<String, String> requestHeaders;
    /**
     * The map passed in is kept as it is, not copied; only a missing map is replaced by an empty
     * one.
     */
    public final Map<String, String> extraInfo;
    public Map<String, String> uploadFileNames;
    public Map<String, byte[]> uploadData;
    public long uploadTotalLength;
    public final boolean newUrlLoading;
    public final ListenerContract listener;
    public final RequestInfo requestInfo = new RequestInfo(this);

    public final int requestType;
    public final int category;
    public int priority;
    public int priorityLevel;
    public int kind;
    public int source;
    public int subType;
    /**
     * -1 when extraInfo has no numeric "WebViewID".
     */
    int webViewId = -1;
    public final int requestId;
    public int retryCount;
    public final boolean direct;
    public final boolean upload;
    public String fileName;
    /** Status code of the response, 0 before one is read. */
    public int statusCode;
    public BasicHttpRequest httpRequest;

    private Connection connection;
    private HttpConnection2 httpConnection;
    private String ip;
    /**
     * Volatile because cancel runs on another thread than process, and process checks the flag
     * between reads.
     */
    private volatile boolean cancelled;
    private volatile boolean done;
    private boolean connected;
    private long dispatchTime;
    /**
     * Guards progress, the counter that waitForProgress compares against to notice new data.
     */
    private final Object progressLock = new Object();
    private int progress;

    Request(String fullUrl, String method, HttpHost host, HttpHost proxyHost, String path,
            Map<String, String> uploadFileNames, Map<String, byte[]> uploadData, long uploadTotalLength,
            boolean newUrlLoading, ListenerContract listener, Map<String, String> headers,
            Map<String, String> extraInfo, int requestType, int priority) {
        this.fullUrl = fullUrl;
        // Upper-cased here so the exact checks for "POST", "PUT" and "HEAD" below match a method
        // given in any case; null means GET.
        this.method = method == null ? "GET" : method.toUpperCase(Locale.ROOT);
        this.host = host;
        this.httpHost = host;
        this.url = host;
        this.proxyHost = proxyHost;
        this.path = path == null ? "/" : path;
        this.uploadFileNames = uploadFileNames;
        this.uploadData = uploadData;
        this.uploadTotalLength = uploadTotalLength;
        this.newUrlLoading = newUrlLoading;
        this.listener = listener;
        // Copied so setHeader changes this request without touching the caller's map.
        this.requestHeaders = headers == null ? new HashMap<String, String>() : new HashMap<String, String>(headers);
        this.extraInfo = extraInfo == null ? new HashMap<String, String>() : extraInfo;
        this.requestType = requestType;
        this.category = requestType;
        this.priority = priority;
        this.priorityLevel = priority;
        // A missing or non-numeric value falls back to 0.
        this.source = parseInt(this.extraInfo.get("networkPrefetch"), 0);
        this.webViewId = parseInt(this.extraInfo.get("WebViewID"), -1);
        this.direct = listener != null && listener.isSynchronous();
        this.upload = uploadData != null && !uploadData.isEmpty();
        // For example, path "/a/b/img.png?x=1" gives last "img.png?x=1" and fileName "img.png";
        // path "/" gives an empty fileName.
        int slash = this.path.lastIndexOf('/');
        String last = this.path.substring(slash + 1);
        int query = last.indexOf('?');
        this.fileName = query >= 0 ? last.substring(0, query) : last;
        synchronized (Request.class) {
            this.requestId = nextRequestId++;
        }
        // Runs last because it reads method, host, proxyHost, path and the copied headers.
        buildHttpRequest();
    }

    /** A request that only opens a connection to host (preconnection). */
    Request(HttpHost host) {
        // Has no listener, no body, type 0 and priority 0.
        this("", "GET", host, null, "/", null, null, 0L, false, null, null, null, 0, 0);
    }

    private static int parseInt(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Builds the request line and headers; through a proxy, plain http uses the absolute URI. */
    private void buildHttpRequest() {
        String uri = this.proxyHost != null && !isSecure() ? this.host.toURI() + this.path : this.path;
        this.httpRequest = hasBody() ? new BasicHttpEntityEnclosingRequest(this.method, uri)
                : new BasicHttpRequest(this.method, uri);
        // Set before the caller's headers, and a caller "Host" in any case is skipped, so this
        // value always stands. Entries with a null name or value are dropped.
        this.httpRequest.setHeader("Host", hostHeader());
        for (Map.Entry<String, String> e : this.requestHeaders.entrySet()) {
            if (e.getKey() != null && e.getValue() != null && !"Host".equalsIgnoreCase(e.getKey())) {
                this.httpRequest.setHeader(e.getKey(), e.getValue());
            }
        }
        // When the caller asked for no encoding, identity is requested.
        if (this.httpRequest.getFirstHeader("Accept-Encoding") == null) {
            this.httpRequest.setHeader("Accept-Encoding", "identity");
        }
    }

    private String hostHeader() {
        int port = this.host.getPort();
        // For example, https on 443 or a missing port (-1) gives "a.com", while https on 8443
        // gives "a.com:8443".
        boolean defaultPort = port < 0 || (isSecure() ? port == 443 : port == 80);
        return defaultPort ? this.host.getHostName() : this.host.getHostName() + ":" + port;
    }

    private boolean hasBody() {
        // Only POST and PUT get an entity-enclosing request and a body.
        return "POST".equals(this.method) || "PUT".equals(this.method);
    }

    /** The request body: the upload data if any, else the form fields URL-encoded. */
    private byte[] body() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // Upload data wins over form fields; its parts are joined with no separator, in the
            // map's iteration order.
            if (this.uploadData != null && !this.uploadData.isEmpty()) {
                for (byte[] part : this.uploadData.values()) {
                    if (part != null) {
                        out.write(part);
                    }
                }
            } else if (this.uploadFileNames != null) {
                // Form fields become key=value pairs joined with "&"; for example, {q: "a b"}
                // gives "q=a+b", and a null value is sent empty.
                boolean first = true;
                for (Map.Entry<String, String> e : this.uploadFileNames.entrySet()) {
                    out.write(((first ? "" : "&") + URLEncoder.encode(e.getKey(), "UTF-8") + "="
                            + URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8")).getBytes("UTF-8"));
                    first = false;
                }
            }
        } catch (IOException e) {
            // writing to memory does not fail
        }
        return out.toByteArray();
    }

    /**
     * Sends this request over conn and reads the answer into the listener: status, headers, body
     * chunks, end. Returns whether the connection may be kept for another request.
     */
    public final boolean process(HttpConnection2 conn) throws IOException {
        this.httpConnection = conn;
        this.connected = true;
        if (this.listener != null) {
            // Any URL rule for this host and URL is passed to the listener before anything is
            // sent.
            UrlRule rule = DefenceManager.getInstance().findUrlRule(this.host.getHostName(), this.fullUrl);
            if (rule != null) {
                this.listener.setConnectionInfo(rule);
            }
        }
        // Built on every call, so after reset a retry sends the whole body again.
        byte[] body = hasBody() ? body() : null;
        if (body != null) {
            this.httpRequest.setHeader("Content-Length", Integer.toString(body.length));
        }
        conn.sendRequestHeader(this.httpRequest);
        if (body != null) {
            conn.sendRequestBody(new ByteArrayInputStream(body), null, 0, body.length);
            if (this.listener != null) {
                // Reported once, after the whole body is written: the number of upload parts, then
                // the bytes sent, then the total.
                this.listener.onUploadProgress(this.uploadData == null ? 0 : this.uploadData.size(), body.length, body.length);
            }
        }
        // Flushed before reading, so the server has the whole request.
        conn.flush();
        ResponseHeaders headers = new ResponseHeaders();
        StatusLine status = conn.parseResponseHeader(headers, null);
        this.statusCode = status.getStatusCode();
        // A cancel while waiting for the answer suppresses status and headers; cancel has already
        // set done.
        if (this.cancelled) {
            return false;
        }
        if (this.listener != null) {
            this.listener.status(status.getProtocolVersion().getMajor(), status.getProtocolVersion().getMinor(),
                    status.getStatusCode(), status.getReasonPhrase());
            this.listener.headers(headers);
        }
        // Kept only for HTTP/1.1 or later without "Connection: close". For example, an HTTP/1.0
        // response is never kept.
        boolean keepAlive = !"close".equalsIgnoreCase(headerValue(headers, "connection"))
                && status.getProtocolVersion().greaterEquals(org.apache.http.HttpVersion.HTTP_1_1);
        // HEAD, 204 and 304 responses carry no body, so nothing is read after the headers.
        boolean hasResponseBody = !"HEAD".equals(this.method) && this.statusCode != 204 && this.statusCode != 304;
        if (hasResponseBody) {
            HttpEntity entity = conn.receiveResponseEntity(headers);
            // A body with neither a length nor chunking runs to the connection's end, so that
            // connection cannot serve another request.
            keepAlive &= entity.getContentLength() >= 0 || entity.isChunked();
            InputStream in = entity.getContent();
            byte[] buf = new byte[8192];
            int n;
            // Reads up to 8192 bytes at a time into one reused buffer, so listeners must copy what
            // they keep. Each chunk bumps progress for waiters.
            while (!this.cancelled && (n = in.read(buf)) > 0) {
                if (this.listener != null) {
                    this.listener.data(buf, n);
                }
                notifyProgress();
            }
            // A cancel during the body ends without endData and reports the connection as not
            // reusable.
            if (this.cancelled) {
                return false;
            }
        }
        if (this.listener != null) {
            this.listener.endData();
        }
        finishRequest();
        return keepAlive;
    }

    private static String headerValue(ResponseHeaders headers, String name) {
        return headers.toMap().get(name);
    }

    /** Reports a failure to the listener and ends the request. */
    final void error(int code, String detail) {
        // After a cancel the listener hears nothing more, but done is still set and waiters are
        // woken.
        if (!this.cancelled && this.listener != null) {
            this.listener.error(code, detail);
        }
        finishRequest();
    }

    private void finishRequest() {
        this.done = true;
        notifyProgress();
    }

    private void notifyProgress() {
        synchronized (this.progressLock) {
            // The counter changes even when done does not, so a waiter can tell a new chunk from a
            // timeout.
            this.progress++;
            this.progressLock.notifyAll();
        }
    }

    /** Waits up to timeout ms for more of the response or its end; false when nothing came. */
    public final boolean waitForProgress(int timeout) {
        synchronized (this.progressLock) {
            // For example, with timeout 500 this returns true as soon as one chunk or the end
            // arrives and false after 500 ms with nothing. A request that is already done returns
            // true at once, and an interrupt returns false.
            int seen = this.progress;
            long end = SystemClock.uptimeMillis() + timeout;
            while (!this.done && this.progress == seen) {
                long left = end - SystemClock.uptimeMillis();
                if (left <= 0) {
                    return false;
                }
                try {
                    this.progressLock.wait(left);
                } catch (InterruptedException e) {
                    return false;
                }
            }
            return true;
        }
    }

    /** Makes the request ready to be sent again (after a retry or new credentials). */
    final void reset() {
        this.cancelled = false;
        this.done = false;
        this.connected = false;
        this.statusCode = 0;
        // Counts retries; getDispatchInfo reports the count.
        this.retryCount++;
        // Rebuilt from requestHeaders, so values added through setHeader survive the retry.
        buildHttpRequest();
    }

    final void setHeader(String name, String value) {
        this.requestHeaders.put(name, value);
        // Written to both places: the built request for the current send and the map for rebuilds
        // after reset.
        this.httpRequest.setHeader(name, value);
    }

    public final String getHeader(String name) {
        return this.requestHeaders.get(name);
    }

    public final void cancel() {
        // The flag is set before the connection is closed, so process treats what follows as a
        // cancel and skips endData and the error report. finishRequest wakes any waiter.
        this.cancelled = true;
        if (this.httpConnection != null) {
            this.httpConnection.close();
        }
        finishRequest();
    }

    public final boolean isCancelled() {
        return this.cancelled;
    }

    /** The same as isCancelled, under the name the double-request queue uses. */
    public final boolean isCanceled() {
        return this.cancelled;
    }

    public final boolean isDone() {
        return this.done;
    }

    final void onDispatched() {
        this.dispatchTime = SystemClock.uptimeMillis();
    }

    public final void bindConnection(Connection connection) {
        this.connection = connection;
    }

    public final void setHttpConnection(HttpConnection2 httpConnection) {
        this.httpConnection = httpConnection;
    }

    /** Sends the request over conn and copies the response body into stream (a prefetch). */
    public final void attachStream(HttpConnection2 conn, DetachableByteArrayStream stream) throws IOException {
        this.httpConnection = conn;
        this.connected = true;
        conn.sendRequestHeader(this.httpRequest);
        conn.flush();
        ResponseHeaders headers = new ResponseHeaders();
        this.statusCode = conn.parseResponseHeader(headers, null).getStatusCode();
        InputStream in = conn.receiveResponseEntity(headers).getContent();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            stream.write(buf, 0, n);
        }
    }

    public final Connection getConnection() {
        return this.connection;
    }

    public final boolean isConnected() {
        return this.connected;
    }

    /** The server address the connection reached, or null. */
    public final String getIp() {
        return this.ip;
    }

    final void setIp(String ip) {
        this.ip = ip;
    }

    /** How the request was sent: "p" through a proxy, "d" direct, then the retry count. */
    public final String getDispatchInfo() {
        // For example, plain http through a proxy after two retries gives "p2"; an https request
        // not yet retried gives "d0".
        return (this.proxyHost != null && !isSecure() ? "p" : "d") + this.retryCount;
    }

    public final String getUrl() {
        return this.fullUrl;
    }

    public final String getCacheKey() {
        return CacheKeyGenerator.generate(this.fullUrl);
    }

    /** The URL of the page this request belongs to. */
    public final String getMainUrl() {
        // Anything but the main document returns extraInfo's "DocUrl" first, then the Referer
        // header, and null when neither is set.
        if (isMainFrame()) {
            return this.fullUrl;
        }
        String doc = this.extraInfo.get("DocUrl");
        return doc != null ? doc : this.requestHeaders.get("Referer");
    }

    @Override
    public final int getRequestType() {
        return this.requestType;
    }

    public final boolean isMainFrame() {
        return this.requestType == 0;
    }

    public final boolean isMainResource() {
        return this.requestType == 0;
    }

    public final boolean isPageRequest() {
        return this.requestType == 0 || this.requestType == 1;
    }

    public final boolean isPost() {
        return "POST".equals(this.method);
    }

    public final boolean isSecure() {
        // Secure depends only on the scheme of the origin host, compared ignoring case.
        return "https".equalsIgnoreCase(this.host.getSchemeName());
    }

    public final boolean isUseProxy() {
        // A proxy is used only for non-https requests, even when proxyHost is set.
        return this.proxyHost != null && !isSecure();
    }

    public final boolean isViaProxy() {
        return isUseProxy();
    }

    public final boolean isLowPriority() {
        return ConnectionStrategyCenter.getPriority(this) == Priority.LOWER;
    }

    /** A main document fetched with GET, whose resources may be fetched ahead. */
    public final boolean isPrefetchable() {
        return isMainFrame() && !isPost();
    }

    /** Whether a pooled, already opened connection may serve this request. */
    public final boolean usesPreconnection() {
        // Synchronous requests and POSTs always need their own fresh connection.
        return !this.direct && !isPost();
    }

    public final boolean getConnectionFlags() {
        return usesPreconnection();
    }

    public final String getMethod() {
        return this.method;
    }

    @Override
    public final EventHandler getEventHandler() {
        return this.listener;
    }

    @Override
    public final Map<String, String> getHeaders() {
        return this.requestHeaders;
    }

    @Override
    public final boolean getIsUCProxy() {
        return isUseProxy();
    }

    @Override
    public final Map<String, byte[]> getUploadDataMap() {
        return this.uploadData;
    }

    @Override
    public String toString() {
        return this.method + " " + this.fullUrl;
    }
}
