/*
 * Fakes the IVideoViewUC playback contract without decoding anything: an int state and a position
 * stand in for a player. Callbacks are posted to a main-looper Handler that calls back into
 * handleMessage. setVideo* resets to the source-set state, start() posts the prepared message when
 * not yet playing or paused, and each getCurrentPosition() call while playing advances the clock
 * and posts completion at the end. Seeking is the only call forwarded to the wrapped mediaPlayer.
 * Subclasses supply getView(), which backs the context, focus, visibility and drawing calls.
 */
package com.uc.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pnf.dex2jar0;
import com.uc.media.interfaces.IMediaPlayerUC;
import com.uc.media.interfaces.IVideoViewUC;
import com.uc.media.interfaces.PlayerType;
import com.uc.webview.utils.Logger;

import java.util.Map;

/**
 * Video view emulator that simulates playback progress without a real player.
 */
abstract class VideoViewEmulator implements Handler.Callback, IVideoViewUC {
    protected IMediaPlayerUC.OnErrorListener errorListener;
    /**
     * Emulated playback position in milliseconds. It advances only when getCurrentPosition() is
     * called while state is 3, and seekTo() sets it directly.
     */
    protected int position;
    /**
     * Length in milliseconds; nothing in this class assigns it, so it stays 0 unless a subclass
     * sets it, and then getCurrentPosition never advances.
     */
    protected int duration;
    protected int state; // 1: source set 2: paused 3: playing -1: stopped
    protected String tag;
    protected IMediaPlayerUC.OnCompletionListener completionListener;
    protected IMediaPlayerUC.OnPreparedListener preparedListener;
    protected IMediaPlayerUC.OnInfoListener infoListener;
    /**
     * Bound to the main looper, so listener callbacks run on the main thread whichever thread
     * triggered them.
     */
    protected Handler handler = new Handler(Looper.getMainLooper(), this);
    protected IMediaPlayerUC mediaPlayer;
    protected IMediaPlayerUC.OnSeekCompleteListener seekCompleteListener;

    /**
     * Duration is left untouched; only the state and the position restart.
     */
    protected void resetState(String msg) {
        Logger.log(tag, msg);
        this.state = 1;
        this.position = 0;
    }

    @Override
    public int getBufferPercentage() {
        return 100;
    }

    @Override
    public Context getContext() {
        return getView().getContext();
    }

    @Override
    public int getCurrentPosition() {
        dex2jar0.setFlag(dex2jar0.getFlag() ? 1 : 0);
        // Each call while playing adds 300 ms; with duration 1000 the calls return 300, 600, 900
        // and then 1000. That last call clamps the position and posts one completion message, and
        // later calls return 1000 unchanged because position is no longer below duration.
        if (state == 3 && position < duration) {
            position += 300;
            if (position >= duration) {
                position = duration;
                handler.sendEmptyMessage(3);
            }
        }
        return position;
    }

    @Override
    public Bitmap getCurrentVideoFrame() {
        dex2jar0.setFlag(dex2jar0.getFlag() ? 1 : 0);
        Logger.log(tag, "VideoViewEmulator does not support video frame captrue.");
        return null;
    }

    @Override
    public int getDuration() {
        return duration;
    }

    @Override
    public PlayerType getType() {
        // Reports the system player type even though nothing is played.
        return PlayerType.SYSTEM;
    }

    @Override
    public boolean handleMessage(final Message msg) {
        dex2jar0.setFlag(dex2jar0.getFlag() ? 1 : 0);
        Logger.log(tag, "msg " + msg);
        // Message codes are 1 for prepared, 2 for an error reported as (-100, -100) and 3 for
        // completion; a missing listener turns the message into a no-op.
        switch (msg.what) {
            case 1:
                if (preparedListener != null) {
                    preparedListener.onPrepared(mediaPlayer);
                }
                break;
            case 2:
                if (errorListener != null) {
                    errorListener.onError(mediaPlayer, -100, -100);
                }
                break;
            case 3:
                if (completionListener != null) {
                    completionListener.onCompletion(mediaPlayer);
                }
                break;
            default:
                break;
        }
        // Returning false lets the Handler also run its own handleMessage, which does nothing for
        // a plain Handler.
        return false;
    }

    @Override
    public boolean isPlaying() {
        dex2jar0.setFlag(dex2jar0.getFlag() ? 1 : 0);
        // Only playing (3) counts. Paused (2), source set (1), the initial 0 and stopped (-1) do not.
        return state == 3;
    }

    @Override
    public void lock() {

    }

    @Override
    public void pause() {
        Logger.trace(tag);
        state = 2;
    }

    @Override
    public void release(boolean cleartargetstate) {

    }

    @Override
    public void requestFocus() {
        getView().requestFocus();
    }

    @Override
    public void resume() {
        Logger.trace(tag);
        state = 3;
    }

    @Override
    public void seekTo(int msec) {
        dex2jar0.setFlag(dex2jar0.getFlag() ? 1 : 0);
        Logger.log(tag, String.valueOf(msec));
        // The emulated position follows the player.
        position = msec;
        mediaPlayer.seekTo(msec);
    }

    @Override
    public void setBufferSize(int bufSize) {

    }

    @Override
    public void setOnBufferingUpdateListener(IMediaPlayerUC.OnBufferingUpdateListener listener) {

    }

    @Override
    public void setOnCompletionListener(IMediaPlayerUC.OnCompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public void setOnErrorListener(IMediaPlayerUC.OnErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public void setOnInfoListener(IMediaPlayerUC.OnInfoListener listener) {
        infoListener = listener;
    }

    @Override
    public void setOnPreloadListener(IMediaPlayerUC.OnPreloadListener listener) {

    }

    @Override
    public void setOnPreparedListener(IMediaPlayerUC.OnPreparedListener listener) {
        preparedListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(IMediaPlayerUC.OnSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    @Override
    public void setVideoPath(String path) {
        resetState(path);
    }

    @Override
    public void setVideoURI(Uri uri) {
        resetState(uri.toString());
    }

    @Override
    public void setVideoURI(Uri uri, Map<String, String> headers) {
        resetState(uri.toString());
    }

    @Override
    public void setVisibility(int visibility) {
        getView().setVisibility(visibility);
    }

    @Override
    public void setWillNotDraw(boolean willNotDraw) {
        getView().setWillNotDraw(willNotDraw);
    }

    @Override
    public void setZOrderOnTop(boolean onTop) {

    }

    @Override
    public void start() {
        dex2jar0.setFlag(dex2jar0.getFlag() ? 1 : 0);
        Logger.log(tag, "state = " + state);
        // States 0, 1 and -1 fire onPrepared again; resuming from paused (2) or calling start
        // while playing does not.
        if (state <= 1) {
            handler.sendEmptyMessage(1);
        }
        this.state = 3;
    }

    @Override
    public void stopPlayback() {
        // Stopped is -1, so a later start() posts a prepared message again.
        this.state = -1;
    }

    @Override
    public void suspend() {
        Logger.trace(tag);
        state = 2;
    }

    @Override
    public void unLock() {

    }
}
