/*
 * Declares two interfaces the app implements. One returns a script string for an int type. The
 * other decides which text-selection menu items appear and whether the app handles their clicks.
 */
package com.uc.webview.export.extension;

/** The SDK's extension points of a web view that the app may supply. */
public class UCExtension {
    /** Gives the script the core injects into pages of the given kind. */
    public interface InjectJSProvider {
        String getJS(int type);
    }

    /** The app's say in the core's menu for a text selection: its search and share items. */
    public interface TextSelectionClient {
        /**
         * Each should-show method decides whether its item appears in the selection menu.
         */
        boolean shouldShowSearchItem();

        boolean shouldShowShareItem();

        /** True when the app searched for the selected text itself. */
        boolean onSearchClicked(String content);

        /** True when the app shared the selected text itself. */
        boolean onShareClicked(String content);
    }
}
