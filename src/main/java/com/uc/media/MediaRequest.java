package com.uc.media;

import android.net.Uri;

import com.uc.media.interfaces.PlayerType;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A video to load: its URI, the page it is on, the cookie, headers and user agent to load it with,
 * and the player that will play it. A resolve fills in the playable URI, the HTTP status, the MIME
 * subtype and the error it met.
 */
public final class MediaRequest {
    private final Uri uri;
    private final Uri pageUri;
    private final String cookie;
    private final Map<String, String> headers;
    private final String userAgent;
    private final PlayerType playerType;
    private Uri resolvedUri;
    private String mimeType;
    private int statusCode;
    private String error;

    public MediaRequest(Uri uri, Uri pageUri, String cookie, Map<String, String> headers, String userAgent,
                        PlayerType playerType) {
        this.uri = uri;
        this.pageUri = pageUri;
        this.cookie = cookie;
        this.headers = headers == null ? new HashMap<String, String>() : new HashMap<>(headers);
        this.userAgent = userAgent;
        this.playerType = playerType;
    }

    /** A copy with the same source and the same results so far. */
    public MediaRequest copy() {
        MediaRequest copy = new MediaRequest(uri, pageUri, cookie, headers, userAgent, playerType);
        copy.resolvedUri = resolvedUri;
        copy.mimeType = mimeType;
        copy.statusCode = statusCode;
        copy.error = error;
        return copy;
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

    public PlayerType getPlayerType() {
        return playerType;
    }

    /** The URI to play, once a resolve has set it; null before. */
    public Uri getResolvedUri() {
        return resolvedUri;
    }

    public boolean isResolved() {
        return resolvedUri != null;
    }

    public void setResolvedUri(Uri resolvedUri) {
        this.resolvedUri = resolvedUri;
    }

    public void setResolvedUri(String resolvedUri) {
        this.resolvedUri = resolvedUri == null ? null : Uri.parse(resolvedUri);
    }

    /** The subtype of the Content-Type the source answered with, e.g. "mp4". */
    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setError(String error) {
        this.error = error;
    }

    /**
     * The MIME subtype the source answered with, else the extension of the URI's path, e.g. "mp4"
     * or "m3u8"; "" when it has neither.
     */
    public String getVideoType() {
        if (mimeType != null) {
            return mimeType;
        }
        String path = uri == null ? null : uri.getPath();
        if (path == null) {
            return "";
        }
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        return dot > slash ? path.substring(dot + 1).toLowerCase(Locale.US) : "";
    }

    /** The HTTP status the source answered with; "" while it has not been fetched. */
    public String getHttpStatus() {
        return statusCode == 0 ? "" : String.valueOf(statusCode);
    }

    @Override
    public String toString() {
        return String.valueOf(uri);
    }
}
