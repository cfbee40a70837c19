/*
 * Mutable description of one request: API path, params, headers, attachments, method, version and
 * flags, plus a url that NetworkClient.newCall fills in when it is empty.
 */
package com.alibaba.aliwork.network;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class NetworkRequest {

    public enum Method {
        GET, POST
    }

    public Map<String, String> params;
    public String              path;
    public Map<String, String> headers;
    Map<String, FileAttachment> files;

    String url;
    public Method method;
    public String version;
    public boolean needEcode;
    public boolean needSession;

    /**
     * Defaults are GET, version 1.0, and needEcode and needSession both true; the maps start as
     * shared empty immutable maps.
     */
    public NetworkRequest() {
        params = Collections.emptyMap();
        headers = Collections.emptyMap();
        files = Collections.emptyMap();
        method = Method.GET;
        version = "1.0";
        needEcode = true;
        needSession = true;
    }


    public final NetworkRequest putParam(String key, String value) {
        // The starting map is immutable, so the first put swaps in a HashMap; a non-empty map that
        // a caller assigned is written into directly and must allow put.
        if (params.isEmpty()) {
            params = new HashMap<>();
        }
        params.put(key, value);
        return this;
    }

    @Override
    public final String toString() {
        // Params and headers are rendered as key:value; pairs.
        StringBuilder build = new StringBuilder(", params=");
        for (Map.Entry<String, String> param : params.entrySet()) {
            build.append(param.getKey()).append(":").append(param.getValue()).append(";");
        }
        build.append(", headers=");
        for (Map.Entry<String, String> header : headers.entrySet()) {
            build.append(header.getKey()).append(":").append(header.getValue()).append(";");
        }
        return "NetworkRequest{" +
                "path='" + path + '\'' +
                ", url='" + url + "'" +
                build.toString() +
                ", method=" + method +
                ", version='" + version + '\'' +
                '}';
    }
}
