/*
 * Supplies a bare SurfaceView as the visible view of a VideoViewEmulator subclass and stubs out
 * Apollo settings, preload and start offset: setting getters return null, setters and removers
 * return -1, and preload returns false.
 */
package com.uc.media;

import android.content.Context;
import android.view.SurfaceView;
import android.view.View;

public final class SurfaceVideoPlayer extends VideoViewEmulator {
    private SurfaceView surfaceView;

    public SurfaceVideoPlayer(Context context) {
        this.surfaceView = new SurfaceView(context);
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

    public final View getView() {
        return this.surfaceView;
    }

    public final boolean preload(String url, String headers) {
        return false;
    }

    public final int removePlayerAllSettings() {
        return -1;
    }

    public final int removePlayerSettings(String key) {
        return -1;
    }

    public final void setInitPlaybackTime(int position) {
    }

    public final int setPlayerSettings(String key) {
        return -1;
    }

    public final int setPlayerSettings(String key, String value) {
        return -1;
    }

    /**
     * Uses setZOrderMediaOverlay, which orders the surface as a media overlay instead of placing
     * it on top of the window.
     */
    public final void setZOrderOnTop(boolean onTop) {
        this.surfaceView.setZOrderMediaOverlay(onTop);
    }
}
