/*
 * Runs on the looper it is built with and calls the owner's hideControls on that thread; a message
 * with any other what value is ignored.
 */
package com.uc.media;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Message 1 hides the video controls.
 */
final class ControlsHideHandler extends Handler {
    private final VideoControlView owner;

    ControlsHideHandler(VideoControlView owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            owner.hideControls();
        }
    }
}
