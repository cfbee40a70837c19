package com.uc.webkit.plugin;

import android.content.Context;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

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

    public GLSurfaceViewSwac(Context context)
    {
        super(context);
    }

    public void setRenderer(final Renderer renderer)
    {
        super.setRenderer(new GLSurfaceView.Renderer()
        {
            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig config)
            {
                renderer.onSurfaceCreated();
            }

            @Override
            public void onSurfaceChanged(GL10 gl, int width, int height)
            {
                renderer.onSurfaceChanged(width, height);
            }

            @Override
            public void onDrawFrame(GL10 gl)
            {
                renderer.onDrawFrame();
            }
        });
    }
}
