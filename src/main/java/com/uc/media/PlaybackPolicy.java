/*
 * PlaybackController routes durations, positions and seeks through it, and tells it of source
 * changes, pauses, stops and release; the remaining getters give buffer and timeout sizes.
 */
package com.uc.media;

/**
 * How a kind of source plays: its positions and seeks mapped onto the stream, whether it is live,
 * and its buffering.
 */
public interface PlaybackPolicy {
    boolean isLive();

    int regulateDuration(int duration);

    int regulateCurPosition(int curPosition);

    void onSourceChanged();

    /** The position a seek to newPosition really goes to. */
    int onSeek(int newPosition);

    void applyPendingSeek();

    int getStartBufferMs();

    int getBufferMinMs();

    int getBufferMaxMs();

    int getTimeoutMs();

    void onPause();

    /** Playback stopped: any resolve still running is given up. */
    void stop();

    void release();

    void close();
}
