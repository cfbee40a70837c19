package com.uc.media;

import android.net.Uri;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A video to load: its URI, the page it is on, the cookie, headers and user agent to load it with.
 */
public final class MediaRequest {
    private final Uri uri;
    private final Uri pageUri;
    private final String cookie;
    private final Map<String, String> headers;
    private final String userAgent;

    public MediaRequest(Uri uri, Uri pageUri, String cookie, Map<String, String> headers, String userAgent) {
        this.uri = uri;
        this.pageUri = pageUri;
        this.cookie = cookie;
        this.headers = headers == null ? new HashMap<String, String>() : new HashMap<>(headers);
        this.userAgent = userAgent;
    }

    public Uri getUri() {
        return uri;
    }

    public Uri getPageUri() {
        return pageUri;
    }

    public String getCookie() {
        return cookie;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getUserAgent() {
        return userAgent;
    }

    /** The extension of the URI's path, e.g. "mp4" or "m3u8"; "" when it has none. */
    public String getVideoType() {
        String path = uri == null ? null : uri.getPath();
        if (path == null) {
            return "";
        }
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        return dot > slash ? path.substring(dot + 1).toLowerCase(Locale.US) : "";
    }

    /** The HTTP status the source answered with; "" as this request is not fetched first. */
    public String getHttpStatus() {
        return "";
    }

    @Override
    public String toString() {
        return String.valueOf(uri);
    }
}
