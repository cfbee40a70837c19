/*
 * Puts every engine behind one set of calls. Each nested listener receives this wrapper, not the
 * engine's player, and getRealPlayer gives that player back when a caller needs it.
 */
package com.uc.media.interfaces;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;

/**
 * A media player as the core sees it, whichever engine plays; the listeners get this wrapper.
 */
public interface IMediaPlayerUC {
    int getDuration();

    /** The engine's own player object. */
    Object getRealPlayer();

    int getVideoHeight();

    int getVideoWidth();

    void release();

    void reset();

    void seekTo(int millis);

    void setDisplay(SurfaceHolder holder);

    void setSurface(Surface surface);

    /**
     * Only the seek-complete listener is set on the player itself; IVideoView takes the setters
     * for all the other events.
     */
    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    void setPlaybackSpeed(float speed);

    void setScreenOnWhilePlaying(boolean screenOn);

    void setVolume(float volume);

    void setWakeMode(Context context, int mode);

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(IMediaPlayerUC player, int percent);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayerUC player);
    }

    /**
     * The what and extra values are the same pair of codes that ErrorRecord keeps.
     */
    interface OnErrorListener {
        boolean onError(IMediaPlayerUC player, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayerUC player, int what, int extra);
    }

    interface OnPreparedListener {
        void onPrepared(IMediaPlayerUC player);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(IMediaPlayerUC player);
    }

    interface OnPreloadListener {
        void onPreloadFinish(IMediaPlayerUC player);
    }

    interface OnDurationUpdateListener {
        void onDurationUpdate(IMediaPlayerUC player, int duration);
    }
}
