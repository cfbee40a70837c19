/*
 * Reads the video's isPlaying state at click time, so each click acts on the real state; the
 * controls are updated only after the pause or start call.
 */
package com.uc.media;

import android.view.View;

/**
 * The play button: pauses a playing video and keeps the controls up, or plays it and lets the
 * controls hide.
 */
final class PlayClickListener implements View.OnClickListener {
    private final VideoControlView owner;

    PlayClickListener(VideoControlView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.videoView.isPlaying()) {
            owner.videoView.pause();
            owner.showControls();
        } else {
            owner.videoView.start();
            owner.scheduleHideControls();
        }
    }
}
