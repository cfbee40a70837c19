/*
 * Base step type with no-op defaults; the controller calls startFullscreen, applyFullscreenLayout
 * and endFullscreen in that order on whichever subclass FullscreenStrategyFactory returns.
 */
package com.uc.webkit;

import android.view.View;

import com.uc.webview.browser.interfaces.BrowserClient.CustomViewCallbackEx;
import com.uc.webview.export.WebView;

class FullscreenStrategy {
   public void applyFullscreenLayout() {
   }

   public void startFullscreen(WebView view, View customView, CustomViewCallbackEx callback) {
   }

   public void endFullscreen() {
   }
}
