/*
 * Switches the static videoView of VideoFullscreenController between a hardware layer and no
 * layer; with no video view set, apply does nothing.
 */
package com.uc.webkit;

import android.view.View;

/**
 * How the full-screen video view is drawn while it switches: on a hardware layer when video
 * hardware acceleration applies, else with no layer of its own.
 */
final class VideoRenderMode {
   private VideoRenderMode() {
   }

   static void apply(boolean hardware) {
      View view = VideoFullscreenController.videoView;
      if (view != null) {
         view.setLayerType(hardware ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_NONE, null);
      }
   }
}
