/*
 * Stores the platform list in the inherited mList field by reference, not as a copy. Later changes
 * to the platform list therefore show through.
 */
package com.uc.webview.export.internal.android;

import com.uc.webview.export.WebBackForwardList;

/** The SDK's back-forward list over the platform's. */
public final class BackForwardListWrapper extends WebBackForwardList {
    public BackForwardListWrapper(android.webkit.WebBackForwardList list) {
        this.mList = list;
    }
}
