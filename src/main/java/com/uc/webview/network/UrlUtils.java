package com.uc.webview.network;

import android.net.ParseException;
import android.webkit.URLUtil;

import org.apache.http.HttpHost;

/**
 * URL checks and the normal form of a web address: lower-case scheme, host, the port only when it
 * is not the scheme's default, then the path.
 */
public final class UrlUtils {
    private UrlUtils() {
    }

    public static boolean isNetworkUrl(String url) {
        return URLUtil.isNetworkUrl(url);
    }

    public static boolean isValidUrl(String url) {
        return URLUtil.isValidUrl(url);
    }

    /** The URL in normal form; one that cannot be parsed is returned as given. */
    public static String normalizeUrl(String url) {
        try {
            ParsedUrl2 parsed = new ParsedUrl2(url);
            boolean defaultPort = ("https".equals(parsed.scheme) && parsed.port == 443)
                    || (!"https".equals(parsed.scheme) && parsed.port == 80);
            StringBuilder sb = new StringBuilder(parsed.scheme).append("://");
            if (parsed.authInfo.length() > 0) {
                sb.append(parsed.authInfo).append('@');
            }
            sb.append(parsed.host.toLowerCase(java.util.Locale.ROOT));
            if (!defaultPort) {
                sb.append(':').append(parsed.port);
            }
            return sb.append(parsed.path).toString();
        } catch (ParseException e) {
            return url;
        }
    }

    /** The URL's host, port and scheme, or null when it cannot be parsed. */
    public static HttpHost parseHost(String url) {
        try {
            ParsedUrl2 parsed = new ParsedUrl2(url);
            return new HttpHost(parsed.host, parsed.port, parsed.scheme);
        } catch (ParseException e) {
            return null;
        }
    }
}
