/*
 * Holds one autofill offer as two values, fixed in the constructor and read directly as fields by
 * package code.
 */
package com.uc.webkit;

/**
 * The text field the core offers to autofill (setWebTextViewAutoFillable, message 133): the query
 * id to answer with and the field's text.
 */
final class WebViewCoreCallback {
    final int queryId;
    final String text;

    WebViewCoreCallback(int queryId, String text) {
        this.queryId = queryId;
        this.text = text;
    }
}
