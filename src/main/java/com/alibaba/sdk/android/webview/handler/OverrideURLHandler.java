package com.alibaba.sdk.android.webview.handler;

import android.webkit.WebView;

/**
 * WebView中URL的处理器
 *
 */
public interface OverrideURLHandler {

    /**
     * 判断是否支持handle该URL
     * @param url 待处理的URL
     * @return 是否支持
     */
    public boolean isURLSupported(String url);

    /**
     * 处理URL
     * @param webView 加载该URL的WebView
     * @param url 待处理的URL
     * @return true 表示URL被成功处理，false 表示URL处理失败
     */
    public boolean handle(WebView webView, String url);
}
