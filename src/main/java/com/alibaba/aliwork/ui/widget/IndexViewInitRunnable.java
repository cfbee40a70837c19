/*
 * Moves the index view's float view into the window's content frame, centred, keeping the width
 * and height from the float view's own layout params.
 */
package com.alibaba.aliwork.ui.widget;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Run once the index view is attached: puts its hint view in the middle of the window content.
 */
final class IndexViewInitRunnable implements Runnable {

    final IndexView view;

    IndexViewInitRunnable(IndexView view) {
        this.view = view;
    }

    @Override
    public void run() {
        ViewGroup content = (ViewGroup) view.getRootView().findViewById(android.R.id.content);
        // The parent check keeps a second run from adding the view twice, which addView would
        // refuse with an exception; without a content frame nothing happens.
        if (content != null && view.mFloatView.getParent() == null) {
            ViewGroup.LayoutParams size = view.mFloatView.getLayoutParams();
            content.addView(view.mFloatView, new FrameLayout.LayoutParams(size.width, size.height, Gravity.CENTER));
        }
    }
}
