/*
 * JsResultWrapper implements this by passing each answer to the platform's result.
 */
package com.uc.webview.export;

import com.uc.webview.export.annotations.Api;

/** The answer to a JavaScript dialog: confirmed or cancelled. */
@Api
public interface JsResult {
    void cancel();

    void confirm();
}
