/*
 * Requests one more redraw of SpeedView when its animation ends, so the dial is drawn at the value
 * left in mDegree.
 */
package com.alibaba.aliwork.bundle.wifi.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Redraws the dial once the pointer has arrived.
 */
final class AnimatorEndListener extends AnimatorListenerAdapter {
    final SpeedView view;

    AnimatorEndListener(SpeedView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.invalidate();
    }
}
