/*
 * On each animation frame, copies the animated value into SpeedView's mDegree and invalidates, so
 * the next draw uses the new angle.
 */
package com.alibaba.aliwork.bundle.wifi.widget;

import android.animation.ValueAnimator;

/**
 * Moves the dial's pointer with the animation.
 */
final class AnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SpeedView view;

    AnimatorUpdateListener(SpeedView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast expects a float animator; an animator of any other type would throw
        // ClassCastException here.
        view.mDegree = (Float) animation.getAnimatedValue();
        view.invalidate();
    }
}
