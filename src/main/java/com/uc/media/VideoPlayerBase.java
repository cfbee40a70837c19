package com.uc.media;

import android.os.Handler;

import com.pnf.dex2jar0;

import java.lang.ref.WeakReference;

/**
 * Holds the source only weakly. postReady and postMessage queue work on the handler, so listener
 * callbacks run on the thread whose looper the handler was built on.
 */
public abstract class VideoPlayerBase extends DefaultPlaybackPolicy implements PlaybackListener {

    protected WeakReference<PlaybackSource> listener;
    boolean released = false;
    /**
     * Created with the constructor, so it binds to the constructing thread's looper.
     */
    private Handler handler = new PlayerHandler(this);


    VideoPlayerBase(PlaybackSource player) {
        listener = new WeakReference<PlaybackSource>(player);
    }

    protected abstract MediaEngine getEngine();
    

    protected final void dispatchMessage(String msg) {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);
        PlaybackSource player = listener.get();
        // If the source has already been collected, the message is dropped without notice.
        if (player != null) {
            player.onMessage(getEngine().getId(),msg);
        }
    }

    @Override
    public final void stop() {
        getEngine().stop();
    }
    
    @Override
    public final void postMessage(String msg) {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);
        handler.obtainMessage(PlayerHandler.MSG_PLAYER_DISPATCH, msg).sendToTarget();
    }
    
    @Override
    public final void release() {
        super.release();
        // Set before the engine is released, so anything still queued is ignored by PlayerHandler
        // from here on.
        released = true;
        getEngine().release();
    }

    @Override
    public final void close() {
        this.release();
    }

    protected void notifyReady() {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);
        PlaybackSource player = listener.get();
        if (player != null) {
            player.onReady(getEngine().getId());
        }
    }

    @Override
    public final void postReady() {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);
        handler.sendEmptyMessage(PlayerHandler.MSG_PLAYER_IS_READY);
    }

}
