/*
 * The inputs are set once, in the constructor. The results are written later through the setters,
 * and a resolve task keeps its own copy, made by copy, that carries them. The status reads back as
 * a string, with 0 meaning unset.
 */
package com.uc.media;

import android.net.Uri;

import com.uc.media.interfaces.PlayerType;

import java.util.HashMap;
import java.util.Map;

/**
 * A video to load: its URI, the cookie, headers and user agent to load it with, and the player that
 * will play it. A resolve fills in the playable URI, the HTTP status, the MIME subtype and the
 * error it met.
 */
public final class MediaRequest {
    private final Uri uri;
    private final String cookie;
    private final Map<String, String> headers;
    private final String userAgent;
    private final PlayerType playerType;
    private Uri resolvedUri;
    private String mimeType;
    private int statusCode;
    private String error;

    public MediaRequest(Uri uri, String cookie, Map<String, String> headers, String userAgent,
                        PlayerType playerType) {
        this.uri = uri;
        this.cookie = cookie;
        // The headers are copied into a new map, so later changes to the caller's map don't reach
        // this request; a null map becomes an empty one.
        this.headers = headers == null ? new HashMap<String, String>() : new HashMap<>(headers);
        this.userAgent = userAgent;
        this.playerType = playerType;
    }

    /** A copy with the same source and the same results so far. */
    public MediaRequest copy() {
        // The constructor copies the header map again, so the copy and this request never share a
        // map; the four results are then set field by field.
        MediaRequest copy = new MediaRequest(uri, cookie, headers, userAgent, playerType);
        copy.resolvedUri = resolvedUri;
        copy.mimeType = mimeType;
        copy.statusCode = statusCode;
        copy.error = error;
        return copy;
    }

    public Uri getUri() {
        return uri;
    }

    public String getCookie() {
        return cookie;
    }

    /**
     * Returns this request's own map, not a copy, so changes made through it change this request's
     * headers.
     */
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

    /**
     * True once a non-null URI has been set; setting null again makes it false.
     */
    public boolean isResolved() {
        return resolvedUri != null;
    }

    public void setResolvedUri(Uri resolvedUri) {
        this.resolvedUri = resolvedUri;
    }

    public void setResolvedUri(String resolvedUri) {
        // A null string clears the URI instead of being parsed.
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

    /** The MIME subtype the source answered with (see setMimeType); null while it has none. */
    public String getVideoType() {
        return mimeType;
    }

    /** The HTTP status the source answered with; "" while it has not been fetched. */
    public String getHttpStatus() {
        // Zero stands for unset: status 404 gives "404", and a source never fetched gives "".
        return statusCode == 0 ? "" : String.valueOf(statusCode);
    }

    @Override
    public String toString() {
        // Shows the original URI, not the resolved one; a null URI prints as "null".
        return String.valueOf(uri);
    }
}
