/*
 * Keeps the platform result in a package-visible final field so JsPromptResultWrapper can cast it
 * back. cancel and confirm each make one forwarded call.
 */
package com.uc.webview.export.internal.android;

import com.uc.webview.export.JsResult;

/** The SDK's answer to a page's dialog over the platform's: the client's answer goes to the platform. */
class JsResultWrapper implements JsResult {
    final android.webkit.JsResult result;

    JsResultWrapper(android.webkit.JsResult result) {
        this.result = result;
    }

    @Override
    public void cancel() {
        result.cancel();
    }

    @Override
    public void confirm() {
        result.confirm();
    }
}
