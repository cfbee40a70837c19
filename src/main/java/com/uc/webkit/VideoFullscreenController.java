/*
 * Static hub for switching an in-page video view to fullscreen and back. All state lives in
 * package-visible static fields shared with the strategy classes: the video view, web view,
 * wrapped callback, container, saved PreEnterFullscreenInfo, last frame, a handler and several
 * flags. enterFullscreen and exitFullscreenForWebView run start, apply and end on the strategy the
 * factory returns; the handler then finishes the switch. resetFullscreenState,
 * preFullscreenInfo.reset and resetState together end a session, and a non-null videoView blocks a
 * second entry.
 */
package com.uc.webkit;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.uc.media.interfaces.IVideoView;
import com.uc.webview.browser.interfaces.BrowserClient.CustomViewCallbackEx;
import com.uc.webview.browser.interfaces.BrowserClient.VideoFullscreenCallback;
import com.uc.webview.export.WebView;
import com.uc.webview.reflection.ReflectionUtil2;

public final class VideoFullscreenController {
   static VideoFullscreenCallback fullscreenCallback;
   static FrameLayout container;
   static Bitmap lastFrame;
   static WebView webView;
   static View videoView;
   static PreEnterFullscreenInfo preFullscreenInfo = new PreEnterFullscreenInfo();
   static final FrameLayout.LayoutParams fullscreenLayoutParams = new FrameLayout.LayoutParams(-1, -1);
   static final FrameLayout.LayoutParams centerLayoutParams = new FrameLayout.LayoutParams(-1, -1, 17);
   static boolean frameCaptureEnabled = false;
   /**
    * True during an entry and false during an exit; it picks the handler's branch for the
    * finishing message.
    */
   static boolean fullscreenEntered = false;
   /**
    * True while a switch is pending; it gates updatePlayback.
    */
   static boolean fullscreenActive = false;
   private static boolean playing = false;
   static EnterFullscreenStrategy enterStrategy = new EnterFullscreenStrategy();
   static ExitFullscreenStrategy exitStrategy = new ExitFullscreenStrategy();
   static ImmersiveFullscreenStrategy immersiveStrategy = new ImmersiveFullscreenStrategy();
   static FinalExitFullscreenStrategy finalExitStrategy = new FinalExitFullscreenStrategy();
   /**
    * Created in EnterFullscreenStrategy.startFullscreen and set to null by resetState.
    */
   static Handler handler = null;

   /**
    * Ends the pending switch but keeps the session fields; callers pair it with
    * preFullscreenInfo.reset and resetState for a full teardown.
    */
   static void resetFullscreenState() {
      if (fullscreenCallback != null) {
         fullscreenCallback.finishSwitchFullscreen();
      }

      fullscreenActive = false;
      recycleLastFrame();
   }

   private static void recycleLastFrame() {
      if (lastFrame != null) {
         lastFrame.recycle();
         lastFrame = null;
      }
   }

   /**
    * Depth-first, in child order: if the first child is a FrameLayout holding a SurfaceView and
    * the second child is a SurfaceView, the nested one is returned, because the first subtree is
    * searched before moving on. Views that are not groups give null.
    */
   public static SurfaceView findSurfaceView(View view) {
      if (ViewGroup.class.isAssignableFrom(view.getClass())) {
         ViewGroup group = (ViewGroup)view;
         int childCount = group.getChildCount();

         for (int index = 0; index < childCount; ++index) {
            View child = group.getChildAt(index);
            if (child instanceof SurfaceView) {
               return (SurfaceView)child;
            }

            if (ViewGroup.class.isAssignableFrom(child.getClass())) {
               SurfaceView surfaceView = findSurfaceView((ViewGroup)child);
               if (surfaceView != null) {
                  return surfaceView;
               }
            }
         }

         return null;
      } else {
         return null;
      }
   }

   @TargetApi(14)
   public static void exitFullscreen() {
      Activity activity;
      if (preFullscreenInfo.hasStatusBar && webView != null) {
         if (Build.VERSION.SDK_INT >= 14) {
            activity = (Activity)webView.getContext();
            activity.getWindow().clearFlags(1024);
            activity.getWindow().getDecorView().setSystemUiVisibility(preFullscreenInfo.systemUiVisibility);
         } else {
            activity = (Activity)webView.getContext();
            activity.getWindow().clearFlags(1024);
         }
      }

      if (container != null) {
         container.removeAllViews();
         ((FrameLayout)((Activity)container.getContext()).getWindow().getDecorView()).removeView(container);
         container = null;
      }

      resetFullscreenState();
      preFullscreenInfo.reset();
      resetState();
   }

   /**
    * Acts only with a video and while a switch is active: playing false pauses it, true starts it.
    */
   public static void updatePlayback(IVideoView video) {
      if (video != null && fullscreenActive) {
         if (!playing) {
            video.pause();
         } else if (playing) {
            video.start();
         }
      }

   }

   /**
    * Needs the feature setting on, a session in progress and an Activity context; the exit
    * strategy's startFullscreen ignores the null arguments.
    */
   public static void exitFullscreenForWebView(WebView view) {
      if (isFullscreenEnabled() && videoView != null && view.getContext() instanceof Activity) {
         FullscreenStrategyFactory.get(false).startFullscreen(null, null, null);
         FullscreenStrategyFactory.get(false).applyFullscreenLayout();
         FullscreenStrategyFactory.get(false).endFullscreen();
      }

   }

   /**
    * While a session exists, a new request is refused by telling the caller at once that its view
    * is hidden; a non-Activity context does nothing.
    */
   public static void enterFullscreen(WebView view, View customView, CustomViewCallbackEx callback) {
      if (isFullscreenEnabled()) {
         if (videoView != null) {
            callback.onCustomViewHidden();
         } else if (view.getContext() instanceof Activity) {
            FullscreenStrategyFactory.get(true).startFullscreen(view, customView, callback);
            FullscreenStrategyFactory.get(true).applyFullscreenLayout();
            FullscreenStrategyFactory.get(true).endFullscreen();
         }

      }
   }

   public static void setPlaying(boolean isPlaying) {
      playing = isPlaying;
   }

   /**
    * Frees the previous frame first, so at most one bitmap is held. A frame is kept only while
    * capture is on, which ExitFullscreenStrategy.startFullscreen enables. It is scaled to the
    * view's current size: a 1920×1080 frame in a 640×360 view gives a 640×360 ARGB bitmap.
    */
   public static void captureLastFrame(IVideoView video) {
      recycleLastFrame();
      if (frameCaptureEnabled) {
         if (video != null) {
            Bitmap frame = null;

            // Any exception from the reflective call leaves frame null, and no poster is stored.
            try {
               frame = (Bitmap) ReflectionUtil2.invokeMethod(video, "getCurrentVideoFrame", null, null);
            } catch (Exception e) {
               // no frame available
            }

            if (frame != null) {
               if (frame.getHeight() > 0 && frame.getWidth() > 0) {
                  int height = frame.getHeight();
                  int width = frame.getWidth();
                  Rect source = new Rect(0, 0, width, height);
                  Rect target = new Rect(0, 0, video.getView().getWidth(), video.getView().getHeight());
                  Bitmap scaled = Bitmap.createBitmap(target.width(), target.height(), Bitmap.Config.ARGB_8888);
                  Canvas canvas = new Canvas(scaled);
                  canvas.drawBitmap(frame, source, target, null);
                  lastFrame = scaled;
               }

            }
         }
      }
   }

   public static boolean isFullscreenActive() {
      return fullscreenActive;
   }

   /**
    * Replaces any pending finishing message with an immediate one that carries the video, so the
    * handler syncs playback now instead of after the 5 second delay.
    */
   public static void scheduleVideoUpdate(IVideoView video) {
      if (handler != null && videoView != null) {
         if (handler.hasMessages(3)) {
            handler.removeMessages(3);
         }

         handler.sendMessage(Message.obtain((Handler)null, 3, video));
      }
   }

   public static boolean isFullscreenReady() {
      return videoView != null && webView != null;
   }

   public static boolean isFullscreenEnabled() {
      return GlobalSettings.getInstance().getBoolValue("enable_uc_videoview_fullscreen");
   }

   /**
    * Clearing videoView lets the next enterFullscreen start a session; the container and
    * preFullscreenInfo are cleared separately by the callers.
    */
   static void resetState() {
      videoView = null;
      webView = null;
      fullscreenCallback = null;
      handler = null;
      frameCaptureEnabled = false;
      fullscreenEntered = false;
      playing = false;
   }
}
