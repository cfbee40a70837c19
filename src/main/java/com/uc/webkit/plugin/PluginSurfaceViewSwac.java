/*
 * GL surface view for SWAC plugins that hands out Surfaces backed by SurfaceTextureLayers, each
 * built on a texture taken from the renderer's pool. Layers are tracked in a list and in a
 * Surface-keyed map, both guarded by the layers vector's monitor, which SwacRenderer also holds
 * while drawing. create tries to build the view on the web view's handler thread, waiting up to 2
 * s, and falls back to the caller's thread. destroySurface releases a layer and forgets it.
 */
package com.uc.webkit.plugin;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Surface;

import com.pnf.dex2jar0;
import com.uc.webkit.WebViewCore;
import com.uc.webview.export.annotations.Jni;

import java.util.HashMap;
import java.util.Vector;

public class PluginSurfaceViewSwac extends GLSurfaceViewSwac
{
    private static final Boolean debug = false;    
    /**
     * Carries the view built by the handler-thread runnable back to the waiting create call; both
     * are guarded by createLock.
     */
    static PluginSurfaceViewSwac pendingInstance = null;
    static final Object createLock = new Object();
    
	WebViewCore webViewCore;
	private SwacRenderer renderer;
	HashMap<Surface, SurfaceTextureLayer> layersBySurface;
	Vector<SurfaceTextureLayer> layers;
	
	@Jni
	public static PluginSurfaceViewSwac create(final Context context, final WebViewCore core)
	{		
	    PluginSurfaceViewSwac view = null;
	    if (core != null) {
    		synchronized(createLock) {
    			// Build the view on the web view's handler thread and wait up to 2 seconds for it
    			final boolean[] abandoned = new boolean[1];
    			// Placed ahead of queued messages, but the runnable can enter createLock only once
    			// wait releases it.
    			core.getWebView().handler.postAtFrontOfQueue(new Runnable() {
    			    @Override
    			    public final void run() {
    			        dex2jar0.b(dex2jar0.a() ? 1 : 0);
    			        synchronized(createLock) {
    			            if (!abandoned[0]) {
    			                pendingInstance = new PluginSurfaceViewSwac(context, core);
    			                createLock.notify();
    			            }
    			        }
    			    }
    			});
    			
    			try {
    				// Returns on notify, on the 2000 ms timeout or on a spurious wakeup; an
    				// interrupt is swallowed.
    				createLock.wait(2000);
    			}
    			catch (InterruptedException e) {
    			}
    			
    			// If the runnable ran, its view is used; otherwise this is null and the view is
    			// built here. When create is called on the handler thread itself, the runnable
    			// cannot run during the wait, so it always takes the 2 s timeout and then the
    			// fallback.
    			view = pendingInstance;
    			pendingInstance = null;
    			abandoned[0] = true;
    			if (view == null) {
    			    view = new PluginSurfaceViewSwac(context, core);
    			}
    		}
	    } else {
	        // With no core there is no handler to post to, so the view is built directly.
	        view = new PluginSurfaceViewSwac(context, core);
	    }
    	return view;
	}
	
	private PluginSurfaceViewSwac(Context context, WebViewCore core)
	{
		super(context);
		debug.booleanValue();
		initContextFactory();
		initConfigChooser();
		webViewCore = core;
		initWindowSurfaceFactory();
		renderer = new SwacRenderer(this);
		setRenderer(renderer);
		setRenderModeWhenDirty();
		
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
		layersBySurface = new HashMap<Surface, SurfaceTextureLayer>();
		layers = new Vector<SurfaceTextureLayer>();
	}
    
    /**
     * Asks the web view core to redraw this view.
     */
    public final void requestRedraw() {
    	debug.booleanValue();
        // The core is handed this view to redraw it.
        webViewCore.sendPluginSurface(this);
    }
	
	@Jni
	public Surface createContentSurface()
	{
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		if (debug) {
		    String.format("PluginSurfaceViewSwac::createContentSurface() 0");
		}
		
    	// getPendingTexture gives -1 when the pool is empty; a null layer from create makes this
    	// method return null.
    	SurfaceTextureLayer stl = SurfaceTextureLayer.create(this, renderer.getPendingTexture(), false);
    	if (stl == null) {
    	    return null;
    	}
		Surface s = stl.getSurface();
		// Both collections change under the monitor that onDrawFrame holds, so a draw never
		// iterates a half-updated list.
		synchronized(layers) {
			layersBySurface.put(s, stl);
			layers.add(stl);
			if (debug) {
			    String.format("PluginSurfaceViewSwac::createContentSurface() 1");
			}
		}
        if (debug) {
            String.format("PluginSurfaceViewSwac::createContentSurface() 2");
        }
	    return s;
	}
	
	@Jni
	public Surface createVideoSurface()
	{
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		if (debug) {
		    String.format("PluginSurfaceViewSwac::createVideoSurface() 0");
		}
		
		// The true flag marks this layer as video; it is otherwise registered like a content
		// surface.
		SurfaceTextureLayer stl = SurfaceTextureLayer.create(this, renderer.getPendingTexture(), true);
		if (stl == null) {
		    if (debug) {
		        String.format("PluginSurfaceViewSwac::createVideoSurface(),  can't create SurfaceTextureLayer");
		    }
		    return null;
		}
		Surface s = stl.getSurface();
		synchronized(layers) {
			layersBySurface.put(s, stl);
			layers.add(stl);
			if (debug) {
			    String.format("PluginSurfaceViewSwac::createVideoSurface() 1");
			}
		}
		if (debug) {
		    String.format("PluginSurfaceViewSwac::createVideoSurface() 2");
		}
		
		return s;
	}

	@Jni
	public void destroySurface(Surface s)
	{
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
	    if (debug) {
	        String.format("PluginSurfaceViewSwac::destroySurface()");
	    }
		
		synchronized(layers) {
			// s must be a surface from one of the create methods that has not been destroyed yet,
			// since the looked-up layer is released right away.
			SurfaceTextureLayer stl = layersBySurface.get(s);
			stl.release();
			layers.remove(stl);
			layersBySurface.remove(s);
		}
	}

}
