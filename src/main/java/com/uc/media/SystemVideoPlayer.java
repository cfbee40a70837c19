/*
 * Adapts the platform VideoView, or a VideoViewMultiThread on request, to IVideoViewUC. Only
 * completion, error and prepared callbacks are bridged. Each of those setters keeps the caller's
 * listener and registers this object with the view while it is non-null, and each callback wraps
 * the MediaPlayer with PlayerUcAdapter. Settings, preload, frame capture, and the buffering, info
 * and preload listeners answer with -1, null or false, or do nothing. A setVideoURI overload that
 * takes headers is looked up by reflection once, when the class loads.
 */
package com.uc.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.VideoView;

import com.pnf.dex2jar0;
import com.uc.media.interfaces.IMediaPlayerUC;
import com.uc.media.interfaces.IVideoViewUC;
import com.uc.media.interfaces.PlayerType;
import com.uc.webview.mobileinfo.MobileInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

public final class SystemVideoPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, IVideoViewUC {
    /**
     * Null when VideoView exposes no public setVideoURI(Uri, Map), because getMethod sees only
     * public methods.
     */
    private static Method setVideoUriMethod = findSetVideoUriMethod();
    private Context context;
    private IMediaPlayerUC.OnCompletionListener completionListener;
    private IMediaPlayerUC.OnErrorListener errorListener;
    private IMediaPlayerUC.OnPreparedListener preparedListener;
    private VideoView videoView;

    public SystemVideoPlayer(Context context) {
        this(context, false);
    }

    /**
     * useThreadView selects VideoViewMultiThread; the device-specific callback swap below runs
     * only for the plain VideoView.
     */
    public SystemVideoPlayer(Context context, boolean useThreadView) {
        this.context = context;
        if (useThreadView) {
            this.videoView = new VideoViewMultiThread(context);
        } else {
            this.videoView = new VideoView(context);
            switch (MobileInfo.deviceModel) {
                case MEIZU_MX2:
                    // wrap the VideoView's own surface callback on this device
                    try {
                        // The field is private, so setAccessible must run before the original
                        // callback can be read and replaced.
                        Field field = VideoView.class.getDeclaredField("mSHCallback");
                        field.setAccessible(true);
                        SurfaceCallbackWrapper surfaceCallbackWrapper = new SurfaceCallbackWrapper(null, (SurfaceHolder.Callback) field.get(this.videoView), this.videoView);
                        // The wrapper is written back into the field, and on the holder it takes
                        // the place of its delegate.
                        field.set(this.videoView, surfaceCallbackWrapper);
                        this.videoView.getHolder().removeCallback(surfaceCallbackWrapper.delegate);
                        this.videoView.getHolder().addCallback(surfaceCallbackWrapper);
                        return;
                    } catch (Exception e) {
                        // An exception at any step ends construction with whatever state the
                        // earlier steps reached.
                        return;
                    }
                // Every other model keeps the stock surface callback.
                default:
                    return;
            }
        }
    }

    private static Method findSetVideoUriMethod() {
        try {
            return VideoView.class.getMethod("setVideoURI", Uri.class, Map.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Ignored by this player.
     */
    public final void setInitPlaybackTime(int position) {
    }

    public final int getBufferPercentage() {
        return this.videoView.getBufferPercentage();
    }

    public final Context getContext() {
        return this.videoView.getContext();
    }

    public final int getCurrentPosition() {
        return this.videoView.getCurrentPosition();
    }

    /**
     * Always null; this player offers no frame capture.
     */
    public final Bitmap getCurrentVideoFrame() {
        return null;
    }

    public final int getDuration() {
        return this.videoView.getDuration();
    }

    public final PlayerType getType() {
        return PlayerType.SYSTEM;
    }

    public final View getView() {
        return this.videoView;
    }

    public final boolean isPlaying() {
        return this.videoView.isPlaying();
    }

    public final void lock() {
    }

    public final void onCompletion(MediaPlayer mp) {
        dex2jar0.mark(dex2jar0.isEnabled() ? 1 : 0);
        if (this.completionListener != null) {
            this.completionListener.onCompletion(PlayerUcAdapter.wrapSystemPlayer(mp));
        }
    }

    /**
     * Reports the error as handled (true) whenever a listener exists, whatever that listener
     * returns, and false when none is set.
     */
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        dex2jar0.mark(dex2jar0.isEnabled() ? 1 : 0);
        if (this.errorListener == null) {
            return false;
        }
        this.errorListener.onError(PlayerUcAdapter.wrapSystemPlayer(mediaPlayer), what, extra);
        return true;
    }

    /**
     * The view never calls this, because setOnInfoListener does nothing; it would report info as
     * unhandled.
     */
    public final boolean onInfo(MediaPlayer mediaPlayer, int what, int i) {
        return false;
    }

    public final void onPrepared(MediaPlayer mp) {
        dex2jar0.mark(dex2jar0.isEnabled() ? 1 : 0);
        // A null MediaPlayer is not forwarded.
        if (this.preparedListener != null && mp != null) {
            this.preparedListener.onPrepared(PlayerUcAdapter.wrapSystemPlayer(mp));
        }
    }

    public final void pause() {
        this.videoView.pause();
    }

    public final boolean preload(String url, String headers) {
        return false;
    }

    /**
     * The flag is ignored; playback is stopped and then the view is suspended.
     */
    public final void release(boolean z) {
        this.videoView.stopPlayback();
        this.videoView.suspend();
    }

    public final int removePlayerAllSettings() {
        return -1;
    }

    public final int removePlayerSettings(String key) {
        return -1;
    }

    public final void requestFocus() {
        this.videoView.requestFocus();
    }

    public final void resume() {
        this.videoView.resume();
    }

    public final void seekTo(int position) {
        this.videoView.seekTo(position);
    }

    public final void setBufferSize(int size) {
    }

    /**
     * Buffering updates are not bridged; the listener is dropped.
     */
    public final void setOnBufferingUpdateListener(IMediaPlayerUC.OnBufferingUpdateListener listener) {
    }

    public final void setOnCompletionListener(IMediaPlayerUC.OnCompletionListener listener) {
        dex2jar0.mark(dex2jar0.isEnabled() ? 1 : 0);
        this.completionListener = listener;
        if (this.completionListener == null) {
            this.videoView.setOnCompletionListener(null);
        } else {
            this.videoView.setOnCompletionListener(this);
        }
    }

    public final void setOnErrorListener(IMediaPlayerUC.OnErrorListener listener) {
        dex2jar0.mark(dex2jar0.isEnabled() ? 1 : 0);
        this.errorListener = listener;
        if (this.errorListener == null) {
            this.videoView.setOnErrorListener(null);
        } else {
            this.videoView.setOnErrorListener(this);
        }
    }

    public final void setOnInfoListener(IMediaPlayerUC.OnInfoListener listener) {
    }

    public final void setOnPreloadListener(IMediaPlayerUC.OnPreloadListener listener) {
    }

    public final void setOnPreparedListener(IMediaPlayerUC.OnPreparedListener listener) {
        dex2jar0.mark(dex2jar0.isEnabled() ? 1 : 0);
        this.preparedListener = listener;
        if (this.preparedListener == null) {
            this.videoView.setOnPreparedListener(null);
        } else {
            this.videoView.setOnPreparedListener(this);
        }
    }

    public final void setOnSeekCompleteListener(IMediaPlayerUC.OnSeekCompleteListener listener) {
    }

    public final int setPlayerSettings(String key) {
        return -1;
    }

    public final int setPlayerSettings(String key, String value) {
        return -1;
    }

    public final void setVideoPath(String path) {
        this.videoView.setVideoPath(path);
    }

    public final void setVideoURI(Uri uri) {
        this.videoView.setVideoURI(uri);
    }

    public final void setVideoURI(Uri uri, Map<String, String> headers) {
        dex2jar0.mark(dex2jar0.isEnabled() ? 1 : 0);
        // the headers overload is not public on every platform version
        if (setVideoUriMethod != null) {
            try {
                // Any exception from invoke is caught and dropped here.
                setVideoUriMethod.invoke(this.videoView, uri, headers);
            } catch (Exception e) {
            }
        } else {
            // This fallback drops the headers.
            this.videoView.setVideoURI(uri);
        }
    }

    public final void setVisibility(int visibility) {
        this.videoView.setVisibility(visibility);
    }

    public final void setWillNotDraw(boolean willNotDraw) {
        this.videoView.setWillNotDraw(willNotDraw);
    }

    /**
     * Forwarded to the view, whereas the Apollo wrapper ignores this call.
     */
    public final void setZOrderOnTop(boolean onTop) {
        this.videoView.setZOrderOnTop(onTop);
    }

    public final void start() {
        this.videoView.start();
    }

    public final void stopPlayback() {
        this.videoView.stopPlayback();
    }

    public final void suspend() {
        this.videoView.suspend();
    }

    public final void unLock() {
    }

    public final String getPlayerAllSettings() {
        return null;
    }

    public final String getPlayerDefaultSettings(String key) {
        return null;
    }

    public final String getPlayerSettings(String key) {
        return null;
    }
}
