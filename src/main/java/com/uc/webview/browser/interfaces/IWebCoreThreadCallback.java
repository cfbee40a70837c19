/*
 * A single callback, registered through BrowserMobileWebKit.setWebCoreThreadCreateListener.
 */
package com.uc.webview.browser.interfaces;

/** Told when the core's WebCore thread has been created. */
public interface IWebCoreThreadCallback {
    void onWebCoreThreadCreated();
}
