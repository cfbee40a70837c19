/*
 * One callback for each collected item, keyed by a string kind.
 */
package com.uc.webview.browser.interfaces;

/** Receives data that a page collects for the host, by kind. */
public interface ICollectListener {
    void notifyCollect(String kind, String data);
}
