/*
 * Describes a network engine that turns a URL, its headers, form fields and upload data into
 * requests, and reports each request's progress to an EventHandler. formatRequest returns an
 * IRequest that sendRequest later takes. requestURL takes the same argument list and answers with
 * a boolean.
 */
package com.uc.webview.export.internal.interfaces;

import java.util.Map;

/**
 * A network engine: formats and sends requests, reporting each to its EventHandler.
 */
public interface INetwork {
    IRequest formatRequest(EventHandler callback, String url, String method, boolean newUrlLoading,
            Map<String, String> headers, Map<String, String> extraHeaders, Map<String, String> formMap,
            Map<String, byte[]> uploadFiles, long cacheMode, int requestType, int priority);

    boolean requestURL(EventHandler callback, String url, String method, boolean newUrlLoading,
            Map<String, String> headers, Map<String, String> extraHeaders, Map<String, String> formMap,
            Map<String, byte[]> uploadFiles, long cacheMode, int requestType, int priority);

    boolean sendRequest(IRequest request);

    int getNetworkType();

    String getVersion();

    void cancelPrefetchLoad();

    void clearUserSslPrefTable();
}
