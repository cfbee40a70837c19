/*
 * A producer draws into getSurface. Each new frame sets a flag and asks the view for a render
 * (video) or a redraw (content). The view's render thread later calls draw, which latches the
 * frame into the texture and paints it with the layer's own TextureDrawer. release gives up the
 * Surface and the SurfaceTexture, and hands the texture name to GlTextureManager.
 */
package com.uc.webkit.plugin;

import android.graphics.SurfaceTexture;
import android.view.Surface;

/**
 * One layer of PluginSurfaceViewSwac: a Surface the core (plugin content) or a player (video)
 * draws into, backed by a SurfaceTexture on one of the pool's texture names. The renderer draws it
 * with its newest frame.
 */
final class SurfaceTextureLayer implements SurfaceTexture.OnFrameAvailableListener
{
    private final PluginSurfaceViewSwac view;
    private final int texture;
    /** Video frames come from a player and are drawn as they arrive; content frames when the core redraws. */
    private final boolean video;
    private final SurfaceTexture surfaceTexture;
    private final Surface surface;
    /**
     * The frame's 4×4 texture-coordinate matrix; it is refreshed with each latched frame and kept
     * for redraws.
     */
    private final float[] transform = new float[16];
    private final TextureDrawer drawer = new TextureDrawer();
    private boolean frameAvailable;
    /**
     * Stays true after the first frame, so later draws repaint the last frame; before any frame
     * arrives, draw paints nothing.
     */
    private boolean hasFrame;

    private SurfaceTextureLayer(PluginSurfaceViewSwac view, int texture, boolean video)
    {
        this.view = view;
        this.texture = texture;
        this.video = video;
        this.surfaceTexture = new SurfaceTexture(texture);
        // The listener is set before the Surface exists, so no frame can arrive unheard.
        this.surfaceTexture.setOnFrameAvailableListener(this);
        this.surface = new Surface(this.surfaceTexture);
    }

    /** Null when there is no texture name to back the layer (the pool was empty: -1). */
    static SurfaceTextureLayer create(PluginSurfaceViewSwac view, int texture, boolean video)
    {
        // 0 is never a generated texture name, so 0 and negatives are both refused.
        if (texture <= 0) {
            return null;
        }
        return new SurfaceTextureLayer(view, texture, video);
    }

    Surface getSurface()
    {
        return surface;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture st)
    {
        // Frame callbacks come on another thread; sharing the lock with draw keeps a flag set
        // during updateTexImage for the next draw.
        synchronized (this) {
            frameAvailable = true;
        }
        if (video) {
            view.requestRender();
        } else {
            view.requestRedraw();
        }
    }

    /** On the render thread: takes the newest frame, if one came, and draws the layer. */
    void draw()
    {
        synchronized (this) {
            if (frameAvailable) {
                frameAvailable = false;
                // Must run on the render thread, where the texture's GL context is current.
                surfaceTexture.updateTexImage();
                surfaceTexture.getTransformMatrix(transform);
                hasFrame = true;
            }
        }
        if (hasFrame) {
            drawer.draw(texture, transform);
        }
    }

    /** The texture name is deleted later on the render thread. */
    void release()
    {
        surface.release();
        surfaceTexture.release();
        // Queued rather than deleted, because release may run off the render thread.
        GlTextureManager.getInstance().recycleTexture(texture);
    }
}
