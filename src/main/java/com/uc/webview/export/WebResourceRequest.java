/*
 * An immutable record of one request, set once by the constructor. Only the URL has a getter.
 */
package com.uc.webview.export;

import com.uc.webview.export.annotations.Api;

import java.util.Map;

/** One resource request as the page makes it. */
@Api
public class WebResourceRequest {
    private final String method;
    private final Map<String, String> requestHeaders;
    private final String url;
    private final boolean forMainFrame;
    private final boolean hasGesture;

    /**
     * Fields are stored exactly as given. The header map is kept by reference, so later changes by
     * the caller show through.
     */
    public WebResourceRequest(String method, Map<String, String> requestHeaders, String url,
                              boolean forMainFrame, boolean hasGesture) {
        this.method = method;
        this.requestHeaders = requestHeaders;
        this.url = url;
        this.forMainFrame = forMainFrame;
        this.hasGesture = hasGesture;
    }



    /**
     * WebViewClient's request-based shouldInterceptRequest uses this to fall back to its URL-based
     * form.
     */
    public String getUrl() {
        return url;
    }


}
