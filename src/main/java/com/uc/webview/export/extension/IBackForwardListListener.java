/*
 * Both calls give the WebHistoryItem concerned. onIndexChanged also gives its new position in the
 * list.
 */
package com.uc.webview.export.extension;

import com.uc.webview.export.WebHistoryItem;

/**
 * Told when a web view's back-forward list gains an entry or moves its current index.
 */
public interface IBackForwardListListener {
    void onNewHistoryItem(WebHistoryItem item);

    void onIndexChanged(WebHistoryItem item, int index);
}
