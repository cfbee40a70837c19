/*
 * Gets one call per playback event. onPrepared carries the video's width, height and rate, and
 * onTimeUpdate and onSeekTo carry positions.
 */
package com.uc.media.interfaces;

/**
 * What the video controls tell the page.
 */
public interface IMediaControllerListener {
    void onStart();

    void onPause();

    void onError(String error);

    void onComplete();

    void onEnterFullScreen();

    void onExitFullScreen();

    void onPrepared(int width, int height, int rate);

    void onTimeUpdate(int currentPos);

    void onSeekTo(int time);
}
