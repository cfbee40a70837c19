/*
 * A network engine reports one request's response piece by piece through these calls. The getter
 * and setter pairs keep the request, resource type and engine id with the handler.
 */
package com.uc.webview.export.internal.interfaces;

import android.net.http.SslCertificate;
import android.net.http.SslError;

import java.util.List;
import java.util.Map;

/**
 * Receives the progress of one network request: status line, headers, body data, end or error.
 * A network engine (the core's own or one the host sets) calls it.
 */
public interface EventHandler {
    /**
     * major and minor are the HTTP version numbers. code and reason are the status code and its
     * phrase.
     */
    void status(int major, int minor, int code, String reason);

    void headers(Map<String, List<String>> headers);

    /**
     * length gives how many bytes of data to read.
     */
    void data(byte[] data, int length);

    void endData();

    void certificate(SslCertificate certificate);

    /**
     * Reports a failure with a code and a detail string.
     */
    void error(int errCode, String errDetail);

    /** True when the request may go on despite the SSL error. */
    boolean handleSslErrorRequest(SslError error);

    /**
     * Reports the upload's file count, the bytes sent so far and the total bytes.
     */
    void onUploadProgress(int fileCount, long uploaded, long total);

    void setRequest(IRequest request);

    int getResourceType();

    void setResourceType(int resourceType);

    int getNetworkEngin();

    void setNetworkEngin(int id);
}
