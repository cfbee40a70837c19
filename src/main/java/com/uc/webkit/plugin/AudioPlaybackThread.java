/*
 * Plays one audio stream on its own handler thread. init2 starts the thread, builds a streaming
 * AudioTrack sized to the platform minimum buffer, and attaches a TrackHandler to this thread's
 * looper, so init2 must run before any request method. requestStart and requestRelease post
 * messages, so play, feeding and teardown run on this thread; pause and stopTrack act on the track
 * directly from the caller's thread. feedAudio repeatedly pulls bytes from the bridge's native
 * source and writes them to the track until the source reports no more data. release frees the
 * track, quits the looper and has the bridge drop the track id.
 */
package com.uc.webkit.plugin;

import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.HandlerThread;
import android.util.Log;

import com.pnf.dex2jar0;

public final class AudioPlaybackThread extends HandlerThread implements AudioTrack.OnPlaybackPositionUpdateListener
{
    /**
     * Null until init2; every public method skips its work while it is null.
     */
    AudioTrack audioTrack;
    /**
     * Allocated on the first feedAudio call at minBufferSize bytes and reused for every later
     * read.
     */
    byte[] buffer = null;
    private int trackId;
    /**
     * Stays -1 until init2 stores the size from getMinBufferSize; the same value sizes the track
     * and each native read.
     */
    private int minBufferSize = -1;
    
    public AudioTrackUCBridge bridge = null;
    public TrackHandler handler = null;
    
    public AudioPlaybackThread(AudioTrackUCBridge bridge, String name) {
        super(name);
        this.bridge = bridge;
    }
    
    public final void requestRelease() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (audioTrack != null) {
            // Teardown is queued rather than done here, so it runs on the playback thread after
            // any message already handled.
            handler.sendCommand(TrackHandler.TRACK_RELEASE_MSG_ID);
        }
    }
    public final void init2(int rateInHz, int channelConfig, int format, int anpTrackId) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // The thread must be started before getLooper, which returns null for a thread that is not
        // alive.
        start();
        int size = AudioTrack.getMinBufferSize(rateInHz, channelConfig, format);
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, rateInHz, channelConfig,
                format, size, AudioTrack.MODE_STREAM);
        this.trackId = anpTrackId;
        minBufferSize = size;
        handler = new TrackHandler(this, getLooper());
        new StringBuilder("init()  RateInHz:").append(rateInHz).append(", channel:").append(channelConfig)
                .append(", format:").append(format).append(", minBufferSize:").append(size);
    }
    
    /**
     * Releases the audio track, stops the message loop and tells the bridge that the track is gone.
     */
    public final void release() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (audioTrack != null) {
            // Queued but unplayed data is discarded before stopping.
            audioTrack.flush();
            try {
                audioTrack.stop();
            }
            catch (IllegalStateException e) {
                Log.e("onDeleteTrack", new StringBuilder().append("mAudioTrack.stop()  error:")
                        .append(e.getMessage()).toString());
            }
            audioTrack.release();
            quit(); // Stop the message loop.
            // The bridge forwards the id to native code and then removes this thread from its map.
            bridge.releaseTrack(trackId);
        }
    }
    
    public final void requestStart() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (audioTrack != null) {
            handler.sendCommand(TrackHandler.TRACK_START_MSG_ID);
        }
    }
    
    /**
     * Pause native track
     */
    public final void pause() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (audioTrack != null) {
            try {
                // Runs on the caller's thread, not through the handler.
                audioTrack.pause();
            } catch (IllegalStateException e) {
                Log.e("trackPause", new StringBuilder().append("mAudioTrack.pause()  error:")
                        .append(e.getMessage()).toString());
            }
        }
    }
    
    /**
     * Stop native track
     */
    public final void stopTrack() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (audioTrack != null)  {
            try {
                audioTrack.stop();
            }
            catch (IllegalStateException e) {
                Log.e("trackStop", new StringBuilder().append("mAudioTrack.stop()  error:")
                        .append(e.getMessage()).toString());
            }
        }
    }
    
    /**
     * Pulls audio data from the native side and writes it to the track until no more data is returned.
     */
    public final void feedAudio() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (audioTrack == null) {
            return;
        }
        // A buffer that already exists keeps its size, since minBufferSize is set once in init2.
        if (buffer == null) {
            buffer = new byte[minBufferSize];
        }
        
        int readSize;
        int writeSize;        
        // The loop ends only on a negative read; a read of 0 bytes writes nothing and loops again.
        while (true)
        {
            readSize = bridge.nativeGetTrackData(buffer, minBufferSize, trackId);
            if (readSize < 0) {
                return;
            }
            try {
                // A short count is only logged and the loop moves on to the next native read.
                writeSize = audioTrack.write(buffer, 0, readSize);
                if (writeSize != readSize) {
                    StringBuilder log = new StringBuilder();
                    log.append( "mAudioTrack.write()  writeSize != readSize , writeSize:");
                    log.append(writeSize).append(" readSize:").append(readSize);
                    Log.e("AudioTrack", log.toString());
                }
            }
            catch (Exception e) {
                Log.e("AudioTrack", new StringBuilder()
                        .append("mAudioTrack.write()  error:")
                        .append(e.getMessage()).toString());
            }
            
            // Volume is reapplied after every chunk. getSystemVolume returns the music stream
            // index, which setStereoVolume clamps to the track's gain range: an index of 7 becomes
            // full gain 1.0, and 0 (also returned with no context) silences the track.
            final float systemVolume = AudioTrackUCBridge.getSystemVolume();
            audioTrack.setStereoVolume(systemVolume, systemVolume);
        }
    }
    
    @Override
    public final void finalize() {
    }

    // Implements
    @Override
    public final void onMarkerReached(AudioTrack track) {
    }
    
    @Override
    public final void onPeriodicNotification(AudioTrack track) {
    }
}
