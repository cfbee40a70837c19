/*
 * Wraps an android.widget.VideoView behind IVideoViewUC. Playback and display calls go straight to
 * the view. Settings, preload, frame capture and several listener setters are accepted but either
 * do nothing or return fixed values. Each of the prepared, completion and error setters stores its
 * listener and registers this object with the view only while the listener is non-null.
 */
package com.uc.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnInfoListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.view.View;
import android.widget.VideoView;

import com.uc.media.interfaces.IMediaPlayerUC;
import com.uc.media.interfaces.IVideoViewUC;
import com.uc.media.interfaces.PlayerType;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Adapts the platform VideoView to IVideoViewUC. This object registers itself as the
 * platform listener and forwards each callback to the stored IMediaPlayerUC listener, with the
 * MediaPlayer wrapped by PlayerUcAdapter.
 */
public final class SystemVideoView implements OnCompletionListener, OnErrorListener,
                                              OnInfoListener, OnPreparedListener, IVideoViewUC {

    /**
     * Created in the constructor; getView returns this same instance for layout.
     */
    VideoView videoView;

    /**
     * Each of these fields is read by the matching platform callback below. When a field is null
     * the event is dropped, or, for errors, reported as unhandled.
     */
    IMediaPlayerUC.OnPreparedListener preparedListener;
    IMediaPlayerUC.OnCompletionListener completionListener;
    IMediaPlayerUC.OnErrorListener errorListener;

    /**
     * Looked up once, when the class loads. It is null when VideoView has no public
     * setVideoURI taking a Uri and a Map.
     */
    private static Method videoUriMethod = findVideoUriMethod();
    private static Method findVideoUriMethod() {
        try {
            // getMethod finds only public methods, so a non-public overload also leaves the field
            // null.
            return VideoView.class.getMethod("setVideoURI", Uri.class, Map.class);
        } catch (Exception e) {
            return null;
        }
    }

    public SystemVideoView(Context context) {
        this.videoView = new VideoView(context);
    }

    /**
     * Locking has no effect for the system view.
     */
    @Override
    public void unLock() {

    }

    @Override
    public void lock() {

    }

    @Override
    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return videoView.getDuration();
    }

    @Override
    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    @Override
    public void resume() {
        videoView.resume();
    }

    @Override
    public void pause() {
        videoView.pause();
    }

    @Override
    public int getBufferPercentage() {
        return videoView.getBufferPercentage();
    }

    /**
     * release does nothing here; stopPlayback and suspend are the calls that act on the view's
     * player.
     */
    @Override
    public void release(boolean cleartargetstate) {

    }

    @Override
    public PlayerType getType() {
        return PlayerType.SYSTEM;
    }

    @Override
    public void setVideoPath(String path) {
        // Paths are parsed into a Uri and set through setVideoURI.
        videoView.setVideoURI(Uri.parse(path));
    }

    @Override
    public void setVideoURI(Uri uri) {
        videoView.setVideoURI(uri);
    }

    @Override
    public void setVideoURI(Uri uri, Map<String, String> headers) {
        // When the reflective overload is present, the headers reach the view's player. Exceptions
        // from invoke are swallowed, and a failed call does not fall back to the plain overload.
        if (videoUriMethod != null) {
            try {
                videoUriMethod.invoke(videoView, uri, headers);
            } catch (Exception e) {

            }
        } else {
            // On this branch the headers are dropped and only the URI is set.
            videoView.setVideoURI(uri);
        }
    }

    @Override
    public void start() {
        videoView.start();
    }

    @Override
    public boolean preload(String uri, String dataSourceUri) {
        // Preloading is not supported, so this always reports false.
        return false;
    }

    @Override
    public void stopPlayback() {
        videoView.stopPlayback();
    }

    @Override
    public void seekTo(int msec) {
        videoView.seekTo(msec);
    }

    /**
     * The initial playback time is not stored; this setter has no effect.
     */
    @Override
    public void setInitPlaybackTime(int initPlaybackTime) {

    }

    @Override
    public Context getContext() {
        return videoView.getContext();
    }

    @Override
    public void setOnCompletionListener(IMediaPlayerUC.OnCompletionListener l) {
        this.completionListener = l;
        if (l == null) {
            // Clearing the platform listener when l is null means onCompletion is never called.
            videoView.setOnCompletionListener((OnCompletionListener) null);
        } else {
            videoView.setOnCompletionListener((OnCompletionListener) this);
        }
    }

    /**
     * Info listeners are not stored, and onInfo always reports the event as unhandled.
     */
    @Override
    public void setOnInfoListener(IMediaPlayerUC.OnInfoListener l) {

    }

    @Override
    public void setOnErrorListener(IMediaPlayerUC.OnErrorListener l) {
        this.errorListener = l;
        if (l == null) {
            videoView.setOnErrorListener((OnErrorListener) null);
        } else {
            videoView.setOnErrorListener((OnErrorListener) this);
        }
    }

    @Override
    public void setWillNotDraw(boolean enable) {
        videoView.setWillNotDraw(enable);
    }

    @Override
    public void setZOrderOnTop(boolean onTop) {
        videoView.setZOrderOnTop(onTop);
    }

    /**
     * The buffering, buffer size and preload setters are accepted and ignored.
     */
    @Override
    public void setOnBufferingUpdateListener(IMediaPlayerUC.OnBufferingUpdateListener l) {

    }

    @Override
    public void setBufferSize(int bufferSize) {

    }

    @Override
    public void setOnPreloadListener(IMediaPlayerUC.OnPreloadListener l) {

    }

    /**
     * Settings are not supported: the getters return null, and the setters and removers return -1.
     */
    @Override
    public String getPlayerSettings(String key) {
        return null;
    }

    @Override
    public int setPlayerSettings(String setting) {
        return -1;
    }

    @Override
    public int setPlayerSettings(String key, String value) {
        return -1;
    }

    @Override
    public int removePlayerSettings(String key) {
        return -1;
    }

    @Override
    public int removePlayerAllSettings() {
        return -1;
    }

    @Override
    public String getPlayerDefaultSettings(String key) {
        return null;
    }

    @Override
    public String getPlayerAllSettings() {
        return null;
    }

    /**
     * The system view offers no frame capture, so null is returned.
     */
    @Override
    public Bitmap getCurrentVideoFrame() {
        return null;
    }

    @Override
    public View getView() {
        return videoView;
    }

    @Override
    public void setOnSeekCompleteListener(IMediaPlayerUC.OnSeekCompleteListener l) {

    }

    @Override
    public void setVisibility(int visibility) {
        videoView.setVisibility(visibility);
    }

    @Override
    public void suspend() {
        // VideoView.suspend releases the view's player and keeps its target state.
        videoView.suspend();
    }

    @Override
    public void requestFocus() {
        videoView.requestFocus();
    }

    /** {@inheritDoc} */
    @Override
    public void onCompletion(MediaPlayer mp) {
        // The platform player is wrapped with PlayerUcAdapter.wrap on each callback before it is
        // handed to the stored listener.
        if (completionListener != null) {
            IMediaPlayerUC playerUC = PlayerUcAdapter.wrap(mp);
            completionListener.onCompletion(playerUC);
        }
    }

    /** {@inheritDoc} */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // A false result tells VideoView the error was not handled, which lets its default error
        // handling proceed.
        boolean ret = false;
        if (errorListener != null) {
            IMediaPlayerUC playerUC = PlayerUcAdapter.wrap(mp);
            ret = errorListener.onError(playerUC, what, extra);
        }
        return ret;
    }

    /** {@inheritDoc} */
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

    /** {@inheritDoc} */
    @Override
    public void onPrepared(MediaPlayer mp) {
        // Unlike the completion and error callbacks, this one also skips a null player.
        if (preparedListener != null && mp != null) {
            IMediaPlayerUC playerUC = PlayerUcAdapter.wrap(mp);
            preparedListener.onPrepared(playerUC);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void setOnPreparedListener(IMediaPlayerUC.OnPreparedListener l) {
        // As with completion and error, this object is registered as the view's listener only
        // while a listener is set.
        this.preparedListener = l;
        if (l == null) {
            videoView.setOnPreparedListener((OnPreparedListener) null);
        } else {
            videoView.setOnPreparedListener((OnPreparedListener) this);
        }
    }

}
