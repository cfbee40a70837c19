package com.uc.webview.browser.internal.interfaces;

import com.uc.webview.export.internal.interfaces.IWebView;

/** The native core's web view, as its factory hands it to the SDK. */
public interface IBrowserWebView extends IWebView {
}
