/*
 * Defines what one player engine's video view offers callers: the Android view to place on screen,
 * a source given as a path, a URI or a URI with request headers, playback control, queries on
 * position, duration and buffering, string player settings read and written by key or as JSON, and
 * the IMediaPlayerUC listeners that report buffering, preparation, seeks, info, errors, preloading
 * and completion.
 */
package com.uc.media.interfaces;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import java.util.Map;

/**
 * A video view of one player engine: its view, playback, player settings and listeners.
 */
public interface IVideoViewUC {
    View getView();

    Context getContext();

    /**
     * The engine behind this view, which PlayerType.toInteger turns into a number for statistics.
     */
    PlayerType getType();

    void setVideoPath(String path);

    void setVideoURI(Uri uri);

    void setVideoURI(Uri uri, Map<String, String> headers);

    /** Loads the source ahead of playback; false when the engine cannot. */
    boolean preload(String uri, String dataSourceUri);

    void start();

    void pause();

    void resume();

    void suspend();

    void stopPlayback();

    void release(boolean clearTargetState);

    void seekTo(int msec);

    boolean isPlaying();

    int getCurrentPosition();

    int getDuration();

    int getBufferPercentage();

    Bitmap getCurrentVideoFrame();

    void setInitPlaybackTime(int msec);

    void setBufferSize(int size);

    void lock();

    void unLock();

    void requestFocus();

    void setVisibility(int visibility);

    void setWillNotDraw(boolean willNotDraw);

    void setZOrderOnTop(boolean onTop);

    String getPlayerSettings(String key);

    String getPlayerDefaultSettings(String key);

    String getPlayerAllSettings();

    /** Applies settings given as JSON; the engine's result code. */
    int setPlayerSettings(String json);

    /**
     * Sets one key and, like the JSON form, returns the engine's result code.
     */
    int setPlayerSettings(String key, String value);

    int removePlayerSettings(String key);

    int removePlayerAllSettings();

    /**
     * Each setter takes a listener type from IMediaPlayerUC, so the listeners written for the
     * media player can be handed to the view.
     */
    void setOnBufferingUpdateListener(IMediaPlayerUC.OnBufferingUpdateListener listener);

    void setOnCompletionListener(IMediaPlayerUC.OnCompletionListener listener);

    void setOnErrorListener(IMediaPlayerUC.OnErrorListener listener);

    void setOnInfoListener(IMediaPlayerUC.OnInfoListener listener);

    void setOnPreloadListener(IMediaPlayerUC.OnPreloadListener listener);

    void setOnPreparedListener(IMediaPlayerUC.OnPreparedListener listener);

    void setOnSeekCompleteListener(IMediaPlayerUC.OnSeekCompleteListener listener);
}
