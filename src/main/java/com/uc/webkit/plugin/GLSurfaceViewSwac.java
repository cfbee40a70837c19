/*
 * Reuses GLSurfaceViewUC's render thread but sends its three hooks to a separate renderer that
 * also has an onSurfaceCreated call. setRenderer stores that renderer and starts the thread, so it
 * may be called only once. The base class's own renderer stays unset, so onRenderStopped tells
 * nobody.
 */
package com.uc.webkit.plugin;

import android.content.Context;

/**
 * The GL view that composites plugin content and video layers (PluginSurfaceViewSwac): the same
 * GLES 2 set-up as GLSurfaceViewUC, for a renderer that is also told when its surface is created.
 */
public class GLSurfaceViewSwac extends GLSurfaceViewUC
{
    /** Called on the render thread. */
    public interface Renderer
    {
        void onSurfaceCreated();

        void onSurfaceChanged(int width, int height);

        void onDrawFrame();
    }

    private Renderer swacRenderer;

    public GLSurfaceViewSwac(Context context)
    {
        super(context);
    }

    public void setRenderer(Renderer renderer)
    {
        this.swacRenderer = renderer;
        startRenderer();
    }

    @Override
    void surfaceCreated()
    {
        // Render thread; these overrides replace the base hooks, which would go to the unset base
        // renderer.
        swacRenderer.onSurfaceCreated();
    }

    @Override
    void surfaceChanged(int width, int height)
    {
        swacRenderer.onSurfaceChanged(width, height);
    }

    @Override
    void drawFrame()
    {
        swacRenderer.onDrawFrame();
    }
}
