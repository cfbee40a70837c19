package com.uc.webkit.plugin;

import android.content.Context;
import android.media.AudioManager;

import com.pnf.dex2jar0;
import com.uc.webkit.UCMobileWebKit;
import com.uc.webview.export.annotations.Jni;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Java side of native audio tracks. Keeps one playback thread per track id, keyed by the id that
 * native code passes in.
 */
public class AudioTrackUCBridge
{
    private static AudioTrackUCBridge sInstance = null;
    
    /**
     * Maps a track id to the thread that owns its AudioTrack. createTrack adds entries and only
     * releaseTrack removes them.
     */
    private HashMap<Integer, AudioPlaybackThread> tracks;
    
    /**
     * Get system's volume
     * @return the volume index of the music stream, or 0 when there is no context
     */
    public static float getSystemVolume() {
        // Reads the music stream, which is the stream every track here is created on. The returned
        // value is the stream's volume index, for example 7 becomes 7.0f.
        Context ctx = UCMobileWebKit.getInstance().getContext();
        if (ctx == null) {
            return 0;
        }
        // 获取系统音量
        AudioManager audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
        int systemVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        return systemVolume;
    }
    
    @Jni
    public static AudioTrackUCBridge instance() {
        // Created on first use; later calls return the same bridge.
        if (sInstance == null) {
            sInstance = new AudioTrackUCBridge();
        }
        return sInstance;
    }
    
    public AudioTrackUCBridge() {
        tracks = new HashMap<Integer, AudioPlaybackThread>();
    }
    
    /**
     * Delete Track
     * @param trackId id of track
     */
    public final void releaseTrack(int trackId) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Native code is told about the deletion before the map entry is dropped.
        // AudioPlaybackThread.release calls this on the track's own thread.
        nativeOnDeleteTrack(trackId);
        synchronized (tracks) {
            tracks.remove(Integer.valueOf(trackId));
        }
    }
    
    /**
     * Create Track
     * @param rateInHz a sample rate in Hz
     * @param channelConfig channel configuration of the track
     * @param format audio format of the track
     * @param anpTrackId id of track
     * @return always true
     */
    @Jni
    public boolean createTrack(int rateInHz, int channelConfig, int format, int anpTrackId) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // init2 starts the thread and builds the AudioTrack before the thread is registered. A
        // duplicate id overwrites the earlier map entry.
        AudioPlaybackThread thread = new AudioPlaybackThread(this, "AudioThread");
        thread.init2(rateInHz, channelConfig, format, anpTrackId);
        synchronized (tracks) {
            tracks.put(anpTrackId, thread);
        }
        return true;
    }
    
    /**
     * Asks the track's thread to release the track.
     * @param anpTrackId id of track
     */
    @Jni
    public void deleteTrack(int anpTrackId) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Unknown ids are ignored here and in pause, stop and start. Release is asynchronous, so
        // the entry stays until the track's thread calls releaseTrack.
        AudioPlaybackThread thread;
        synchronized (tracks) {
            thread = tracks.get(anpTrackId);
        }
        if (thread != null) {
            thread.requestRelease();
        }
    }
    
    /**
     * Pause track.
     * @param anpTrackId id of track
     */
    @Jni
    public void trackPause(int anpTrackId) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        AudioPlaybackThread thread;
        synchronized (tracks) {
            thread = tracks.get(anpTrackId);
        }
        if (thread != null) {
            thread.pause();
        }
    }
    
    /**
     * Stop track.
     * @param anpTrackId id of track
     */
    @Jni
    public void trackStop(int anpTrackId) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        AudioPlaybackThread thread;
        synchronized (tracks) {
            thread = tracks.get(anpTrackId);
        }
        if (thread != null) {
            thread.stopTrack();
        }
    }
    
    @Jni
    public void trackStart(int anpTrackId) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        AudioPlaybackThread thread;
        synchronized (tracks) {
            thread = tracks.get(anpTrackId);
        }
        if (thread != null) {
            thread.requestStart();
        }
    }
    
    @Override
    public void finalize() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Only the native side of each remaining track is destroyed. The Java AudioTracks and
        // threads are not touched here.
        if (tracks != null) {
            Set<Map.Entry<Integer, AudioPlaybackThread>> set = tracks.entrySet();
            Map.Entry<Integer, AudioPlaybackThread> entry;
            for (Iterator<Map.Entry<Integer, AudioPlaybackThread>> iter = set.iterator(); iter.hasNext();) {
                entry = iter.next();
                this.nativeDestroyAudioTrack(entry.getKey());
            }
        }
    }
    
    public native void nativeDestroyAudioTrack(int anpAudioTracKId);
    public native void nativeOnDeleteTrack(int anpAudioTracKId);
    public native int nativeGetTrackData(byte[] buffer, int size, int track_id);
    public native void nativeDeleteANPAudioTrack(int track_id);
}
