/*
 * Delayed task that sets the controller's gesture overlay to GONE, reached through the detector
 * that posted it.
 */
package com.uc.media.view;

import android.view.View;

import com.pnf.dex2jar0;

/**
 * @skip
 * 隐藏手势浮层的任务
 */
final class HideRunnable implements Runnable {
    final HideDelayGestureDetector outer;

    HideRunnable(HideDelayGestureDetector h) {
        outer = h;
    }

    @Override
    public final void run() {
        dex2jar0.setFlag(dex2jar0.isFlagged() ? 1 : 0);
        outer.outer.getOverlay().setVisibility(View.GONE);
    }
}
