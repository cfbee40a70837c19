/*
 * Adds the value-carrying confirm to JsResultWrapper and reuses its stored result field. The cast
 * in confirm holds because the constructor accepts only a platform prompt result.
 */
package com.uc.webview.export.internal.android;

import com.uc.webview.export.JsPromptResult;

/** The SDK's answer to a page's prompt over the platform's. */
final class JsPromptResultWrapper extends JsResultWrapper implements JsPromptResult {
    JsPromptResultWrapper(android.webkit.JsPromptResult result) {
        super(result);
    }

    @Override
    public void confirm(String value) {
        ((android.webkit.JsPromptResult) result).confirm(value);
    }
}
