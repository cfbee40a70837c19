/*
 * Caches a player's duration and frame size, which update refreshes, plus three capability flags
 * that reset sets to true and nothing in this class changes otherwise. A zero duration is treated
 * as a live stream, and a zero width or height as an unknown size. toString prints the capability
 * flags only for media that is not live.
 */
package com.uc.media;

import com.pnf.dex2jar0;
import com.uc.media.interfaces.IMediaPlayerUC;
import com.uc.webview.utils.DeviceInfo2;

public final class VideoInfo {

    public int duration;
    public int width;
    public int height;

    public boolean canPause;
    public boolean canSeekBack;
    public boolean canSeekForward;

    
    public VideoInfo() {
        reset();
    }


    public final void reset() {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);
        duration = 0;
        width = 0;
        height = 0;

        canPause = true;
        canSeekBack = true;
        canSeekForward = true;
    }


    /**
     * Sync meta info.
     * 
     * @return true if something changed.
     */
    public final boolean update(IMediaPlayerUC player) {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);
        int d = player.getDuration();
        int w = player.getVideoWidth();
        int h = player.getVideoHeight();

        // The old values are compared before they are overwritten, so a duration going from 0 to
        // 5000 with an unchanged size returns true, and a repeat call with the same values returns
        // false; the can* flags play no part.
        boolean changed = d != duration
                || width != w
                || height != h;

        duration = d;
        width = w;
        height = h;
        return changed;
    }


    public final boolean hasUnknownSize() {
        return width == 0 || height == 0;
    }


    public final boolean isLive() {
        // Because reset sets duration to 0, a new or reset instance counts as live until update
        // reads a nonzero duration.
        return duration == 0;
    }


    @Override
    public final String toString() {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);
        return isLive() ? 
                "live stream - width " + width
                        + " - height " + height
            : "duration " + DeviceInfo2.formatDuration(duration)
                        + " - width " + width
                        + " - height " + height
                        + " - can pause " + canPause
                        + " - can seek back " + canSeekBack
                        + " - can seek forward " + canSeekForward;
    }
}
