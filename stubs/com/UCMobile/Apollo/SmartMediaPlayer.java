/*
 * Stub: stand-in for the Apollo player (com.UCMobile.Apollo.SmartMediaPlayer; native, not
 * served). It plays through Android's own android.media.MediaPlayer and passes its events on with
 * itself as the player. Preloading is not offered: nothing calls the preload listener.
 */
package com.UCMobile.Apollo;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.Map;

/**
 * Each call goes straight to one android.media.MediaPlayer. Each listener is wrapped so that
 * Android's callback reaches it with this object as the player, and a null listener clears the
 * Android one. getCurrentFrame does not ask the player for its picture: it opens the stored uri in
 * a new MediaMetadataRetriever and turns the position from milliseconds into microseconds, so 2500
 * ms asks for the frame at 2500000 µs.
 */
public class SmartMediaPlayer {
    public enum PlayerType {
        R2_PLAYER, SYSTEM_PLAYER
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(SmartMediaPlayer player, int percent);
    }

    public interface OnCompletionListener {
        void onCompletion(SmartMediaPlayer player);
    }

    public interface OnErrorListener {
        boolean onError(SmartMediaPlayer player, int what, int extra);
    }

    public interface OnInfoListener {
        boolean onInfo(SmartMediaPlayer player, int what, int extra);
    }

    public interface OnPreloadListener {
        void onPreloadFinish(SmartMediaPlayer player);
    }

    public interface OnPreparedListener {
        void onPrepared(SmartMediaPlayer player);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(SmartMediaPlayer player);
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(SmartMediaPlayer player, int width, int height);
    }

    final android.media.MediaPlayer player = new android.media.MediaPlayer();
    private final Context context;
    private Uri uri;
    private Map<String, String> headers;

    public SmartMediaPlayer(Context context) {
        this.context = context;
    }

    public void setDataSource(Context ctx, Uri source, Map<String, String> sourceHeaders) throws IOException {
        uri = source;
        headers = sourceHeaders;
        player.setDataSource(ctx, source, sourceHeaders);
    }

    public void prepareAsync() {
        player.prepareAsync();
    }

    public void start() {
        player.start();
    }

    public void pause() {
        player.pause();
    }

    public void stop() {
        player.stop();
    }

    public void reset() {
        player.reset();
    }

    public void release() {
        player.release();
    }

    public void seekTo(int msec) {
        player.seekTo(msec);
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public int getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public int getDuration() {
        return player.getDuration();
    }

    public int getVideoWidth() {
        return player.getVideoWidth();
    }

    public int getVideoHeight() {
        return player.getVideoHeight();
    }

    public void setDisplay(SurfaceHolder holder) {
        player.setDisplay(holder);
    }

    public void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        player.setScreenOnWhilePlaying(screenOn);
    }

    public void setVolume(float left, float right) {
        player.setVolume(left, right);
    }

    public void setWakeMode(Context ctx, int mode) {
        player.setWakeMode(ctx, mode);
    }

    /** The frame at the current position, read from the source; null if it cannot be read. */
    public Bitmap getCurrentFrame() {
        if (uri == null) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            return retriever.getFrameAtTime(getCurrentPosition() * 1000L);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public void setOnBufferingUpdateListener(final OnBufferingUpdateListener listener) {
        player.setOnBufferingUpdateListener(listener == null ? null : new android.media.MediaPlayer.OnBufferingUpdateListener() {
            public void onBufferingUpdate(android.media.MediaPlayer mp, int percent) {
                listener.onBufferingUpdate(SmartMediaPlayer.this, percent);
            }
        });
    }

    public void setOnCompletionListener(final OnCompletionListener listener) {
        player.setOnCompletionListener(listener == null ? null : new android.media.MediaPlayer.OnCompletionListener() {
            public void onCompletion(android.media.MediaPlayer mp) {
                listener.onCompletion(SmartMediaPlayer.this);
            }
        });
    }

    public void setOnErrorListener(final OnErrorListener listener) {
        player.setOnErrorListener(listener == null ? null : new android.media.MediaPlayer.OnErrorListener() {
            public boolean onError(android.media.MediaPlayer mp, int what, int extra) {
                return listener.onError(SmartMediaPlayer.this, what, extra);
            }
        });
    }

    public void setOnInfoListener(final OnInfoListener listener) {
        player.setOnInfoListener(listener == null ? null : new android.media.MediaPlayer.OnInfoListener() {
            public boolean onInfo(android.media.MediaPlayer mp, int what, int extra) {
                return listener.onInfo(SmartMediaPlayer.this, what, extra);
            }
        });
    }

    public void setOnPreparedListener(final OnPreparedListener listener) {
        player.setOnPreparedListener(listener == null ? null : new android.media.MediaPlayer.OnPreparedListener() {
            public void onPrepared(android.media.MediaPlayer mp) {
                listener.onPrepared(SmartMediaPlayer.this);
            }
        });
    }

    public void setOnSeekCompleteListener(final OnSeekCompleteListener listener) {
        player.setOnSeekCompleteListener(listener == null ? null : new android.media.MediaPlayer.OnSeekCompleteListener() {
            public void onSeekComplete(android.media.MediaPlayer mp) {
                listener.onSeekComplete(SmartMediaPlayer.this);
            }
        });
    }

    public void setOnVideoSizeChangedListener(final OnVideoSizeChangedListener listener) {
        player.setOnVideoSizeChangedListener(listener == null ? null : new android.media.MediaPlayer.OnVideoSizeChangedListener() {
            public void onVideoSizeChanged(android.media.MediaPlayer mp, int width, int height) {
                listener.onVideoSizeChanged(SmartMediaPlayer.this, width, height);
            }
        });
    }
}
