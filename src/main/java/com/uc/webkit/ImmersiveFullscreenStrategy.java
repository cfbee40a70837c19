/*
 * Enters fullscreen like EnterFullscreenStrategy, whose startFullscreen it inherits, but moves the
 * view into the container at once and posts only the window flag changes. Its endFullscreen
 * finishes the switch immediately instead of queuing a delayed handler message.
 */
package com.uc.webkit;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;

final class ImmersiveFullscreenStrategy extends EnterFullscreenStrategy {
   @Override
   @TargetApi(14)
   public final void applyFullscreenLayout() {
      createFullscreenContainer();
      // Reparenting happens synchronously, so unlike the base strategy the view is never hidden
      // while it moves.
      VideoFullscreenController.preFullscreenInfo.parentView.removeView(VideoFullscreenController.videoView);
      VideoFullscreenController.container.addView(VideoFullscreenController.videoView, VideoFullscreenController.centerLayoutParams);
      VideoFullscreenController.videoView.setVisibility(View.VISIBLE);
      VideoFullscreenController.container.setVisibility(View.VISIBLE);
      VideoFullscreenController.webView.post(new Runnable() {
         @Override
         public final void run() {
            if (VideoFullscreenController.preFullscreenInfo.hasStatusBar) {
               if (Build.VERSION.SDK_INT >= 16) {
                  Activity activity = (Activity)VideoFullscreenController.webView.getContext();
                  activity.getWindow().setFlags(1024, 1024);
                  activity.getWindow().getDecorView().setSystemUiVisibility(4);
               } else {
                  Activity activity = (Activity)VideoFullscreenController.webView.getContext();
                  activity.getWindow().setFlags(1024, 1024);
               }
            }

         }
      });
   }

   @Override
   public final void endFullscreen() {
      // Notifies the callback and clears fullscreenActive right away; the handler made in
      // startFullscreen stays set until resetState.
      VideoFullscreenController.resetFullscreenState();
   }
}
