package com.alibaba.aliwork.ui.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gesture listener of GestureImageView: a confirmed single tap goes to its click listener.
 */
final class CachePolicy extends GestureDetector.SimpleOnGestureListener {

    final GestureImageView view;

    CachePolicy(GestureImageView view) {
        this.view = view;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (view.mClickListener != null) {
            view.mClickListener.onClick(view);
            return true;
        }
        return false;
    }
}
