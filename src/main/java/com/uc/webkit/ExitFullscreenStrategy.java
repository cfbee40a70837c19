/*
 * Reverses the fullscreen switch in two stages. applyFullscreenLayout returns the view to its
 * original parent and restores window flags and orientation at once, while the empty container
 * stays on the decor view. The handler's finishing message then calls onFrameReady, which starts a
 * chain of delayed messages that run scheduleExit every 10 ms. Each poll keeps a poster of the
 * last captured frame on screen until a stop condition holds, then removes the container and
 * clears all shared state; the entering flag allows one such chain per exit.
 */
package com.uc.webkit;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.uc.media.interfaces.IVideoView;
import com.uc.webview.browser.interfaces.BrowserClient.CustomViewCallbackEx;
import com.uc.webview.export.WebView;
import com.uc.webview.utils.DeviceInfo2;

class ExitFullscreenStrategy extends FullscreenStrategy {
   private final int stepMs = 10;
   private final int baseDelayMs = 100;
   /**
    * Counts scheduleExit polls since the last onFrameReady.
    */
   private int retryCount;
   private final int retryThresholdMs = 300;
   /**
    * Upper bound on polls before teardown is forced.
    */
   private int maxRetryCount = 200;
   /**
    * Set by the first onFrameReady of an exit and cleared by startFullscreen, so each exit starts
    * the poll chain once.
    */
   private boolean entering = false;

   // shows the last captured frame while the view moves back into the page
   private static void addPosterOverlay() {
      if (VideoFullscreenController.lastFrame != null && VideoFullscreenController.webView != null && VideoFullscreenController.container != null) {
         VideoFullscreenController.webView.getContext();
         // The poster is added only in portrait with a container no wider than tall, and only
         // once: a RelativeLayout child already present means an earlier poll added it.
         if (DeviceInfo2.isPortrait(VideoFullscreenController.webView.getContext()) && VideoFullscreenController.container.getWidth() <= VideoFullscreenController.container.getHeight()) {
            int childCount = VideoFullscreenController.container.getChildCount();

            for(int index = 0; index < childCount; ++index) {
               if (VideoFullscreenController.container.getChildAt(index) instanceof RelativeLayout) {
                  return;
               }
            }

            RelativeLayout layout = new RelativeLayout(VideoFullscreenController.webView.getContext());
            VideoFullscreenController.container.addView(layout, VideoFullscreenController.centerLayoutParams);
            ImageView poster = new ImageView(VideoFullscreenController.webView.getContext());
            poster.setImageBitmap(VideoFullscreenController.lastFrame);
            int width;
            // A surface size of 0 or less (not recorded, for example when HAC was on) falls back
            // to the saved view size; with surfaceWidth 0 and customViewWidth 640 the poster is
            // 640 wide.
            if (VideoFullscreenController.preFullscreenInfo.surfaceWidth <= 0) {
               width = VideoFullscreenController.preFullscreenInfo.customViewWidth;
            } else {
               width = VideoFullscreenController.preFullscreenInfo.surfaceWidth;
            }

            int height;
            if (VideoFullscreenController.preFullscreenInfo.surfaceHeight <= 0) {
               height = VideoFullscreenController.preFullscreenInfo.customViewHeight;
            } else {
               height = VideoFullscreenController.preFullscreenInfo.surfaceHeight;
            }

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            params.setMargins(0, 0, 0, 0);
            params.addRule(15);
            params.addRule(14);
            layout.addView(poster, params);
         }
      }

   }

   @Override
   @TargetApi(14)
   public void applyFullscreenLayout() {
      // The view goes back into the parent saved at entry; the container stays attached until
      // scheduleExit or FinalExitFullscreenStrategy removes it.
      VideoFullscreenController.container.removeView(VideoFullscreenController.videoView);
      VideoFullscreenController.preFullscreenInfo.parentView.addView(VideoFullscreenController.videoView);
      VideoFullscreenController.fullscreenCallback.onCustomViewHidden();
      // Window flags are restored only if entry changed them (hasStatusBar); on API 14 and above
      // the saved system UI visibility is written back as well.
      if (VideoFullscreenController.preFullscreenInfo.hasStatusBar) {
         if (Build.VERSION.SDK_INT >= 14) {
            Activity activity = (Activity)VideoFullscreenController.webView.getContext();
            activity.getWindow().clearFlags(1024);
            activity.getWindow().getDecorView().setSystemUiVisibility(VideoFullscreenController.preFullscreenInfo.systemUiVisibility);
         } else {
            Activity activity = (Activity)VideoFullscreenController.webView.getContext();
            activity.getWindow().clearFlags(1024);
         }
      }

      Activity activity = (Activity)VideoFullscreenController.webView.getContext();
      activity.setRequestedOrientation(VideoFullscreenController.preFullscreenInfo.orientation);
   }

   /**
    * The first call in an exit resets the poll count, queues the first poll 100 ms out, syncs
    * playback and shows the poster; later calls do nothing until startFullscreen clears entering.
    */
   public final void onFrameReady(IVideoView video) {
      if (!this.entering) {
         this.entering = true;
         this.retryCount = 0;
         VideoFullscreenController.handler.sendMessageDelayed(Message.obtain(null, 4), 100L);
         VideoFullscreenController.updatePlayback(video);
         addPosterOverlay();
      }

   }

   @Override
   public final void startFullscreen(WebView view, View customView, CustomViewCallbackEx callback) {
      // The arguments are ignored. Enabling capture lets captureLastFrame keep a poster frame,
      // clearing fullscreenEntered routes the handler's next finishing message to onFrameReady,
      // and setting fullscreenActive lets updatePlayback act.
      VideoFullscreenController.frameCaptureEnabled = true;
      VideoFullscreenController.fullscreenEntered = false;
      VideoFullscreenController.fullscreenCallback.prepareSwitchFullscreen();
      VideoFullscreenController.fullscreenActive = true;
      this.entering = false;
   }

   @Override
   public void endFullscreen() {
      if (VideoFullscreenController.handler != null) {
         if (VideoFullscreenController.handler.hasMessages(3)) {
            VideoFullscreenController.handler.removeMessages(3);
         }

         VideoFullscreenController.handler.sendEmptyMessageDelayed(3, 5000L);
      }

   }

   /**
    * Each call is one poll; the poster check repeats because container size or orientation may
    * have changed since the last poll.
    */
   public final void scheduleExit() {
      ++this.retryCount;
      addPosterOverlay();
      Activity activity = (Activity)VideoFullscreenController.webView.getContext();
      // The first clause holds only from the 21st poll: 21 × 10 + 100 = 310 > 300, while the 20th
      // gives exactly 300. After that, teardown happens once the count passes maxRetryCount, no
      // frame was captured, both dimensions are within 10 px of the saved size (636×358 against
      // 640×360 qualifies), or the configuration orientation equals 2.
      if (this.retryCount * 10 + 100 > 300 && (this.retryCount > this.maxRetryCount || VideoFullscreenController.lastFrame == null || Math.abs(VideoFullscreenController.videoView.getWidth() - VideoFullscreenController.preFullscreenInfo.customViewWidth) < 10 && Math.abs(VideoFullscreenController.videoView.getHeight() - VideoFullscreenController.preFullscreenInfo.customViewHeight) < 10 || activity.getResources().getConfiguration().orientation == 2)) {
         VideoFullscreenController.videoView.setVisibility(View.VISIBLE);
         VideoFullscreenController.container.removeAllViews();
         ((FrameLayout)activity.getWindow().getDecorView()).removeView(VideoFullscreenController.container);
         VideoFullscreenController.container = null;
         // resetFullscreenState runs before resetState because it notifies fullscreenCallback,
         // which resetState sets to null.
         VideoFullscreenController.resetFullscreenState();
         VideoFullscreenController.preFullscreenInfo.reset();
         VideoFullscreenController.resetState();
      } else {
         // Not done yet: poll again in 10 ms.
         VideoFullscreenController.handler.sendMessageDelayed(Message.obtain(null, 4), 10L);
      }

   }
}
