/*
 * Sets the guide layer to GONE when the animation it listens to finishes; start and repeat events
 * are ignored.
 */
package com.alibaba.aliwork.ui.widget;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the user guide layer once its fade-out animation has ended.
 */
final class HideAnimationListener implements Animation.AnimationListener {

    final UserGuideLayout layout;

    HideAnimationListener(UserGuideLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE, so the hidden layer also takes no space in its parent's
        // layout.
        layout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
