/*
 * A lazily created singleton that serves as both the cookie manager and its own extension. Each
 * cookie operation reads the GlobalSettings integer "uc_cookie_type" on every call. A value of 1
 * sends the call to the platform android.webkit.CookieManager; any other value sends it to a
 * static native method. Because the setting is re-read each time, changing it redirects the next
 * call without rebuilding anything. removeCookiesForDomains is the exception: it acts only when
 * the type is 2 or 3.
 */
package com.uc.webkit;

import com.uc.webview.browser.internal.interfaces.IBrowserCookieManager;
import com.uc.webview.export.annotations.Jni;
import com.uc.webview.network.ParsedUrl2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class CookieManager implements IBrowserCookieManager.Extension, IBrowserCookieManager {

    /**
     * Created on first getInstance call and kept for the life of the process.
     */
    private static CookieManager sInstance;
    private static final int SMALL_SIZE;
    private static final int LARGE_SIZE;
    // Second-level labels found under country-code domains, kept sorted
    private static final String[] SECOND_LEVEL_DOMAINS;
    private static final CookieComparator COMPARATOR;
    /**
     * The access-order flag (true) makes iteration run from least to most recently accessed, and a
     * get also reorders entries. The synchronized wrapper guards single calls, but iterating still
     * needs a manual lock on the map.
     */
    private Map<String, ArrayList<Cookie>> cookieMap = Collections.synchronizedMap(new LinkedHashMap<>(200, 0.75f, true));
    private boolean acceptCookies = true;

    static {
        SMALL_SIZE = 6;
        LARGE_SIZE = 8;
        // Sorting keeps the table in the order Arrays.binarySearch requires, even if entries are
        // later added out of order.
        SECOND_LEVEL_DOMAINS = new String[]{"ac", "co", "com", "ed", "edu", "go", "gouv", "gov", "info", "lg", "ne", "net", "or", "org"};
        Arrays.sort(SECOND_LEVEL_DOMAINS);
        // The byte argument is ignored; that constructor only delegates to the private no-argument
        // one.
        COMPARATOR = new CookieComparator((byte) 0);
    }

    private static native boolean nativeAcceptCookie();

    private static native boolean nativeAllowFileSchemeCookies();

    private static native void nativeClearCachedCookies();

    private static native String nativeGetCookie(String str);

    private static native boolean nativeHasCookies();

    private static native void nativeRemoveAllCookie();

    private static native void nativeRemoveCookiesForDomains(String[] strArr);

    private static native void nativeRemoveExpiredCookie();

    private static native void nativeRemoveSessionCookie();

    private static native void nativeSetAcceptCookie(boolean z);

    private static native void nativeSetAcceptFileSchemeCookies(boolean z);

    private static native void nativeSetCookie(String str, String str2);

    private CookieManager() {
    }

    @Jni
    public static synchronized CookieManager getInstance() {
        if (sInstance == null) {
            sInstance = new CookieManager();
        }
        return sInstance;
    }

    @Override
    public final IBrowserCookieManager.Extension getExtension() {
        return this;
    }

    @Override
    protected final Object clone() throws CloneNotSupportedException {
        // Always throws, so the singleton cannot be duplicated through clone.
        throw new CloneNotSupportedException("doesn't implement Cloneable");
    }

    @Override
    public final void setCookie(String url, String value) {
        // A type of 1 uses the platform cookie store; any other value, whatever it is, writes to
        // the native store.
        if (1 == GlobalSettings.getInstance().getIntValue("uc_cookie_type")) {
            android.webkit.CookieManager.getInstance().setCookie(url, value);
        } else {
            nativeSetCookie(url, value);
        }
    }

    @Override
    @Jni
    public final String getCookie(String url) {
        if (1 == GlobalSettings.getInstance().getIntValue("uc_cookie_type")) {
            return android.webkit.CookieManager.getInstance().getCookie(url);
        }
        return nativeGetCookie(url);
    }

    @Jni
    public final String getCookie(ParsedUrl2 kURL) {
        // Converts the parsed URL to its string form and follows the same type-based routing as
        // getCookie(String).
        return getCookie(kURL.toString());
    }

    @Override
    public final void removeSessionCookie() {
        if (1 == GlobalSettings.getInstance().getIntValue("uc_cookie_type")) {
            android.webkit.CookieManager.getInstance().removeSessionCookie();
        } else {
            nativeRemoveSessionCookie();
        }
    }

    @Override
    public final void removeAllCookie() {
        if (1 == GlobalSettings.getInstance().getIntValue("uc_cookie_type")) {
            android.webkit.CookieManager.getInstance().removeAllCookie();
        } else {
            nativeRemoveAllCookie();
        }
    }

    @Override
    public final boolean hasCookies() {
        if (1 == GlobalSettings.getInstance().getIntValue("uc_cookie_type")) {
            return android.webkit.CookieManager.getInstance().hasCookies();
        }
        return nativeHasCookies();
    }

    @Override
    public final void removeCookiesForDomains(String[] domains) {
        // Only types 2 and 3 remove anything, and a null or empty array skips the native call.
        // With type 1 there is no platform fallback, so a call such as ["a.com"] removes nothing.
        if ((2 == GlobalSettings.getInstance().getIntValue("uc_cookie_type") || 3 == GlobalSettings.getInstance().getIntValue("uc_cookie_type")) && domains != null && domains.length > 0) {
            nativeRemoveCookiesForDomains(domains);
        }
    }

    @Override
    public final void setAcceptCookie(boolean accept) {
        // The lock on this instance serializes concurrent setAcceptCookie calls, including the
        // settings lookup and the delegated call.
        synchronized (this) {
            if (1 == GlobalSettings.getInstance().getIntValue("uc_cookie_type")) {
                android.webkit.CookieManager.getInstance().setAcceptCookie(accept);
            } else {
                nativeSetAcceptCookie(accept);
            }
        }
    }

    @Override
    public final boolean acceptCookie() {
        if (1 == GlobalSettings.getInstance().getIntValue("uc_cookie_type")) {
            return android.webkit.CookieManager.getInstance().acceptCookie();
        }
        return nativeAcceptCookie();
    }

    // Orders cookies by longer path first, then longer domain, then null values first, then name
    static final class CookieComparator implements Comparator<Cookie> {
        private CookieComparator() {
        }

        CookieComparator(byte b) {
            this();
        }

        @Override
        public final int compare(Cookie first, Cookie second) {
            // A negative result puts the first cookie earlier. For example, path "/a/b" (length 4)
            // against "/" (length 1) gives 1 - 4 = -3, so the longer path sorts first.
            int pathDiff = second.path.length() - first.path.length();
            if (pathDiff == 0) {
                int domainDiff = second.domain.length() - first.domain.length();
                if (domainDiff == 0) {
                    // With equal path and domain lengths, a cookie with a non-null value sorts
                    // before one whose value is null. When both are null or both are non-null, the
                    // names decide.
                    if (second.value == null) {
                        if (first.value != null) {
                            return -1;
                        }
                    } else if (first.value == null) {
                        return 1;
                    }
                    return first.name.compareTo(second.name);
                }
                return domainDiff;
            }
            return pathDiff;
        }
    }
}
