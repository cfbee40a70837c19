/*
 * Prompt form of the JavaScript result. confirm(String) stores the entered text and then confirms;
 * getPromptValue returns null if cancel was used.
 */
package com.uc.webkit;

import com.uc.webview.export.JsPromptResult;

public final class JsPromptResultImpl extends JsResultImpl implements JsPromptResult {
    private String promptValue;

    JsPromptResultImpl(MenuHandler menuHandler) {
        super(menuHandler, false);
    }

    final String getPromptValue() {
        return this.promptValue;
    }

    @Override // com.uc.webview.export.JsPromptResult
    public final void confirm(String value) {
        this.promptValue = value;
        confirm();
    }
}
