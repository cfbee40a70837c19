/*
 * Chooses one of the four shared strategies held by VideoFullscreenController, based on the
 * direction of the switch and the global video HAC setting.
 */
package com.uc.webkit;

/**
 * Picks how a video view switches to and from full screen. With video hardware acceleration the
 * view is moved at once (immersive entry, final exit); without it, the video's surface is made
 * again after the move, so entry waits for the video's update and exit shows the last frame
 * until the view has settled.
 */
final class FullscreenStrategyFactory {
   private FullscreenStrategyFactory() {
   }

   static FullscreenStrategy get(boolean enter) {
      // The setting is read on every call, so a change takes effect at the next switch; entering
      // with it off gives enterStrategy.
      boolean immediate = GlobalSettings.getInstance().isEnableVideoHAC();
      if (enter) {
         return immediate ? VideoFullscreenController.immersiveStrategy : VideoFullscreenController.enterStrategy;
      }
      return immediate ? VideoFullscreenController.finalExitStrategy : VideoFullscreenController.exitStrategy;
   }
}
