/*
 * Base for WebView URL handlers that match URLs by prefix and turn anything thrown by the subclass
 * into a logged false result.
 */
package com.alibaba.sdk.android.webview.handler;

import android.webkit.WebView;

import com.alibaba.sdk.android.trace.AliSDKLogger;

/**
 * 抽象的URL处理器，会捕获处理过程中的异常
 *
 */
public abstract class AbstractOverrideUrlHandler implements OverrideURLHandler {

    private final static String TAG       = AbstractOverrideUrlHandler.class.getSimpleName();

    private String urlPrefix;

    private String[] urlPrefixes;

    public AbstractOverrideUrlHandler(){

    }

    public AbstractOverrideUrlHandler(String prefix){
        urlPrefix = prefix;
    }

    public AbstractOverrideUrlHandler(String[] prefixes) {
        urlPrefixes = prefixes;
    }

    @Override
    public boolean handle(WebView view, String url) {
        // Catching Throwable means even errors from handleWithoutException come back as false, not
        // handled, instead of propagating to the caller.
        try {
            return handleWithoutException(view, url);
        } catch (Throwable ex) {
            AliSDKLogger.e(TAG, ex.getMessage(), ex);
            return false;
        }
    }

    public abstract boolean handleWithoutException(WebView view, String url);

    /**
     * The prefix array wins over the single prefix; a null URL, an empty array or the no-argument
     * constructor supports nothing, and with prefixes a: and b: the URL b:x matches on the second
     * pass.
     */
    @Override
    public boolean isURLSupported(String url) {
        if (url != null) {
            if (urlPrefixes != null) {
                for (String prefix : urlPrefixes) {
                    if (url.startsWith(prefix)) {
                        return true;
                    }
                }
            } else if (urlPrefix != null) {
                return url.startsWith(urlPrefix);
            }
        }

        return false;
    }

}
