/*
 * Declares the calls the core makes on its own text-selection menu.
 */
package com.uc.webkit;

import android.graphics.Point;
import android.graphics.Rect;

import com.uc.webview.export.internal.interfaces.IWebView;

/**
 * The core's own text-selection menu, used when no selection client shows a custom one: shown and
 * hidden with the selection, placed beside its handles, re-themed with the host.
 */
public interface IFreeCopyMenu {
    /**
     * The view is passed as the SDK's IWebView, so an implementation works only with the exported
     * interface.
     */
    void showSelectionMenu(IWebView view, boolean isSelection);

    /** Places the menu by the selection's start and end corners and its two handles' bounds. */
    void updatePisition(Point startPoint, Point endPoint, Rect startRect, Rect endRect);

    void onThemeChange();
}
