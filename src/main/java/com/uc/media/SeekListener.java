/*
 * Keeps owner.seekPosition and the time text in step with the seek bar, and seeks the video when a
 * drag ends.
 */
package com.uc.media;

import android.widget.SeekBar;

import com.pnf.dex2jar0;
import com.uc.webview.utils.DeviceInfo2;

final class SeekListener implements SeekBar.OnSeekBarChangeListener {
    final VideoControlView owner;

    SeekListener(VideoControlView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        dex2jar0.check(dex2jar0.isEnabled() ? 1 : 0);
        // Inverse of ProgressHandler's mapping: progress 250 of duration 180000 gives 45000. It
        // also runs for ProgressHandler's own setProgress calls, since fromUser is not checked, so
        // seekPosition is re-derived from the rounded progress.
        owner.seekPosition = (int) (1L * owner.duration * progress / 1000L);
        owner.seekBar.setProgress(progress);
        String mTimeString = DeviceInfo2.formatTime(owner.seekPosition);
        owner.currentTimeView.setText(mTimeString);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        dex2jar0.check(dex2jar0.isEnabled() ? 1 : 0);
        if (owner.videoView != null) {
            // Seeks only when the finger is released, using the last position computed in
            // onProgressChanged.
            owner.videoView.seekTo(owner.seekPosition);
        }
    }
}
