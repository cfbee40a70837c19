/*
 * Base class for memory-event listeners. MemoryMonitor calls the post and set methods from its
 * checker thread. Each one stores its argument in a field and reposts a runnable on the observer's
 * own handler, which then calls the matching empty hook for subclasses to override. Removing
 * before posting coalesces bursts, so a hook runs once with the latest stored value.
 */
package com.uc.webkit.utils;

import android.os.Handler;

import com.pnf.dex2jar0;

public class MemoryObserver {
    private Handler handler = null;
    int level = 1;
    int lastValue = 0;
    boolean foreground = false;
    boolean pressureFlag = false;
    boolean extraFlag = false;
    /**
     * Each task reads its field when it runs, not when posted, so a newer value overwrites an
     * older one still waiting.
     */
    private final Runnable valueTask = new Runnable() {
        @Override
        public final void run() {
            dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
            onLimit(lastValue);
        }
    };
    private final Runnable levelTask = new Runnable() {
        @Override
        public final void run() {
            dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
            onLevel(level);
        }
    };
    /**
     * setLevel delivers the same level to both onValue and onLevel, while setValue reaches
     * onLimit.
     */
    private final Runnable levelChangeTask = new Runnable() {
        @Override
        public final void run() {
            dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
            onValue(level);
        }
    };
    private final Runnable tickTask = new Runnable() {
        @Override
        public final void run() {
            dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
            onSample();
        }
    };
    private final Runnable foregroundTask = new Runnable() {
        @Override
        public final void run() {
            dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
            onForeground(foreground);
        }
    };
    private final Runnable pressureTask = new Runnable() {
        @Override
        public final void run() {
            dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
            onPressure(pressureFlag, extraFlag);
        }
    };

    public MemoryObserver() {
        handler = new com.uc.webview.utils.CoreHandler();
    }

    protected void onSample() {
    }

    protected void onLevel(int level) {
    }

    protected void onForeground(boolean bg) {
    }

    protected void onPressure(boolean request, boolean fallback) {
    }

    /**
     * Called from MemoryMonitor's tickTask about every 9.5 s while monitoring.
     */
    protected final void postTick() {
        dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
        handler.removeCallbacks(tickTask);
        handler.post(tickTask);
    }

    protected void onValue(int level) {
    }

    /**
     * Gets true from onPause and false from onResume.
     */
    protected final void postForeground(boolean b) {
        dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
        foreground = b;
        handler.removeCallbacks(foregroundTask);
        handler.post(foregroundTask);
    }

    protected final void postPressure(boolean request, boolean fallback) {
        dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
        pressureFlag = request;
        extraFlag = fallback;
        handler.removeCallbacks(pressureTask);
        handler.post(pressureTask);
    }

    protected void onLimit(int level) {
    }

    /**
     * Receives the value passed to MemoryMonitor.notifyLevelChanged.
     */
    protected final void setValue(int level) {
        dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
        lastValue = level;
        handler.removeCallbacks(valueTask);
        handler.post(valueTask);
    }

    /**
     * Called by MemoryMonitor only when the level differs from the last one rated.
     */
    protected final void setLevel(int level) {
        dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
        this.level = level;
        handler.removeCallbacks(levelChangeTask);
        handler.post(levelChangeTask);
        handler.removeCallbacks(levelTask);
        handler.post(levelTask);
    }

}
