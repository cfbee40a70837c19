/*
 * Exits fullscreen in a single step: it reuses the parent and window restore, then removes the
 * container and clears all shared state at once, with no poll chain or poster.
 */
package com.uc.webkit;

import android.app.Activity;
import android.widget.FrameLayout;

final class FinalExitFullscreenStrategy extends ExitFullscreenStrategy {
   @Override
   public final void applyFullscreenLayout() {
      super.applyFullscreenLayout();
      FrameLayout decorView = (FrameLayout)((Activity)VideoFullscreenController.webView.getContext()).getWindow().getDecorView();
      decorView.removeView(VideoFullscreenController.container);
      VideoFullscreenController.container = null;
   }

   @Override
   public final void endFullscreen() {
      // The callback is notified before resetState nulls it.
      VideoFullscreenController.resetFullscreenState();
      VideoFullscreenController.preFullscreenInfo.reset();
      VideoFullscreenController.resetState();
   }
}
