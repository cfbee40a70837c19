/*
 * Runs audio commands on the playback thread's looper. Start plays the track and queues a feed
 * message; release removes queued start and feed messages and then tears the track down; feed
 * pulls native data and writes it to the track. Commands carry only their what code.
 */
package com.uc.webkit.plugin;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.pnf.dex2jar0;

public final class TrackHandler extends Handler
{
    public static final int TRACK_RELEASE_MSG_ID = 2003;
    public static final int TRACK_START_MSG_ID = 2000;
    public static final int TRACK_FEED_MSG_ID = 2008;
    
    final AudioPlaybackThread track;
    
    public TrackHandler(AudioPlaybackThread track, Looper looper)
    {
        super(looper);
        this.track = track;
    }
    
    public final void sendCommand(int id) {
       // The message carries only the id, with no arguments or payload.
       this.sendMessage(this.obtainMessage(id));
    }
    
    @Override
    public final void handleMessage(Message msg) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        switch (msg.what) {
        case TRACK_START_MSG_ID:
            try {
                track.audioTrack.play();
                // Feeding is queued on the same thread; feedAudio blocks it until native data runs
                // out, so later messages, release included, wait until it returns.
                track.handler.sendCommand(TRACK_FEED_MSG_ID);
            }
            catch (Throwable ex) {
                // If play fails, no feed message has been queued.
                Log.e("AudioTrack", "AudioTrack::handleMessage()   exception throwed when handle TRACK_START_MSG_ID");
            }
            break;
        case TRACK_RELEASE_MSG_ID:
            // Pending feed and start messages are removed first so neither runs on the track after
            // it is released.
            track.handler.removeMessages(TRACK_FEED_MSG_ID);
            track.handler.removeMessages(TRACK_START_MSG_ID);
            track.release();
            break;
        case TRACK_FEED_MSG_ID:
            track.feedAudio();
            break;
        default:
            super.handleMessage(msg);
            break;
        }
    }
}
