/*
 * Decides on each click from the owner's fullScreen flag as it is at that moment, and asks the
 * owner's video view to switch the other way.
 */
package com.uc.media;

import android.view.View;

/**
 * The full-screen button: leaves full screen when in it, else enters it.
 */
final class FullScreenClickListener implements View.OnClickListener {
    private final VideoControlView owner;

    FullScreenClickListener(VideoControlView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.fullScreen) {
            owner.videoView.exitFullScreen();
        } else {
            owner.videoView.enterFullScreen();
        }
    }
}
