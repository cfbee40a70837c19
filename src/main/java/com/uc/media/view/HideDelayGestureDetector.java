/*
 * GestureDetector that schedules HideRunnable to hide the controller's overlay 600 ms after the
 * finger lifts, but only while that overlay is showing. It then passes every event on to the
 * standard detection.
 */
package com.uc.media.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.pnf.dex2jar0;

/**
 * @skip
 * <p/>
 * 抬起手指后延迟隐藏手势浮层的手势检测器
 */
final class HideDelayGestureDetector extends GestureDetector {
    final VideoGestureController outer;
    private Handler handler;
    private Runnable hideRunnable = null;

    HideDelayGestureDetector(VideoGestureController outer, Context context, OnGestureListener listener) {
        super(context, listener);
        this.outer = outer;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        dex2jar0.setFlag(dex2jar0.isFlagged() ? 1 : 0);
        // Created on the first event and bound to the main looper, so the hide always runs on the
        // UI thread.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
            hideRunnable = new HideRunnable(this);
        }
        if (MotionEvent.ACTION_UP == ev.getAction()) {
            if (outer.getOverlay().isShowing()) {
                // Removing first restarts the delay, leaving at most one pending hide.
                handler.removeCallbacks(hideRunnable);
                handler.postDelayed(hideRunnable, 600);
            }
        }
        return super.onTouchEvent(ev);
    }
}
