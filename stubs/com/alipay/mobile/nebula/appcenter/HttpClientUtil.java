/*
 * Stand-in for the Nebula H5 container (the maker's SDK, not served by any registry): a GET of url?param, answering the body or null. The system property nebula.appcenter.base, when set, replaces the scheme, host and port of the url (so runs and tests reach a local server).
 */
package com.alipay.mobile.nebula.appcenter;

import com.alipay.mobile.nebula.appcenter.util.FileUtil;
import com.alipay.mobile.nebula.util.H5Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpClientUtil {
    private HttpClientUtil() {
    }

    /** url with its scheme, host and port replaced by nebula.appcenter.base where that is set. */
    public static String rebase(String url) {
        String base = System.getProperty("nebula.appcenter.base");
        if (base == null || base.length() == 0 || url == null) {
            return url;
        }
        int start = url.indexOf("://");
        int path = start < 0 ? -1 : url.indexOf('/', start + 3);
        return base + (path < 0 ? "" : url.substring(path));
    }

    public static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(rebase(url)).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(20000);
        return conn;
    }

    public static String request(String url, String param) {
        HttpURLConnection conn = null;
        try {
            conn = open(param == null || param.length() == 0 ? url : url + (url.contains("?") ? "&" : "?") + param);
            if (conn.getResponseCode() != 200) {
                return null;
            }
            InputStream in = conn.getInputStream();
            try {
                return FileUtil.readToString(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            H5Log.e("HttpClientUtil", "request " + url + " failed: " + e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
