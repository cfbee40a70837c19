/*
 * Draws SWAC plugin layers on the GL thread. When the surface is created and on every frame, it
 * processes pending GlTextureManager work and refills the shared TextureLayerPool, so texture work
 * runs where the GL context is current. Each frame clears the surface and then draws every layer
 * of the owning view while holding the layers monitor. It also supplies the owner with pooled
 * texture ids for new layers.
 */
package com.uc.webkit.plugin;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.util.Log;

import com.pnf.dex2jar0;

import java.util.Vector;

/** The SWAC drawing implementation. */
public final class SwacRenderer implements SurfaceTexture.OnFrameAvailableListener, GLSurfaceViewSwac.Renderer
{
	private static String TAG = "pluginOpenGL";

	TextureLayerPool layerPool;
	int viewportWidth;
	int viewportHeight;

	private PluginSurfaceViewSwac owner;

	public SwacRenderer(PluginSurfaceViewSwac owner)
	{
		this.owner = owner;
		layerPool = TextureLayerPool.getInstance();
		viewportWidth = 0;
		viewportHeight = 0;
	}

	@Override
	public final synchronized void onFrameAvailable(SurfaceTexture st)
	{
	}

	@Override
	public final void onSurfaceCreated()
	{
		GlTextureManager.getInstance().processPending();
		layerPool.refill();
	}

	@Override
    public final void onSurfaceChanged(int width, int height)
	{
		GLES20.glViewport(0, 0, width, height);
		viewportWidth = width;
		viewportHeight = height;
		// A resize asks the web view core to redraw the owner.
		owner.requestRedraw();
	}

	@Override
	public final void onDrawFrame()
	{
		dex2jar0.b(dex2jar0.a() ? 1 : 0);

		GlTextureManager glTextureManager = GlTextureManager.getInstance();
		
		glTextureManager.processPending();
		layerPool.refill();
		
		GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

		// Holding this monitor makes surface creation and destruction in the owner wait until the
		// frame is drawn.
		synchronized (owner.layers)
		{
			Vector<SurfaceTextureLayer> layers = owner.layers;
			if (layers == null) {
				return;
			}
			// Layers are drawn from last added to first, so the earliest-added layer is drawn last
			// and ends up on top.
			for (int i = layers.size() - 1; i >= 0; --i)
			{
				SurfaceTextureLayer stl = layers.get(i);
				try
				{
					stl.draw();
				}
				catch (Throwable e)
				{
					Log.e(TAG, "SurfaceTextureLayer::draw()  throw Exception!" + e.getMessage());
				}
			}
		}
		
		GLES20.glFinish();
	}

	/**
	 * Takes one texture from the pool, or returns -1 when the pool is empty.
	 */
	final int getPendingTexture()
	{
		int n = layerPool.size();
		if (n > 0) {
			return layerPool.take();
		}
		else {
			return -1;
		}
	}

	@Override
	protected final void finalize()
	{
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		// Textures still pooled are handed back to GlTextureManager.
		while (layerPool.size() > 0) {
			GlTextureManager.getInstance().recycleTexture(layerPool.take());
		}
	}
}
