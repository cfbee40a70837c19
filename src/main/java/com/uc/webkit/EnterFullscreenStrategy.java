/*
 * Moves a page's custom video view into a window-filling container on the activity's decor view,
 * then arms the handler that finishes the switch. startFullscreen saves the view's original size,
 * parent, status-bar and orientation state into the shared PreEnterFullscreenInfo. It also
 * publishes the view, web view and wrapped callback into VideoFullscreenController's static
 * fields. applyFullscreenLayout builds the container and reparents the view on a later pass of the
 * web view's queue, and endFullscreen queues the delayed finishing message, so the three calls
 * must run in that order, as enterFullscreen runs them.
 */
package com.uc.webkit;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.uc.media.interfaces.IVideoView;
import com.uc.webview.browser.interfaces.BrowserClient.CustomViewCallbackEx;
import com.uc.webview.export.WebView;
import com.uc.webview.utils.DeviceInfo2;

class EnterFullscreenStrategy extends FullscreenStrategy {
   /**
    * Requires VideoFullscreenController.webView to be set and its context to be an Activity whose
    * decor view is a FrameLayout, or the casts throw. The new container is stored in the shared
    * static field so the posted runnable and the exit strategies can reach it and remove it later.
    */
   protected static void createFullscreenContainer() {
      Activity activity = (Activity)VideoFullscreenController.webView.getContext();
      activity.setRequestedOrientation(0);
      FrameLayout decorView = (FrameLayout)activity.getWindow().getDecorView();
      VideoFullscreenController.container = new FullscreenContainer(activity);
      VideoFullscreenController.container.setBackgroundColor(-16777216);
      decorView.addView(VideoFullscreenController.container, VideoFullscreenController.fullscreenLayoutParams);
   }

   @Override
   @TargetApi(14)
   public void applyFullscreenLayout() {
      createFullscreenContainer();
      // The view stays hidden until the posted runnable has moved it into the
      // container.
      VideoFullscreenController.videoView.setVisibility(View.INVISIBLE);
      // The move is posted rather than done at once, so it runs after the current work on the web
      // view's thread and uses whatever the shared fields hold at that moment.
      VideoFullscreenController.webView.post(new Runnable() {
         @Override
         public final void run() {
            // The view must leave its original parent first, because a view that already has a
            // parent cannot be added to another one.
            VideoFullscreenController.preFullscreenInfo.parentView.removeView(VideoFullscreenController.videoView);
            Activity activity = (Activity)VideoFullscreenController.webView.getContext();
            // Window flags change only when the page showed a status bar at entry; on API 16 and
            // above the decor view's system UI visibility is set as well.
            if (VideoFullscreenController.preFullscreenInfo.hasStatusBar) {
               if (Build.VERSION.SDK_INT >= 16) {
                  activity.getWindow().setFlags(1024, 1024);
                  activity.getWindow().getDecorView().setSystemUiVisibility(4);
               } else {
                  activity.getWindow().setFlags(1024, 1024);
               }
            }

            VideoFullscreenController.container.addView(VideoFullscreenController.videoView, VideoFullscreenController.centerLayoutParams);
            VideoFullscreenController.videoView.setVisibility(View.VISIBLE);
            VideoFullscreenController.videoView.setWillNotDraw(false);
            VideoFullscreenController.container.setVisibility(View.VISIBLE);
         }
      });
   }

   @Override
   public final void startFullscreen(WebView view, View customView, CustomViewCallbackEx callback) {
      // This snapshot is what ExitFullscreenStrategy restores from and what scheduleExit compares
      // against to tell when the view is back at its old size.
      PreEnterFullscreenInfo info = VideoFullscreenController.preFullscreenInfo;
      int[] location = new int[2];
      customView.getLocationOnScreen(location);
      info.location = location;
      info.customViewWidth = customView.getWidth();
      info.customViewHeight = customView.getHeight();
      // The cast requires the custom view's parent to be a FrameLayout.
      info.parentView = (FrameLayout)customView.getParent();
      Activity activity = (Activity)customView.getContext();
      info.hasStatusBar = !DeviceInfo2.isFullscreen(activity);
      info.orientation = activity.getRequestedOrientation();
      // Surface size is recorded only when video HAC is off; otherwise it keeps the 0 left by
      // reset, and the poster overlay falls back to the custom view's size.
      if (!GlobalSettings.getInstance().isEnableVideoHAC()) {
         SurfaceView surfaceView = VideoFullscreenController.findSurfaceView(customView);
         if (surfaceView != null) {
            info.surfaceWidth = surfaceView.getWidth();
            info.surfaceHeight = surfaceView.getHeight();
         }
      }

      if (Build.VERSION.SDK_INT >= 14) {
         info.systemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
      }

      VideoFullscreenController.videoView = customView;
      VideoFullscreenController.webView = view;
      VideoFullscreenController.fullscreenCallback = new FullscreenCallbackWrapper(callback);
      // Both flags true mark an entry in progress; the handler's finishing branch reads them to
      // choose between syncing playback and handing off to the exit strategy.
      VideoFullscreenController.fullscreenEntered = true;
      VideoFullscreenController.fullscreenActive = true;
      // The handler is built only when the feature setting is on and none exists yet; resetState
      // nulls it, so each session gets a fresh one. With no handler, endFullscreen and
      // scheduleVideoUpdate do nothing.
      if (GlobalSettings.getInstance().getBoolValue("enable_uc_videoview_fullscreen") && VideoFullscreenController.handler == null) {
         VideoFullscreenController.handler = new Handler() {
            @Override
            public final void handleMessage(Message message) {
               if (message != null) {
                  switch(message.what) {
                  case 3:
                     // finish the switch: sync playback after entering, start the exit animation after leaving
                     VideoRenderMode.apply(GlobalSettings.getInstance().isEnableVideoHAC());
                     // Playback is synced and the switch finished only while still active;
                     // resetFullscreenState clears fullscreenActive, so a later finishing message
                     // in the same entry only reapplies the render mode.
                     if (VideoFullscreenController.fullscreenEntered) {
                        IVideoView video = (IVideoView)message.obj;
                        if (VideoFullscreenController.fullscreenActive) {
                           VideoFullscreenController.updatePlayback(video);
                           VideoFullscreenController.resetFullscreenState();
                        }
                        break;
                     }

                     // Reached only during an exit, when fullscreenEntered is false; onFrameReady
                     // ignores repeat calls within the same exit.
                     VideoFullscreenController.exitStrategy.onFrameReady((IVideoView)message.obj);
                     break;
                  case 4:
                     // poll until the view is back in its original place
                     VideoRenderMode.apply(VideoFullscreenController.fullscreenEntered);
                     VideoFullscreenController.exitStrategy.scheduleExit();
                     break;
                  default:
                     break;
                  }
               }

            }
         };
      }

      VideoFullscreenController.fullscreenCallback.doHideCustomView();
      VideoFullscreenController.fullscreenCallback.prepareSwitchFullscreen();
   }

   @Override
   public void endFullscreen() {
      // Dropping any pending finishing message first keeps at most one queued. If
      // scheduleVideoUpdate runs before the 5 second delay ends, it replaces this message with an
      // immediate one carrying the video; this delayed one carries no video, so updatePlayback
      // does nothing for it but the state is still reset.
      if (VideoFullscreenController.handler != null) {
         if (VideoFullscreenController.handler.hasMessages(3)) {
            VideoFullscreenController.handler.removeMessages(3);
         }

         VideoFullscreenController.handler.sendEmptyMessageDelayed(3, 5000L);
      }

   }
}
