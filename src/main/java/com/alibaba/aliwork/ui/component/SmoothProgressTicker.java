/*
 * One animation frame for a smooth progress drawable. It advances the offset by 0.01 times the
 * speed for the drawable's state (finishing, starting or normal), wraps the offset at maxOffset
 * and redraws.
 */
package com.alibaba.aliwork.ui.component;

import android.os.SystemClock;

/**
 * Advances the drawable's offsets by one frame and reschedules itself while running.
 */
final class SmoothProgressTicker implements Runnable {

    final SmoothProgressDrawable drawable;

    SmoothProgressTicker(SmoothProgressDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        if (drawable.finishing) {
            // If finishingOffset starts at 0, a stopSpeed of 2 adds 0.02 per frame, so stop is
            // called after about 50 frames.
            drawable.finishingOffset += 0.01F * drawable.stopSpeed;
            drawable.currentOffset += 0.01F * drawable.stopSpeed;
            if (drawable.finishingOffset >= 1.0F) {
                drawable.stop();
            }
        } else if (drawable.isStarting()) {
            drawable.currentOffset += 0.01F * drawable.startSpeed;
        } else {
            drawable.currentOffset += 0.01F * drawable.speed;
        }
        // Subtracting keeps the overshoot: with maxOffset 1, an offset of 1.02 becomes 0.02.
        if (drawable.currentOffset >= drawable.maxOffset) {
            drawable.onOffsetWrapped();
            drawable.currentOffset -= drawable.maxOffset;
        }
        if (drawable.isRunning()) {
            drawable.scheduleSelf(drawable.updater, SystemClock.uptimeMillis() + 16L);
        }
        drawable.invalidateSelf();
    }
}
