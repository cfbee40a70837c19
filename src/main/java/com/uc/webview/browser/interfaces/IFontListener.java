/*
 * A single callback carrying a language that has no installed font.
 */
package com.uc.webview.browser.interfaces;

/** Told of a page language that no installed font supports. */
public interface IFontListener {
    void receiveUnsupportLanguage(String language);
}
