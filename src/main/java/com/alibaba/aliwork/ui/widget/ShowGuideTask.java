/*
 * Sets the guide layer VISIBLE when run; HideAnimationListener is the counterpart that sets it
 * GONE.
 */
package com.alibaba.aliwork.ui.widget;

import android.view.View;

/**
 * Shows the user guide layer.
 */
final class ShowGuideTask implements Runnable {

    final UserGuideLayout layout;

    ShowGuideTask(UserGuideLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.setVisibility(View.VISIBLE);
    }
}
