/*
 * Holds the engine (INetwork) and the current IRequest for one load, and turns the load's
 * decisions into engine calls. Operations that need the request's internals, such as cancel,
 * progress waits, upload fields, auth and redirects, act only when the request is the core's own
 * Request. For other requests they do nothing, report defaults or return false. Resends reset the
 * Request and pass it back to sendRequest. A redirect instead builds a new request with
 * formatRequest and replaces the held one, so later calls act on the new request. The redirect
 * counter lives on this object and is never reset.
 */
package com.uc.webview.network;

import android.util.Base64;

import com.uc.webview.export.internal.interfaces.INetwork;
import com.uc.webview.export.internal.interfaces.IRequest;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

/**
 * A load's handle on its request in a network engine: cancel it, wait for it, send it again with
 * credentials, after an SSL decision or to a redirect target. With the core's own engine the
 * request is a Request; another engine's requests can only be sent again.
 */
public final class NetworkCallback {
    private static final int MAX_REDIRECTS = 16;

    private final INetwork network;
    private IRequest request;
    /**
     * The default wait for pump is 10000 ms.
     */
    private int timeout = 10000;
    /**
     * Counts every followRedirect call for this load, including calls that fail.
     */
    private int redirectCount;
    private String authHeader;

    public NetworkCallback(INetwork network, IRequest request) {
        this.network = network;
        this.request = request;
    }

    public final void setRequest(IRequest request) {
        this.request = request;
    }

    private Request own() {
        // Null for a request from another engine; every caller treats null as nothing to do.
        return this.request instanceof Request ? (Request) this.request : null;
    }

    public final void cancel() {
        Request r = own();
        if (r != null) {
            r.cancel();
        }
    }

    public final boolean isRunning() {
        Request r = own();
        return r != null && !r.isDone();
    }

    public final String getMethod() {
        Request r = own();
        // GET is reported when the method cannot be read, and that value also feeds the Digest
        // hash.
        return r != null ? r.getMethod() : "GET";
    }

    /** How long pump waits for the request, in ms. */
    public final void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /** Waits for the request to make progress or end, up to the timeout. */
    public final void pump() {
        Request r = own();
        if (r != null) {
            // Blocks the calling thread for at most timeout ms.
            r.waitForProgress(this.timeout);
        }
    }

    /** Sends the request again. */
    public final void retry() {
        Request r = own();
        if (r != null) {
            // A Request is reset before it is sent again; a foreign request is sent again as it
            // is.
            r.reset();
        }
        this.network.sendRequest(this.request);
    }

    /** After an SSL error: go on (send again) or give up. */
    public final void proceed(boolean proceed) {
        if (proceed) {
            retry();
        } else {
            cancel();
        }
    }

    public final void setUploadData(Map<String, byte[]> data) {
        Request r = own();
        if (r != null) {
            r.uploadData = data;
        }
    }

    public final void setUploadFileNames(Map<String, String> names) {
        Request r = own();
        if (r != null) {
            r.uploadFileNames = names;
        }
    }

    public final void setUploadTotalLength(long length) {
        Request r = own();
        if (r != null) {
            r.uploadTotalLength = length;
        }
    }

    /** The credentials header last set by setBasicAuth or setDigestAuth. */
    public final String getAuthHeader() {
        return this.authHeader;
    }

    private void resendWithAuth(boolean proxy, String value) {
        // The header value is stored even when the request is foreign and nothing is sent.
        this.authHeader = value;
        Request r = own();
        if (r != null) {
            r.reset();
            r.setHeader(proxy ? "Proxy-Authorization" : "Authorization", value);
            this.network.sendRequest(r);
        }
    }

    public final void setBasicAuth(boolean proxy, String user, String password) {
        // For example, user a and password b encode "a:b" as YTpi. NO_WRAP keeps the token on one
        // line.
        String token = Base64.encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        resendWithAuth(proxy, "Basic " + token);
    }

    /** Answers a Digest challenge (RFC 2617, MD5; qop "auth" when offered). */
    public final void setDigestAuth(boolean proxy, String user, String password, String realm, String nonce,
            String qop, String algorithm, String opaque) {
        Request r = own();
        // The digest uri is the Request's path, or / for a foreign request.
        String uri = r != null ? r.path : "/";
        String method = getMethod();
        String ha1 = md5(user + ":" + realm + ":" + password);
        String ha2 = md5(method + ":" + uri);
        // The nonce count is fixed at 00000001. The cnonce is the first 16 hex digits of an MD5 of
        // the current nanoTime.
        String nc = "00000001";
        String cnonce = md5(Long.toString(System.nanoTime())).substring(0, 16);
        // Any qop text that contains auth selects the form with qop=auth, nc and cnonce. Otherwise
        // the response hashes only HA1, the nonce and HA2.
        boolean auth = qop != null && qop.contains("auth");
        // response = MD5(HA1:nonce:nc:cnonce:auth:HA2), where HA1 = MD5(user:realm:password) and
        // HA2 = MD5(method:uri).
        String response = auth ? md5(ha1 + ":" + nonce + ":" + nc + ":" + cnonce + ":auth:" + ha2)
                : md5(ha1 + ":" + nonce + ":" + ha2);
        StringBuilder sb = new StringBuilder("Digest username=\"").append(user)
                .append("\", realm=\"").append(realm)
                .append("\", nonce=\"").append(nonce)
                .append("\", uri=\"").append(uri)
                .append("\", response=\"").append(response).append('"');
        if (auth) {
            sb.append(", qop=auth, nc=").append(nc).append(", cnonce=\"").append(cnonce).append('"');
        }
        // algorithm and opaque are added only when the challenge supplied them.
        if (algorithm != null) {
            sb.append(", algorithm=").append(algorithm);
        }
        if (opaque != null) {
            sb.append(", opaque=\"").append(opaque).append('"');
        }
        resendWithAuth(proxy, sb.toString());
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : d) {
                // Each byte becomes two lowercase hex digits, giving 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sends the load to url instead. 303, and 301/302 after a POST, continue with GET. False after
     * too many redirects.
     */
    public final boolean followRedirect(String url, int statusCode, Map<String, String> headers) {
        // The counter rises before any check: the 17th call returns false, and so does every call
        // after it.
        if (++this.redirectCount > MAX_REDIRECTS) {
            return false;
        }
        Request r = own();
        if (r == null) {
            return false;
        }
        String method = r.getMethod();
        // For example, a POST answered by 302 goes on as a GET without a body. A PUT answered by
        // 307 keeps PUT and its upload data.
        boolean toGet = statusCode == 303 || ((statusCode == 301 || statusCode == 302) && "POST".equals(method));
        // The new request keeps the old one's listener, extra info, request type and priority; the
        // headers come from the caller.
        IRequest next = this.network.formatRequest(r.listener, url, toGet ? "GET" : method, false, headers,
                r.extraInfo, toGet ? null : r.uploadFileNames, toGet ? null : r.uploadData,
                toGet ? 0L : r.uploadTotalLength, r.requestType, r.priority);
        if (next == null) {
            return false;
        }
        // The new request replaces the held one before it is sent, so cancel and pump act on it
        // even if sendRequest returns false.
        this.request = next;
        return this.network.sendRequest(next);
    }
}
