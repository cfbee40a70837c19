/*
 * Delivers queued messages to a player on the handler's looper thread: message 1 calls
 * notifyReady, and message 2 passes its payload to dispatchMessage. The player is held only
 * weakly, and a message is dropped if the player has been collected or released.
 */
package com.uc.media;

import android.os.Handler;
import android.os.Message;

import com.pnf.dex2jar0;

import java.lang.ref.WeakReference;

final class PlayerHandler extends Handler {

    static final int MSG_PLAYER_IS_READY = 1;
    static final int MSG_PLAYER_DISPATCH = 2;

    private WeakReference<VideoPlayerBase> playerRef;
    
    PlayerHandler(VideoPlayerBase player) {
        this.playerRef = new WeakReference<VideoPlayerBase>(player);
    }
    @Override
    public final void handleMessage(Message msg) {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);
        VideoPlayerBase player = playerRef.get();
        // Checking released here drops messages that were queued before release() ran but are
        // handled after it.
        if (player != null && !player.released) {
            switch(msg.what) {
                case MSG_PLAYER_IS_READY:
                    player.notifyReady();
                    break;
                case MSG_PLAYER_DISPATCH:
                    // The cast holds because onResolveFailed always puts a String in obj.
                    player.dispatchMessage((String)msg.obj);
                    break;
                default:
                    break;
            }
        }
    }
}
