/*
 * Runs on the looper passed to it and carries out an HTML5Audio's player commands and audio-focus
 * changes against that object's MediaPlayer. It reads and writes the owner's state, pendingPlay,
 * seek and position fields directly. The owner is held weakly, so messages are ignored once it has
 * been collected. Focus codes -3 and -2 suspend playback silently, -1 pauses it and tells native
 * code, and 1 resumes only from the suspended state. Code 100 reschedules itself every 900 ms to
 * report the position, and codes 111 to 117 delegate to HTML5Audio's load, play, pause, seek,
 * reset and release methods.
 */
package com.uc.mediaplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

final class AudioEventHandler extends Handler {
    WeakReference<HTML5Audio> owner;

    AudioEventHandler(Looper looper,HTML5Audio html5Audio) {
        super(looper);
        owner = new WeakReference<HTML5Audio>(html5Audio);
    }

    @Override
    public final void handleMessage(Message msg) {
        HTML5Audio html5Audio = (HTML5Audio)owner.get();
        if (html5Audio != null) {
            switch (msg.what) {
                // Playback is paused into SUSPENDED and native code is not told, so a later focus
                // gain (code 1) can resume it. pendingPlay is cleared even when state was not
                // PLAYING.
                case -3:
                case -2:
                    if (html5Audio.nativeId != 0 && html5Audio.mediaPlayer != null && 
                            html5Audio.state != HTML5Audio.STATE_ERROR && html5Audio.mediaPlayer.isPlaying()) {
                        if (html5Audio.state == HTML5Audio.STATE_PLAYING) {
                            html5Audio.playerHandler.removeMessages(HTML5Audio.PLAYER_MSG_UPDATE_POSITION);
                            html5Audio.mediaPlayer.pause();
                            html5Audio.state = HTML5Audio.STATE_SUSPENDED;
                        }
                        html5Audio.pendingPlay = false;
                    }
                    return;
                // Unlike codes -3 and -2, this moves to PAUSED, which focus gain will not undo,
                // and reports the pause through the native handler.
                case HTML5Audio.AUDIOFOCUS_LOSS_ID /*-1*/:
                    if (html5Audio.nativeId != 0 && html5Audio.mediaPlayer != null && 
                            html5Audio.state != HTML5Audio.STATE_ERROR && html5Audio.mediaPlayer.isPlaying()) {
                        if (html5Audio.state == HTML5Audio.STATE_PLAYING) {
                            html5Audio.playerHandler.removeMessages(HTML5Audio.PLAYER_MSG_UPDATE_POSITION);
                            html5Audio.mediaPlayer.pause();
                            html5Audio.state = HTML5Audio.STATE_PAUSED;
                        }
                        html5Audio.pendingPlay = false;
                        html5Audio.nativeHandler.sendEmptyMessage(HTML5Audio.PLAYER_ON_PAUSE);
                    }
                    return;
                // Resumes only what a transient loss suspended. It posts the next position poll
                // before start() so that time updates resume.
                case HTML5Audio.AUDIOFOCUS_GAIN_ID /*1*/:
                    if (html5Audio.nativeId != 0) {
                        if (html5Audio.mediaPlayer != null && html5Audio.state != HTML5Audio.STATE_ERROR && html5Audio.state == HTML5Audio.STATE_SUSPENDED && 
                                !html5Audio.mediaPlayer.isPlaying()) {
                            sendEmptyMessageDelayed(HTML5Audio.PLAYER_MSG_UPDATE_POSITION, (long)HTML5Audio.POSITION_REFRESH_TIME);
                            html5Audio.mediaPlayer.start();
                            html5Audio.state = HTML5Audio.STATE_PLAYING;
                        }
                        return;
                    }
                    return;
                // The old poll is removed before the new one is posted, so at most one is pending.
                // The re-post happens before the checks below, so polling goes on even when
                // nothing is reported, until something removes it.
                case HTML5Audio.PLAYER_MSG_UPDATE_POSITION /*100*/:
                    removeMessages(HTML5Audio.PLAYER_MSG_UPDATE_POSITION);
                    sendEmptyMessageDelayed(HTML5Audio.PLAYER_MSG_UPDATE_POSITION, (long)HTML5Audio.POSITION_REFRESH_TIME);
                    if (html5Audio.nativeId != 0 && html5Audio.mediaPlayer != null) {
                        long timestamp;
                        try {
                            if (html5Audio.state != HTML5Audio.STATE_ERROR && html5Audio.mediaPlayer.isPlaying()) {
                                boolean isPlaying = html5Audio.mediaPlayer.isPlaying();
                                int currentPosition = html5Audio.mediaPlayer.getCurrentPosition();
                                if (isPlaying) {
                                    // During a seek, lastPosition holds the target that seek()
                                    // stored, so the target is reported rather than the player's
                                    // position. After the 10 s timeout the seek is ended. After a
                                    // seek completes, the old value is kept for POSITION_GAP_MSEC
                                    // (200 ms). For example, if the seek completed at t=1000, a
                                    // poll at t=1150 still reports the target, and one at t=1250
                                    // takes the polled position and clears the timestamp.
                                    if (html5Audio.seeking) {
                                        // A seek that has not completed after 10s is given up on.
                                        timestamp = System.currentTimeMillis();
                                        if (timestamp - html5Audio.seekTimestamp >= 10000) {
                                            html5Audio.finishSeek();
                                            html5Audio.positionTimestamp = 0;
                                            html5Audio.lastPosition = currentPosition;
                                        }
                                    } else   if (html5Audio.positionTimestamp == 0) {
                                        html5Audio.lastPosition = currentPosition;
                                    } else {
                                        timestamp = System.currentTimeMillis();
                                        if (timestamp - html5Audio.positionTimestamp >= HTML5Audio.POSITION_GAP_MSEC) {
                                            html5Audio.positionTimestamp = 0;
                                            html5Audio.lastPosition = currentPosition;
                                        }
                                    }
                                }
                                // Sent as arg1 of a time-update message to the handler that calls
                                // native code.
                                html5Audio.nativeHandler.obtainMessage(HTML5Audio.PLAYER_ON_TIME_UPDATE, html5Audio.lastPosition, 0).sendToTarget();
                            }
                        } catch (IllegalStateException e) {
                            // A player call that throws in its current state marks the object as
                            // errored. The poll already re-posted stays, but it skips reporting
                            // while the state is STATE_ERROR.
                            html5Audio.state = HTML5Audio.STATE_ERROR;
                        }
                    }
                  
                    return;
                case HTML5Audio.PLAYER_MSG_PLAY /*113*/:
                    if (html5Audio.nativeId != 0) {
                        html5Audio.startPlayback();
                    }
                    return;
                case HTML5Audio.PLAYER_MSG_PAUSE /*114*/:
                    // Only pauses a player in PLAYING; otherwise it only clears a play that was
                    // waiting for prepare.
                    if (html5Audio.nativeId != 0) {

                        if (html5Audio.state == HTML5Audio.STATE_PLAYING) {
                            html5Audio.playerHandler.removeMessages(HTML5Audio.PLAYER_MSG_UPDATE_POSITION);
                            html5Audio.mediaPlayer.pause();
                            html5Audio.state =HTML5Audio.STATE_PAUSED;
                        }

                        html5Audio.pendingPlay = false;
                    }
                    return;
                case HTML5Audio.PLAYER_MSG_SEEK /*115*/:
                    if (html5Audio.nativeId != 0) {
                        html5Audio.seekTo(msg.arg1);
                    }
                    return;
                case HTML5Audio.PLAYER_MSG_RESET_PLAYER /*116*/:
                    html5Audio.resetPlayer();
                    return;
                // Posted by the HTML5Audio constructor, so the MediaPlayer is created on this
                // worker thread through resetPlayer.
                case HTML5Audio.PLAYER_MSG_PLAYER_INITED /*111*/:
                    html5Audio.resetPlayer();
                    return;
                case HTML5Audio.PLAYER_MSG_SET_DATA_SOURCE /*112*/:
                    if (html5Audio.nativeId != 0) {
                        html5Audio.loadResource((String)msg.obj);
                    }
                    return;
                // This runs even with nativeId 0, since teardown zeroes the id before posting.
                // With the id at 0, resetPlayer cannot create a new player afterwards. Both queues
                // are emptied after the release, so nothing queued later touches the released
                // player or calls native code.
                case HTML5Audio.PLAYER_MSG_RELEASE_PLAYER /*117*/:
                    html5Audio.cancelPendingMessages();
                    if (html5Audio.mediaPlayer != null) {
                        html5Audio.mediaPlayer.release();
                        html5Audio.mediaPlayer = null;
                    }
                    if (html5Audio.nativeHandler != null) {
                        html5Audio.nativeHandler.removeCallbacksAndMessages(null);
                    }
                    if (html5Audio.playerHandler != null) {
                        html5Audio.playerHandler.removeCallbacksAndMessages(null);
                    }
                    return;
                default:
                    return;
            }
        }
    }
}
