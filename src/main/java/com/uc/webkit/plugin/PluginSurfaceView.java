/*
 * GL surface view that hosts PluginRenderer and links it to native code. Native code creates it
 * through create, passes texture ids through syncTextures and triggers redraws through
 * onFrameAvailable. The renderer calls back into getTransformMatrix and notifyWillHideFullScreen,
 * which forward to the core's native methods along with the stored handle.
 */
package com.uc.webkit.plugin;

import android.content.Context;
import android.graphics.PixelFormat;

import com.pnf.dex2jar0;
import com.uc.webkit.WebViewCore;
import com.uc.webkit.WebViewCoreEx;
import com.uc.webview.export.annotations.Jni;

public class PluginSurfaceView extends GLSurfaceViewUC
{
    private static final Boolean debug = false;
    
    private long coreHandle;
    WebViewCore webViewCore;
    private PluginRenderer renderer;
    
    private PluginSurfaceView(Context ctx, WebViewCore core, long handle) {
        super(ctx);
        debug.booleanValue();
        initContextFactory();
        initConfigChooser();
        webViewCore = core;
        initWindowSurfaceFactory();
        renderer = new PluginRenderer(this);
        setRenderer(renderer);
        setRenderModeWhenDirty();
        
        // A translucent surface format lets content beneath the view show through transparent
        // pixels.
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        coreHandle = handle;
    }
    
    @Jni
    public static PluginSurfaceView create(Context ctx, WebViewCore core, long handle) {
        PluginSurfaceView view = new PluginSurfaceView(ctx, core, handle);
        return view;
    }
    
    public final float[] getTransformMatrix(int textureId) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Throws ClassCastException if the core passed to create is not a WebViewCoreEx.
        final WebViewCoreEx coreEx = (WebViewCoreEx) webViewCore;
        final long handle = coreHandle;
        return coreEx.nativeUpdateTexImageAndGetTransformMatrix(handle, textureId);
    }
    
    public final void pauseRendering() {
        renderer.pause();
    }
    
    public final void notifyWillHideFullScreen() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        final WebViewCoreEx coreEx = (WebViewCoreEx) webViewCore;
        final long handle = coreHandle;
        coreEx.nativeWillHideFullScreenFromGL(handle);
    }
    
    @Override
    protected void onAttachedToWindow()
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Clears a pause left over from a previous attachment so frames are drawn again once the
        // view is back in a window.
        renderer.paused = false;
        super.onAttachedToWindow();
    }
    
    @Jni
    public void syncTextures(int externalTextureId, int[] layerTextureIds) {
        if (renderer != null) {
            renderer.externalTexture = externalTextureId;
            renderer.layerTextures = layerTextureIds;
        }
    }
    
    @Jni
    public void onFrameAvailable() {
        requestRender();
    }
}
