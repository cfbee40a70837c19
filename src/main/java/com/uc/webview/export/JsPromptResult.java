/*
 * Adds to JsResult a confirm that carries the prompt's answer text.
 */
package com.uc.webview.export;

import com.uc.webview.export.annotations.Api;

/** The answer to a JavaScript prompt: confirmed with a value, or cancelled. */
@Api
public interface JsPromptResult extends JsResult {
    void confirm(String value);
}
