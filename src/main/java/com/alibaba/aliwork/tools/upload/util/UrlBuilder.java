package com.alibaba.aliwork.tools.upload.util;

import android.net.Uri;

import java.util.Map;

/**
 * Appends the parameters to a base URL as an encoded query string.
 */
public final class UrlBuilder {

    public static String buildUrl(String baseUrl, Map<String, String> params) {
        Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build().toString();
    }
}
