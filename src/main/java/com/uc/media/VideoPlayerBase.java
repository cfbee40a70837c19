package com.uc.media;

import android.os.Handler;

import com.pnf.dex2jar0;

import java.lang.ref.WeakReference;

/**
 * Holds the source only weakly. onResolveDone and onResolveFailed queue work on the handler, so
 * listener callbacks run on the thread whose looper the handler was built on.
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

    /** A policy built for its source starts resolving it when the player takes the source. */
    @Override
    public void onSourceChanged() {
        getEngine().start();
    }
    

    protected final void dispatchMessage(String msg) {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);
        PlaybackSource player = listener.get();
        // If the source has already been collected, the message is dropped without notice.
        if (player != null) {
            player.onResolveError(getEngine().getSource(), msg);
        }
    }

    @Override
    public final void stop() {
        getEngine().cancel();
    }
    
    @Override
    public final void onResolveFailed(String msg) {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);
        handler.obtainMessage(PlayerHandler.MSG_PLAYER_DISPATCH, msg).sendToTarget();
    }
    
    @Override
    public final void release() {
        super.release();
        // Set before the engine is released, so anything still queued is ignored by PlayerHandler
        // from here on.
        released = true;
        getEngine().cancel();
    }

    @Override
    public final void close() {
        this.release();
    }

    protected void notifyReady() {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);
        PlaybackSource player = listener.get();
        if (player != null) {
            player.onResolved(getEngine().getSource());
        }
    }

    @Override
    public final void onResolveDone() {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);
        handler.sendEmptyMessage(PlayerHandler.MSG_PLAYER_IS_READY);
    }

}
