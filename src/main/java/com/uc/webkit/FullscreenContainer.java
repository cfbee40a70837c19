/*
 * Window-filling FrameLayout that takes every touch so nothing beneath it receives them, and turns
 * a first back-key press into a fullscreen exit for the current web view.
 */
package com.uc.webkit;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

final class FullscreenContainer extends FrameLayout {
   public FullscreenContainer(Context context) {
      super(context);
   }

   @Override
   public final boolean onKeyDown(int keyCode, KeyEvent event) {
      boolean handled = false;
      // 4 is the back key
      if (keyCode == 4) {
         handled = true;
      }

      // Auto-repeated key events, and presses when no callback or web view is set, return false
      // and leave the key to other handlers.
      if (handled && event.getRepeatCount() == 0 && VideoFullscreenController.fullscreenCallback != null && VideoFullscreenController.webView != null) {
         VideoFullscreenController.exitFullscreenForWebView(VideoFullscreenController.webView);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }

   @Override
   public final boolean onTouchEvent(MotionEvent event) {
      return true;
   }
}
