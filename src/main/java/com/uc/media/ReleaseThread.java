/*
 * Background thread that resets and releases a MediaPlayer already detached by
 * VideoViewMultiThread.releasePlayer, counting itself in releasingCount while it works, then wakes
 * the caller waiting on the owner's releaseLock.
 */
package com.uc.media;

import android.media.MediaPlayer;

import com.pnf.dex2jar0;

final class ReleaseThread extends Thread {
    final VideoViewMultiThread owner;

    final MediaPlayer player;

    ReleaseThread(VideoViewMultiThread owner, String name, MediaPlayer mp) {
        super(name);
        this.owner = owner;
        this.player = mp;
    }

    @Override
    public final void run() {
        dex2jar0.setFlag(dex2jar0.getFlag() ? 1 : 0);
        VideoViewMultiThread.releasingCount++;
        player.reset();
        player.release();
        VideoViewMultiThread.releasingCount--;
        // This blocks until the caller is inside wait(), because the caller starts this thread
        // while holding the lock.
        synchronized (owner.releaseLock) {
            owner.releaseLock.notify();
        }
    }
}
