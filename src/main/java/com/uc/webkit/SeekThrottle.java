/*
 * Drops seeks that land within 500 ms of the last accepted seek or of the current playback
 * position. Each accepted seek is remembered for 300 ms; after that, a handler message clears it
 * so nearby targets are accepted again.
 */
package com.uc.webkit;

import android.os.Handler;
import android.os.Message;

import com.pnf.dex2jar0;

final class SeekThrottle {
    final VideoPlayerBase player;
    // -99999999 marks that no seek happened recently.
    int lastSeekPosition;
    private Handler handler;

    SeekThrottle(VideoPlayerBase videoPlayerBase) {
        this.player = videoPlayerBase;
        this.lastSeekPosition = -99999999;
        // A Handler built without a Looper binds to the constructing thread's looper, so that
        // thread must have one.
        this.handler = new Handler() {

            @Override // android.os.Handler
            public final void handleMessage(Message message) {
                switch (message.what) {
                    case 0:
                        SeekThrottle.this.lastSeekPosition = -99999999;
                        return;
                    default:
                        return;
                }
            }
        };
    }

    final boolean throttleSeek(MediaPlayerInterface mediaPlayerInterface, int position) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Example: after an accepted seek to 10000, a seek to 10300 is dropped; a seek to 11000 at
        // playback position 5000 passes.
        if (Math.abs(position - this.lastSeekPosition) < 500 || Math.abs(position - mediaPlayerInterface.getCurrentPosition()) < 500) {
            return false;
        }
        this.lastSeekPosition = position;
        // Restarting the delayed clear means that accepted seeks in quick succession keep
        // extending the window.
        this.handler.removeMessages(0);
        this.handler.sendEmptyMessageDelayed(0, 300);
        return true;
    }
}
