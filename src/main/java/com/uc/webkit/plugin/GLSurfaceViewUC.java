/*
 * A caller sets the view up in steps. The init methods pick the GLES version, the config and the
 * surface factory; setRenderer stores the renderer and starts the render thread;
 * setRenderModeWhenDirty then switches to on-demand frames. Render-thread calls reach an anonymous
 * platform renderer, which drops the GL arguments and forwards to three hooks that subclasses may
 * replace. requestRenderPause and onAttachedToWindow share renderPaused, so a pause started here
 * is resumed when the view is attached again.
 */
package com.uc.webkit.plugin;

import android.content.Context;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * The GL view that plugin content is drawn on: the platform GLSurfaceView set up for GLES 2 with
 * an alpha channel, for a renderer that draws with GLES20 and takes no GL arguments. The init
 * calls must come before setRenderer, and setRenderModeWhenDirty after it.
 */
public class GLSurfaceViewUC extends GLSurfaceView
{
    /** Called on the render thread. */
    public interface Renderer
    {
        void onSurfaceChanged(int width, int height);

        void onDrawFrame();

        /** The window surface was destroyed: the view paused or lost its window. */
        void onRenderStopped();
    }

    private Renderer renderer;
    /** Set by requestRenderPause; rendering resumes once the view is attached again. */
    private boolean renderPaused;

    public GLSurfaceViewUC(Context context)
    {
        super(context);
    }

    protected final void initContextFactory()
    {
        // GLES 2 is what the GLES20 draw code needs; the platform rejects this call once
        // setRenderer has run.
        setEGLContextClientVersion(2);
    }

    protected final void initConfigChooser()
    {
        // RGBA 8888 with a depth buffer, so a translucent surface format can show through.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
    }

    /** Tells the renderer when its window surface goes away, on the render thread. */
    protected final void initWindowSurfaceFactory()
    {
        setEGLWindowSurfaceFactory(new EGLWindowSurfaceFactory()
        {
            @Override
            public EGLSurface createWindowSurface(EGL10 egl, EGLDisplay display, EGLConfig config, Object nativeWindow)
            {
                try {
                    // A null attribute list asks for the default window surface attributes.
                    return egl.eglCreateWindowSurface(display, config, nativeWindow, null);
                } catch (IllegalArgumentException e) {
                    // The surface went away while the window was being set up.
                    return null;
                }
            }

            @Override
            public void destroySurface(EGL10 egl, EGLDisplay display, EGLSurface surface)
            {
                egl.eglDestroySurface(display, surface);
                // Runs after the surface is gone, so the renderer hears of it only when nothing
                // more can be drawn to it.
                onRenderStopped();
            }
        });
    }

    void onRenderStopped()
    {
        // A subclass that keeps its own renderer, as GLSurfaceViewSwac does, leaves this null, and
        // then nobody is told.
        if (renderer != null) {
            renderer.onRenderStopped();
        }
    }

    public void setRenderer(Renderer renderer)
    {
        this.renderer = renderer;
        startRenderer();
    }

    /** Starts the render thread; its calls go to surfaceCreated, surfaceChanged and drawFrame. */
    final void startRenderer()
    {
        // The platform's setRenderer may run only once per view, so neither setRenderer overload
        // may be called a second time.
        super.setRenderer(new GLSurfaceView.Renderer()
        {
            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig config)
            {
                surfaceCreated();
            }

            @Override
            public void onSurfaceChanged(GL10 gl, int width, int height)
            {
                surfaceChanged(width, height);
            }

            @Override
            public void onDrawFrame(GL10 gl)
            {
                drawFrame();
            }
        });
    }

    /**
     * Empty here because this class's Renderer has no creation hook.
     */
    void surfaceCreated()
    {
    }

    void surfaceChanged(int width, int height)
    {
        // Needs setRenderer to have stored a renderer; a subclass with its own renderer overrides
        // this.
        renderer.onSurfaceChanged(width, height);
    }

    void drawFrame()
    {
        renderer.onDrawFrame();
    }

    protected final void setRenderModeWhenDirty()
    {
        // Frames are then drawn only when requestRender is called; the platform needs the render
        // thread for this, hence after setRenderer.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    /** Stops the render thread; its window surface is destroyed, which the renderer hears of. */
    public final void requestRenderPause()
    {
        // Set before onPause so that the next attach knows to resume.
        renderPaused = true;
        onPause();
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Runs after super, which restarts the render thread if the view was detached; a pause
        // started anywhere other than requestRenderPause is left alone here.
        if (renderPaused) {
            renderPaused = false;
            onResume();
        }
    }
}
