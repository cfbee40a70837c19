/*
 * Delivers HTML5Audio's player events to native code on the thread that created the handler,
 * choosing the native method by the PLAYER_ON_* code. A message is dropped once the owner has been
 * collected or its nativeId is 0 after teardown. Completion also updates the owner's state and
 * ending flags. Depending on playAfterEnd, it either asks native code to play again or discards
 * time updates still queued.
 */
package com.uc.mediaplayer;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class NativeEventHandler extends Handler {
    WeakReference<HTML5Audio> owner;
    
     /**
      * With no Looper given, the handler binds to the looper of the constructing thread, which is
      * the one that built HTML5Audio.
      */
     NativeEventHandler(HTML5Audio html5Audio) {
        owner = new WeakReference<HTML5Audio>(html5Audio);
    }

    @Override
    public final void handleMessage(Message msg) {
        HTML5Audio core = (HTML5Audio)owner.get();
        if (core != null && core.nativeId != 0) {
            switch (msg.what) {
                case HTML5Audio.PLAYER_ON_BUFFERING_UPDATE /*1*/:
                    core.nativeOnBuffering(msg.arg1, core.nativeId);
                    return;
                case HTML5Audio.PLAYER_ON_COMPLETION /*2*/:
                    // Acts only on a player that reached PREPARED. ending is true only during
                    // nativeOnEnded, so a seek(0) made inside that call sets playAfterEnd. Without
                    // a replay, queued time updates are discarded so no stale position follows the
                    // end.
                    if (core.state >= HTML5Audio.STATE_PREPARED) {
                        core.state = HTML5Audio.STATE_ENDED;
                        core.ending = true;
                        core.nativeOnEnded(core.nativeId);
                        core.ending = false;
                        if (core.playAfterEnd) {
                            core.nativeOnRequestPlay(core.nativeId);
                        } else {
                            core.nativeHandler.removeMessages(HTML5Audio.PLAYER_ON_TIME_UPDATE);
                        }
                    }
                    return;
                case HTML5Audio.PLAYER_ON_GET_DURATION /*3*/:
                    // arg1 is the duration in milliseconds, and width and height are passed as 0.
                    core.nativeOnPrepared(msg.arg1, 0, 0, core.nativeId);
                    return;
                case HTML5Audio.PLAYER_ON_PAUSE /*4*/:
                    core.nativeOnPause(core.nativeId);
                    return;
                case HTML5Audio.PLAYER_ON_ERROR /*5*/:
                    core.nativeOnError(core.nativeId);
                    return;
                case HTML5Audio.PLAYER_ON_TIME_UPDATE /*6*/:
                    core.nativeOnTimeupdate(msg.arg1, core.nativeId);
                    return;
                default:
                    return;
            }
        }
    }
}
