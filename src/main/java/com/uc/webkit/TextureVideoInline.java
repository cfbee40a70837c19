/*
 * Plays the shared player inline into a SurfaceTexture that is kept static and rebuilt when the
 * video layer id changes. A FrameLayout, placed by the WebViewCore as a child surface, is created
 * lazily when the layer is shown or gets view info. It is moved when the info changes and
 * destroyed with the layer. Attaching keeps the screen on if the app holds the wake lock
 * permission. play requests audio and phone focus and starts only when no deferred stop is
 * pending.
 */
package com.uc.webkit;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.os.Build;
import android.view.Surface;
import android.widget.FrameLayout;

import com.pnf.dex2jar0;
import com.uc.media.interfaces.IAudioManagerEx;
import com.uc.media.interfaces.IVideoView;
import com.uc.webview.reflection.ReflectionUtil2;

public final class TextureVideoInline extends VideoPlayerBase {
    /**
     * Layer id that the current texture was made for; -1 means none.
     */
    private static int sLayerId = -1;
    private static boolean debugLogEnabled = false;
    /**
     * Handle returned by addSurface; updateSurface and destroySurface need it.
     */
    private ViewManager.ChildView childView;
    private final IAudioManagerEx.OnAudioFocusChangeListener focusListener = new IAudioManagerEx.OnAudioFocusChangeListener() {

        @Override // com.uc.media.interfaces.IAudioManagerEx.OnAudioFocusChangeListener
        public final void OnAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case -3:
                case -2:
                case -1:
                case 1:
                    handleAudioFocus(focusChange);
                    return;
                case 0:
                default:
                    return;
            }
        }

        @Override // com.uc.media.interfaces.IAudioManagerEx.OnAudioFocusChangeListener
        public final boolean isPlaying() {
            return false;
        }

        @Override // com.uc.media.interfaces.IAudioManagerEx.OnAudioFocusChangeListener
        public final boolean isVideo() {
            return true;
        }
    };
    private FrameLayout textureLayout;
    /**
     * Last geometry applied. It starts as all zeros, so the first different info moves the child.
     */
    private IVideoView.ViewInfo viewInfo;

    /**
     * cameraSource is passed through, so setup may swap the shared player between a camera player
     * and a media player.
     */
    TextureVideoInline(Context context, int layerId, int seekPosition, boolean inline, boolean cameraSource) {
        setup(context, layerId, seekPosition, inline, cameraSource);
    }

    /** Returns the shared surface texture, recreating it when the video layer changes. */
    public static Object getSurfaceTexture(int videoLayerId) {
        // Rebuilds when the id differs or when the texture or name array is missing, for example
        // after resetSurfaceTexture; otherwise the existing texture is returned.
        if (videoLayerId != sLayerId || sSurfaceTexture == null || sTextureNames == null) {
            sTextureNames = new int[1];
            // Below API 20 the int constructor is used, and a GL texture is generated only below
            // API 16. From API 20 the boolean constructor is used. In every case except below 16,
            // the stored name stays 0.
            if (Build.VERSION.SDK_INT < 20) {
                if (Build.VERSION.SDK_INT < 16) {
                    GLES20.glGenTextures(1, sTextureNames, 0);
                }
                sSurfaceTexture = (SurfaceTexture) ReflectionUtil2.newInstanceByName("android.graphics.SurfaceTexture", new Class[]{Integer.TYPE}, new Object[]{Integer.valueOf(sTextureNames[0])});
            } else {
                sSurfaceTexture = (SurfaceTexture) ReflectionUtil2.newInstanceByName("android.graphics.SurfaceTexture", new Class[]{Boolean.TYPE}, new Object[]{false});
            }
            if (debugLogEnabled) {
                new StringBuilder("HTML5VideoInline.getSurfaceTextur videoLayerId = ").append(videoLayerId).append(" mSurfaceTexture = ").append(sSurfaceTexture).append(" mTextureNames[0] = ").append(sTextureNames != null ? Integer.valueOf(sTextureNames[0]) : null);
            }
        }
        sLayerId = videoLayerId;
        return sSurfaceTexture;
    }

    /**
     * If the listener interface class cannot be found, the exception is ignored and no listener is
     * set.
     */
    public static void setFrameListener(Object listener) {
        try {
            ReflectionUtil2.invokeMethod(sSurfaceTexture, "setOnFrameAvailableListener", new Class[]{Class.forName("android.graphics.SurfaceTexture$OnFrameAvailableListener")}, new Object[]{listener});
        } catch (ClassNotFoundException e) {
        }
    }

    /**
     * The next getSurfaceTexture call creates a new texture; the name array is kept.
     */
    public static void resetSurfaceTexture() {
        sSurfaceTexture = null;
        sLayerId = -1;
    }

    /**
     * Creates the child at most once per layer and never after release. It starts at zero size
     * until updateViewInfo places it. viewInfo is created only when a WebViewCore exists, and
     * updateViewInfo requires it.
     */
    private void ensureSurface() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (this.textureLayout == null && !this.isReleased) {
            this.textureLayout = new FrameLayout(this.proxy.getContext());
            WebViewCore webViewCore = getWebViewCore();
            if (webViewCore != null) {
                this.childView = webViewCore.addSurface(this.textureLayout, 0, 0, 0, 0);
                this.viewInfo = new IVideoView.ViewInfo(null, false, 0, 0, 0, 0);
            }
        }
    }

    private WebViewCore getWebViewCore() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        WebView webView;
        if (this.proxy == null || (webView = this.proxy.getWebView()) == null) {
            return null;
        }
        return webView.getWebViewCore();
    }

    public final void handleAudioFocus(int focusChange) {
        switch (focusChange) {
            case -3:
            default:
                return;
            case -2:
            case -1:
                if (this.proxy != null && isPlaying()) {
                    super.detachProxy(this.proxy);
                    return;
                }
                return;
            case 0:
            case 1:
                return;
        }
    }

    @Override // com.uc.webkit.VideoPlayerBase
    @TargetApi(14)
    public final void bindSurface() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        SurfaceTexture surfaceTexture = (SurfaceTexture) getSurfaceTexture(getLayerId());
        Surface surface = new Surface(surfaceTexture);
        sPlayer.setSurface(surface);
        surface.release();
    }

    @Override // com.uc.webkit.VideoPlayerBase
    public final void attachProxy(HTML5VideoViewProxy proxy) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        super.attachProxy(proxy);
        // 0 is PackageManager.PERMISSION_GRANTED; without the wake lock permission, screen-on is
        // not requested.
        if (this.proxy.getContext().checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == 0) {
            keepScreenOn(true);
        }
    }

    @Override // com.uc.webkit.VideoPlayerBase
    public final void detachProxy(HTML5VideoViewProxy proxy) {
        super.detachProxy(proxy);
    }

    @Override // com.uc.webkit.VideoPlayerBase
    public final boolean hasNoTexture() {
        // True until getSurfaceTexture first runs, and again after resetSurfaceTexture.
        return sSurfaceTexture == null;
    }

    @Override // com.uc.webkit.VideoPlayerBase
    public final void play() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        WebViewEx webViewEx = (WebViewEx) this.proxy.getWebView();
        if (webViewEx != null) {
            webViewEx.getAudioFocusManager().requestAudioFocus(this.focusListener);
            webViewEx.getAudioFocusManager().requestPhoneFocus(this.focusListener);
        }
        // A pause during preparation sets deferredStop; while it is set, play only requests focus,
        // and onPrepared clears it after pausing.
        if (!isDeferredStop()) {
            super.play();
        }
    }

    @Override // com.uc.webkit.VideoPlayerBase
    public final void releaseLayer() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        super.releaseLayer();
        WebViewCore webViewCore = getWebViewCore();
        // The fields are cleared so ensureSurface can make a new child later, unless the player
        // has been released.
        if (webViewCore != null && this.textureLayout != null) {
            webViewCore.destroySurface(this.childView);
            this.textureLayout = null;
            this.childView = null;
            this.viewInfo = null;
        }
    }

    @Override // com.uc.webkit.VideoPlayerBase
    public final void setLayerVisible(boolean visible) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (visible) {
            ensureSurface();
        }
        if (this.textureLayout != null) {
            // 0 is VISIBLE and 8 is GONE; hiding never creates the layout.
            this.textureLayout.setVisibility(visible ? 0 : 8);
        }
    }

    @Override // com.uc.webkit.VideoPlayerBase
    public final void updateViewInfo(Object info) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        ensureSurface();
        // Skips objects that are not ViewInfo, unchanged geometry, and the case with no child. The
        // stored copy is updated in place before the core moves the child.
        if ((info instanceof IVideoView.ViewInfo) && this.textureLayout != null && this.viewInfo != null && !this.viewInfo.equals(info)) {
            IVideoView.ViewInfo newInfo = (IVideoView.ViewInfo) info;
            this.viewInfo.assign(newInfo);
            WebViewCore webViewCore = getWebViewCore();
            if (webViewCore != null) {
                webViewCore.updateSurface(this.childView, newInfo.x, newInfo.y, newInfo.width, newInfo.height);
            }
        }
    }
}
