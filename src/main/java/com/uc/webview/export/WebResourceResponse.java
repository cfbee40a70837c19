/*
 * Holds the MIME type, encoding and body stream that a client returns from shouldInterceptRequest.
 * All three are fixed when the object is built.
 */
package com.uc.webview.export;

import com.uc.webview.export.annotations.Api;

import java.io.InputStream;

/** A response the app supplies in place of loading a resource. */
@Api
public class WebResourceResponse {
    private final String mimeType;
    private final String encoding;
    private final InputStream data;

    public WebResourceResponse(String mimeType, String encoding, InputStream data) {
        this.mimeType = mimeType;
        this.encoding = encoding;
        this.data = data;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getEncoding() {
        return encoding;
    }

    public InputStream getData() {
        // Returns the same stream object every time, not a copy. Whoever reads it consumes it.
        return data;
    }
}
