/*
 * Adapts a CustomViewCallbackEx to VideoFullscreenCallback: the hide calls always forward, and the
 * switch calls forward only when the wrapped callback also implements VideoFullscreenCallback, so
 * plain callbacks skip them.
 */
package com.uc.webkit;

import com.uc.webview.browser.interfaces.BrowserClient.CustomViewCallbackEx;
import com.uc.webview.browser.interfaces.BrowserClient.VideoFullscreenCallback;

final class FullscreenCallbackWrapper implements VideoFullscreenCallback {
   private final CustomViewCallbackEx callback;

   public FullscreenCallbackWrapper(CustomViewCallbackEx callback) {
      this.callback = callback;
   }

   @Override
   public final void doHideCustomView() {
      // Forwards with no null check, so the wrapped callback must be non-null for the hide calls.
      this.callback.doHideCustomView();
   }

   @Override
   public final void finishSwitchFullscreen() {
      if (this.callback instanceof VideoFullscreenCallback) {
         ((VideoFullscreenCallback)this.callback).finishSwitchFullscreen();
      }

   }

   @Override
   public final void onCustomViewHidden() {
      this.callback.onCustomViewHidden();
   }

   @Override
   public final void prepareSwitchFullscreen() {
      if (this.callback instanceof VideoFullscreenCallback) {
         ((VideoFullscreenCallback)this.callback).prepareSwitchFullscreen();
      }

   }
}
