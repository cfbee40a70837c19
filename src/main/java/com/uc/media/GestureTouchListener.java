/*
 * Turns touches on the video container into changes to the control bar's visibility and, in full
 * screen, also feeds the same events to the gesture detector of owner.controlView. Each decision
 * reads owner's shared state (the controlsLayer visibility, fullScreen and the controlView
 * overlay) and acts only through owner's showControls, hideControls and scheduleHideControls.
 */
package com.uc.media;

import android.view.MotionEvent;
import android.view.View;

import com.pnf.dex2jar0;

final class GestureTouchListener implements View.OnTouchListener {
    final VideoControlView owner;

    GestureTouchListener(VideoControlView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        dex2jar0.check(dex2jar0.isEnabled() ? 1 : 0);
        boolean ret = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A tap on a visible bar hides it only in full screen, and only when no overlay is
                // showing; outside full screen it changes nothing. A tap while the bar is hidden
                // shows it and restarts the delayed message.
                if (owner.controlsLayer != null && owner.controlsLayer.getVisibility() == View.VISIBLE) {
                    if (owner.fullScreen
                            && (owner.controlView == null || !owner.controlView.getOverlay().isShowing())) {
                        owner.hideControls();
                    }
                } else {
                    owner.showControls();
                    owner.scheduleHideControls();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                owner.scheduleHideControls();
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }

        // Outside full screen ret stays false. When ACTION_DOWN is not consumed, Android does not
        // send the rest of that gesture here unless the container's own onTouchEvent takes it.
        if (owner.fullScreen && owner.controlView != null) {
            ret = owner.controlView.getGestureDetector().onTouchEvent(event);
            if (ret) {
                // Only consumed events count here: a consumed move brings back a hidden bar, and a
                // consumed up restarts the delay again after the switch above.
                if (MotionEvent.ACTION_MOVE == event.getAction()) {
                    if (owner.controlsLayer == null || owner.controlsLayer.getVisibility() != View.VISIBLE) {
                        owner.showControls();
                    }
                } else if (MotionEvent.ACTION_UP == event.getAction()) {
                    owner.scheduleHideControls();
                }
            }
        }

        return ret;
    }
}
