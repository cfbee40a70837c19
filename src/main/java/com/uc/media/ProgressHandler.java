/*
 * Drives the once-per-second progress display. On message 4 it reads the current position from
 * owner.videoView, maps it onto the 0 to 1000 seek bar, updates the time text and posts itself
 * again.
 */
package com.uc.media;

import android.os.Handler;
import android.os.Message;

import com.pnf.dex2jar0;
import com.uc.webview.utils.DeviceInfo2;

final class ProgressHandler extends Handler {
    final VideoControlView owner;

    ProgressHandler(VideoControlView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        dex2jar0.check(dex2jar0.isEnabled() ? 1 : 0);
        if (msg.what == 4 && owner.duration > 0) {
            if (owner.videoView != null) {
                owner.seekPosition = owner.videoView.getCurrentPosition();
                // Long arithmetic avoids int overflow. Example: position 45000 of duration 180000
                // gives 45000*1000/180000 = 250. Setting the progress also fires
                // SeekListener.onProgressChanged.
                owner.seekBar.setProgress((int) (1L * owner.seekPosition * 1000L / owner.duration));
                owner.positionText = DeviceInfo2.formatTime(owner.seekPosition);
                owner.currentTimeView.setText(owner.positionText);
                owner.progressHandler.sendEmptyMessageDelayed(4, 1000L);
            }
        }
    }
}
