/*
 * One instance lives in VideoFullscreenController and holds the custom view's state captured at
 * entry; the exit strategies read it to restore the parent, window flags and orientation and to
 * size the poster.
 */
package com.uc.webkit;

import android.widget.FrameLayout;

final class PreEnterFullscreenInfo {
   public int customViewHeight;
   public int customViewWidth;
   public boolean hasStatusBar;
   public int[] location;
   public int orientation;
   public FrameLayout parentView;
   public int surfaceHeight;
   public int surfaceWidth;
   public int systemUiVisibility;

   /**
    * An orientation of -1 marks no saved value. systemUiVisibility keeps its value, but it is read
    * only when hasStatusBar is true, which this clears.
    */
   public final void reset() {
      this.customViewWidth = 0;
      this.customViewHeight = 0;
      this.surfaceWidth = 0;
      this.surfaceHeight = 0;
      this.location = null;
      this.parentView = null;
      this.hasStatusBar = false;
      this.orientation = -1;
   }

   @Override
   public final String toString() {
      // Needs location to be a two-element array, as startFullscreen sets it; reset leaves it
      // null.
      StringBuilder builder = new StringBuilder("PreEnterFullscreenInfo custom view width ");
      builder.append(this.customViewWidth).append(" height = ").append(this.customViewHeight).append(" surface view width ").append(this.surfaceWidth).append(" height = ").append(this.surfaceHeight).append(" location(").append(this.location[0]).append(", ").append(this.location[1]).append(") parent = ").append(this.parentView).append(" hasStatusBar = ").append(this.hasStatusBar).append(" orientation = ").append(this.orientation).append("systemUiVisibility = ").append(this.systemUiVisibility);
      return builder.toString();
   }
}
