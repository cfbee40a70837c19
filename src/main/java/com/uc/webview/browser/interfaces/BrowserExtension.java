/*
 * Gives the browser a say over the core's text selection menu: whether it uses its own menu, when
 * to show or hide it, where the ends of the selection lie, which search and share items appear,
 * and whether a click on them was handled.
 */
package com.uc.webview.browser.interfaces;

/** The browser's extensions of the core's web view. */
public interface BrowserExtension {
    /** Shows the browser's own menu for a text selection in place of the core's menu. */
    interface TextSelectionClient {
        /** Whether the browser shows its own selection menu. */
        boolean needCustomMenu();

        void showSelectionMenu(boolean show);

        /** The selection's start and end points, in view coordinates. */
        void onUpdateMenuPosition(int startX, int startY, int endX, int endY);

        boolean shouldShowSearchItem();

        boolean shouldShowShareItem();

        /** True when the browser searched for the selected text itself. */
        boolean onSearchClicked(String content);

        /** True when the browser shared the selected text itself. */
        boolean onShareClicked(String content);
    }
}
