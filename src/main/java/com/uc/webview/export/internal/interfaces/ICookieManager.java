/*
 * Cookie access that a core provides. Reads and writes are keyed by URL, and the accept and
 * removal switches apply to all cookies.
 */
package com.uc.webview.export.internal.interfaces;

/** Cookies of one web view core. */
public interface ICookieManager {
    boolean acceptCookie();

    String getCookie(String url);

    boolean hasCookies();

    void removeAllCookie();

    void removeSessionCookie();

    void setAcceptCookie(boolean accept);

    void setCookie(String url, String value);
}
