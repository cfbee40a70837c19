/*
 * Forwards messages, identified by their msg.what code (1 to 10), to native methods of the player
 * whose id is held in nativePlayerId. Codes 1 to 3 are play, pause and seek commands, codes 4 to 9
 * are player events, and code 10 enters or leaves fullscreen. A shared stopped flag gates
 * delivery, and stopHandling and resumeHandling also empty the queue. Because the flag starts out
 * true, resumeHandling must run before any code other than 10 gets through. When the id is 0,
 * every message is dropped.
 */
package com.uc.mediaplayer;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.atomic.AtomicBoolean;

class AnyMsg2WebkitProxy extends Handler {

    private native void nativeActivityPause(int nativeId);

    private native void nativeEnterFullScreen(int nativeId, boolean entering);

    private native void nativeOnComplete(int nativeId);

    private native void nativeOnError(int nativeId);

    private native void nativeOnPause(int nativeId);

    private native void nativeOnPrepared(int nativeId, int duration, int videoWidth,
            int videoHeight);

    private native void nativeOnTimeUpdate(int nativeId, int time);

    private native void nativePauseFromController(int nativeId);

    private native void nativePlayFromController(int nativeId);

    private native void nativeSeekFromController(int nativeId, int msec);

    int                  nativePlayerId;
    /**
     * Starts true, so until resumeHandling is called, handleMessage forwards only code 10.
     */
    protected AtomicBoolean stopped = new AtomicBoolean(true);

    AnyMsg2WebkitProxy(int nativePlayerId) {
        this.nativePlayerId = nativePlayerId;
    }

    /**
     * The flag is set before the queue is emptied, so anything posted after the clear is still
     * dropped by handleMessage.
     */
    final void stopHandling() {
        stopped.set(true);
        removeCallbacksAndMessages(null);
    }

    /**
     * The queue is emptied before the flag is cleared, so messages posted while stopped are never
     * delivered after the resume.
     */
    final void resumeHandling() {
        removeCallbacksAndMessages(null);
        stopped.set(false);
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        // While stopped only the fullscreen command (10) is still forwarded.
        if (nativePlayerId == 0 || (stopped.get() && (msg.what != 10))) {
            // Dropped messages end up here. The switch only picks a label for the command, and an
            // unlisted code such as 9 is shown as its number. Nothing reaches native code.
            StringBuilder sb = new StringBuilder("handle message ");
            String command = null;
            switch (msg.what) {
                case 1:
                    command = "play";
                    break;
                case 2:
                    command = "pause";
                    break;
                case 3:
                    command = "seek";
                    break;
                case 4:
                    command = "on pause";
                    break;
                case 5:
                    command = "on complete";
                    break;
                case 6:
                    command = "on error";
                    break;
                case 7:
                    command = "on prepared";
                    break;
                case 8:
                    command = "on time update";
                    break;
                case 10:
                    command = "enter fullscreen cmd";
                    break;
                default:
                    command = Integer.valueOf(msg.what).toString();
                    break;
            }
            sb.append(command).append(" error : video is stopped.");
            return;
        }
        switch (msg.what) {
            case 1:
                nativePlayFromController(nativePlayerId);
                return;
            case 2:
                nativePauseFromController(nativePlayerId);
                return;
            case 3:
                // arg1 carries the seek target in milliseconds.
                nativeSeekFromController(nativePlayerId, msg.arg1);
                return;
            case 4:
                nativeOnPause(nativePlayerId);
                return;
            case 5:
                nativeOnComplete(nativePlayerId);
                return;
            case 6:
                nativeOnError(nativePlayerId);
                return;
            case 7:
                // obj must be an int[] of at least three entries, passed in order as the duration,
                // width and height arguments of nativeOnPrepared.
                int[] videoInfo = (int[])msg.obj;
                nativeOnPrepared(nativePlayerId, videoInfo[0], videoInfo[1], videoInfo[2]);
                return;
            case 8:
                nativeOnTimeUpdate(nativePlayerId, msg.arg1);
                return;
            case 9:
                nativeActivityPause(nativePlayerId);
                return;
            case 10:
                // arg1 equal to 1 means entering fullscreen, and any other value means leaving it.
                nativeEnterFullScreen(nativePlayerId, msg.arg1 == 1);
                return;
        }
    }
}
