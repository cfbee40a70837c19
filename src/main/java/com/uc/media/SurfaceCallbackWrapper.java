/*
 * Sits between a VideoView's SurfaceHolder and the view's own surface callback; the
 * VideoViewMultiThread constructor installs it in place of that callback. When the embedded SDK is
 * enabled and fullscreen is active, a new surface is attached to the player the view already
 * holds. A destroyed surface is detached with that player paused, so the player outlives the
 * surface change. Otherwise a destroyed surface hands the player to owner.releasePlayer for
 * background release. Reflection failures clear the shared reflectionOk flag and fall back to the
 * wrapped callback.
 */
package com.uc.media;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.widget.MediaController;
import android.widget.VideoView;

import com.pnf.dex2jar0;
import com.uc.webkit.GlobalSettings;
import com.uc.webkit.VideoFullscreenController;

final class SurfaceCallbackWrapper implements SurfaceHolder.Callback {
    final VideoViewMultiThread owner;

    VideoView videoView;

    /**
     * The view's original callback, read from its mSHCallback field, used in every case this
     * wrapper does not handle itself.
     */
    SurfaceHolder.Callback delegate;

    SurfaceCallbackWrapper(VideoViewMultiThread owner, SurfaceHolder.Callback cb, VideoView videoView) {
        this.owner = owner;
        this.videoView = null;
        delegate = cb;
        this.videoView = videoView;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        delegate.surfaceChanged(holder, format, width, height);
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        dex2jar0.setFlag(dex2jar0.getFlag() ? 1 : 0);
        // This is a reattach only: the holder goes to the existing player and into mSurfaceHolder,
        // and the wrapped callback is not called.
        if (GlobalSettings.getInstance().isEnableEmbeddedSdk() && VideoFullscreenController.isFullscreenActive()) {
            try {
                MediaPlayer mMediaPlayer = null;
                VideoViewMultiThread.mediaPlayerField.setAccessible(true);
                mMediaPlayer = (MediaPlayer) VideoViewMultiThread.mediaPlayerField.get(videoView);
                mMediaPlayer.setDisplay(holder);

                VideoViewMultiThread.surfaceHolderField.setAccessible(true);
                VideoViewMultiThread.surfaceHolderField.set(videoView, holder);
            } catch (Exception e) {
                VideoViewMultiThread.reflectionOk = false;
                delegate.surfaceCreated(holder);
            }
        } else {
            try {
                delegate.surfaceCreated(holder);
            } catch (Exception e) {
                VideoViewMultiThread.reflectionOk = false;
            }
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        dex2jar0.setFlag(dex2jar0.getFlag() ? 1 : 0);
        // Fallback state means reflection failed earlier or three or more release threads are
        // running; the reflective teardown is still tried while fullscreen is active.
        if (!VideoViewMultiThread.reflectionOk || VideoViewMultiThread.releasingCount > 2) {
            if (VideoFullscreenController.isFullscreenActive()) {
                try {
                    VideoViewMultiThread.surfaceHolderField.setAccessible(true);
                    VideoViewMultiThread.surfaceHolderField.set(videoView, null);
                    VideoViewMultiThread.mediaControllerField.setAccessible(true);
                    MediaController mMediaController = null;
                    mMediaController = (MediaController) VideoViewMultiThread.mediaControllerField.get(videoView);
                    if (mMediaController != null) {
                        mMediaController.hide();
                    }

                    if (GlobalSettings.getInstance().isEnableEmbeddedSdk() && VideoFullscreenController.isFullscreenActive()) {
                        MediaPlayer mMediaPlayer = null;
                        VideoViewMultiThread.mediaPlayerField.setAccessible(true);
                        mMediaPlayer = (MediaPlayer) VideoViewMultiThread.mediaPlayerField.get(videoView);
                        mMediaPlayer.pause();
                        mMediaPlayer.setSurface(null);
                    } else {
                        owner.releasePlayer(true);
                    }
                } catch (Exception e) {
                    VideoViewMultiThread.reflectionOk = false;
                    delegate.surfaceDestroyed(holder);
                }

                return;
            } else {
                delegate.surfaceDestroyed(holder);
                return;
            }
        }

        // The view's holder field is cleared and its controller hidden before the player is paused
        // or released.
        try {
            VideoViewMultiThread.surfaceHolderField.setAccessible(true);
            VideoViewMultiThread.surfaceHolderField.set(videoView, null);
            VideoViewMultiThread.mediaControllerField.setAccessible(true);
            MediaController mMediaController = null;
            mMediaController = (MediaController) VideoViewMultiThread.mediaControllerField.get(videoView);
            if (mMediaController != null) {
                mMediaController.hide();
            }

            // Pausing and dropping the surface keeps the player for the next surfaceCreated, which
            // gives it the new holder through setDisplay.
            if (GlobalSettings.getInstance().isEnableEmbeddedSdk() && VideoFullscreenController.isFullscreenActive()) {
                MediaPlayer mMediaPlayer = null;
                VideoViewMultiThread.mediaPlayerField.setAccessible(true);
                mMediaPlayer = (MediaPlayer) VideoViewMultiThread.mediaPlayerField.get(videoView);
                mMediaPlayer.pause();
                mMediaPlayer.setSurface(null);
            } else {
                // This detaches the player and resets both view states to idle; its boolean result
                // is not checked here.
                owner.releasePlayer(true);
            }
        } catch (Exception e) {
            VideoViewMultiThread.reflectionOk = false;
            delegate.surfaceDestroyed(holder);
        }
    }
}
