/*
 * Exposes the platform CookieManager singleton through ICookieManager, forwarding each call
 * unchanged to the instance fetched once when the wrapper is created. acceptCookie, getCookie,
 * hasCookies and setAcceptCookie are synchronized on the wrapper. removeAllCookie,
 * removeSessionCookie and setCookie are not synchronized, so they can run alongside those calls.
 */
package com.uc.webview.export.internal.android;

import android.webkit.CookieManager;

import com.uc.webview.export.internal.interfaces.ICookieManager;

public class CookieManagerWrapper implements ICookieManager {
    private CookieManager cookieManager = CookieManager.getInstance();

    @Override
    public synchronized boolean acceptCookie() {
        return this.cookieManager.acceptCookie();
    }

    @Override
    public synchronized String getCookie(String url) {
        return this.cookieManager.getCookie(url);
    }

    @Override
    public synchronized boolean hasCookies() {
        return this.cookieManager.hasCookies();
    }

    @Override
    public void removeAllCookie() {
        this.cookieManager.removeAllCookie();
    }

    @Override
    public void removeSessionCookie() {
        this.cookieManager.removeSessionCookie();
    }

    @Override
    public synchronized void setAcceptCookie(boolean accept) {
        this.cookieManager.setAcceptCookie(accept);
    }

    @Override
    public void setCookie(String url, String value) {
        this.cookieManager.setCookie(url, value);
    }

}
