/*
 * Draws plugin content on the GL render thread. Each frame clears to opaque black; unless paused,
 * it then draws the layer textures in array order and the external texture on top through
 * TextureDrawer. The view pushes texture ids in through syncTextures, and pause sets the shared
 * flag under lock from another thread. A render stop that follows pause tells the view that full
 * screen is being hidden.
 */
package com.uc.webkit.plugin;

import android.opengl.GLES20;

import com.pnf.dex2jar0;

/**
 * 此类是用于绘制插件的 GLSurfaceViewUC.Renderer 实现
 * 会在渲染线程被调用并在这个线程上进行渲染工作
 */
public final class PluginRenderer implements GLSurfaceViewUC.Renderer
{
    private static String TAG = "plugin_render";
    
    int width;
    int height;
    /** Guards the paused flag shared with the render thread. */
    Object lock;
    boolean paused;
    
    /**
     * 0 means no external texture to draw.
     */
    int externalTexture;
    int[] layerTextures;
    TextureDrawer textureDrawer;
    private PluginSurfaceView view;
        
    public PluginRenderer(PluginSurfaceView view) {
        this.view = view;
        width = 0;
        height = 0;
    	lock = new Object();
    	paused = false;
    	
    	textureDrawer = new TextureDrawer(this.view);
    }

    /**
     * @see GLSurfaceViewUC.Renderer#onSurfaceChanged(int, int)
     */
    @Override
	public final void onSurfaceChanged(int w, int h) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        new StringBuilder("PluginRender:onSurfaceChanged() width:").append(w).append(" height:").append(h);
        // The viewport tracks the new surface size before the next frame is requested.
        GLES20.glViewport(0, 0, w, h);
        width = w;
        height = h;
        
        view.requestRender();
    }

	@Override
	public final void onDrawFrame() {
	    dex2jar0.b(dex2jar0.a() ? 1 : 0);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        
        synchronized (lock) {
            // A paused frame stays cleared, and the early return also skips glFinish.
            if (paused) {
                return;
            }
            // A null array draws no layers.
            for (int i = 0; layerTextures != null && i < layerTextures.length; ++i) {
                textureDrawer.drawTexture(layerTextures[i]);
            }
            if (externalTexture != 0) {
                textureDrawer.drawTexture(externalTexture);
            }
        }
        
        // Blocks until all issued GL commands have completed.
        GLES20.glFinish();
	}
	
	@Override
	public final void onRenderStopped() {
	    // Only a stop that comes after pause() reports the full-screen hide to the core.
	    if (paused) {
	        view.notifyWillHideFullScreen();
	    }
	}
	
	/** Extra methods */
    final void pause() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
    	synchronized (lock) {
    		paused = true;
    	}
    	// The flag is set first so that any frame drawn before rendering stops already sees the
    	// pause.
    	view.requestRenderPause();
    }
}
