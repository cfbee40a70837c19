/*
 * Supplies neutral defaults for a PlaybackPolicy. Content is reported as not live, and durations,
 * positions and seek targets pass through unchanged. Lifecycle hooks do nothing, and fixed buffer
 * and timeout values are returned, so a subclass overrides only what differs.
 */
package com.uc.media;

public abstract class DefaultPlaybackPolicy implements PlaybackPolicy {
    @Override
    public boolean isLive() {
        return false;
    }

    @Override
    public int regulateDuration(int duration) {
        return duration;
    }

    @Override
    public int regulateCurPosition(int curPosition) {
        return curPosition;
    }

    @Override
    public void onSourceChanged() {
    }

    @Override
    public int onSeek(int newPosition) {
        return newPosition;
    }

    @Override
    public void applyPendingSeek() {
    }

    /**
     * The start, minimum and maximum buffer values are 300, 300 and 900 ms, and the timeout is 10
     * * 1000 = 10,000 ms.
     */
    @Override
    public int getStartBufferMs() {
        return 300;
    }

    @Override
    public int getBufferMinMs() {
        return 300;
    }

    @Override
    public int getBufferMaxMs() {
        return 900;
    }

    @Override
    public int getTimeoutMs() {
        return 10*1000;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void release() {
    }

    @Override
    public void close() {
        // Because close delegates to release, a subclass that overrides release gets the same
        // cleanup from close.
        release();
    }
}
