/*
 * Shows the shared video player in a full-window custom view. enterFullscreen builds a container
 * holding a focusable placeholder view and an empty video layer, passes it to the browser client
 * and the WebView, and then attaches this player to its proxy. The container and layer are static,
 * so only one pair is tracked at a time. The custom-view callback tears both down and nulls them
 * when the view is hidden. Once prepared, the player switches to inline mode and clears the black
 * background, and play requests audio and phone focus before starting.
 */
package com.uc.webkit;

import android.content.Context;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;

import com.UCMobile.Apollo.SmartMediaPlayer;
import com.pnf.dex2jar0;
import com.uc.media.interfaces.IAudioManagerEx;
import com.uc.webview.browser.interfaces.BrowserClient;

public final class FullscreenVideoInline extends VideoPlayerBase implements View.OnTouchListener, SmartMediaPlayer.OnPreparedListener {
    /**
     * Shared by all instances; created in enterFullscreen and set to null when the custom view is
     * hidden.
     */
    static FrameLayout videoLayer;
    /**
     * Null whenever no fullscreen view is shown, which is exactly what isViewHidden reports.
     */
    static FrameLayout fullscreenContainer;
    /**
     * Placeholder that takes focus in fullscreen; onPrepared installs this object as its touch
     * listener.
     */
    View focusView;
    SurfaceHolder surfaceHolder = null;
    /**
     * Tracks the surface lifecycle: creation records the holder, sets viewState to 2 and attaches
     * to the proxy; destruction pauses through detachProxy and then drops the holder.
     */
    SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {

        @Override // android.view.SurfaceHolder.Callback
        public final void surfaceCreated(SurfaceHolder holder) {
            FullscreenVideoInline.this.surfaceHolder = holder;
            FullscreenVideoInline.this.viewState = 2;
            FullscreenVideoInline.this.attachVideoSurface();
        }

        @Override // android.view.SurfaceHolder.Callback
        public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override // android.view.SurfaceHolder.Callback
        public final void surfaceDestroyed(SurfaceHolder holder) {
            dex2jar0.b(dex2jar0.a() ? 1 : 0);
            FullscreenVideoInline.this.detachProxy(FullscreenVideoInline.this.proxy);
            FullscreenVideoInline.this.surfaceHolder = null;
        }
    };
    int videoHeight;
    /**
     * Reads the size from the player rather than from the callback arguments; attachVideoSurface
     * installs it.
     */
    SmartMediaPlayer.OnVideoSizeChangedListener videoSizeListener = new SmartMediaPlayer.OnVideoSizeChangedListener() {

        @Override // com.UCMobile.Apollo.SmartMediaPlayer.OnVideoSizeChangedListener
        public final void onVideoSizeChanged(SmartMediaPlayer player, int width, int height) {
            dex2jar0.b(dex2jar0.a() ? 1 : 0);
            FullscreenVideoInline.this.videoWidth = player.getVideoWidth();
            FullscreenVideoInline.this.videoHeight = player.getVideoHeight();
        }
    };
    int videoWidth;
    /**
     * 0 after construction, 1 once enterFullscreen runs, 2 once a surface is created.
     */
    int viewState;
    /**
     * The same callback is given to the browser client and to the WebView; onCustomViewHidden
     * undoes what enterFullscreen set up.
     */
    private final BrowserClient.CustomViewCallbackEx customViewCallback = new BrowserClient.CustomViewCallbackEx() {

        @Override // com.uc.webview.browser.interfaces.BrowserClient.CustomViewCallbackEx
        public final void onCustomViewHidden() {
            dex2jar0.b(dex2jar0.a() ? 1 : 0);
            FullscreenVideoInline.this.proxy.notifyStopFullscreen();
            // Both children are removed before the static references are dropped, so the next
            // enterFullscreen starts with new containers.
            FullscreenVideoInline.fullscreenContainer.removeView(FullscreenVideoInline.this.focusView);
            FullscreenVideoInline.fullscreenContainer.removeView(FullscreenVideoInline.videoLayer);
            FullscreenVideoInline.videoLayer = null;
            FullscreenVideoInline.fullscreenContainer = null;
            if (FullscreenVideoInline.this.proxy.getWebView().fullscreenHelper != null) {
                FullscreenVideoInline.this.proxy.getWebView().fullscreenHelper.onFullscreenHidden();
            }
            HTML5VideoViewProxy.refreshPlayer();
        }

        @Override // com.uc.webview.browser.interfaces.BrowserClient.CustomViewCallbackEx
        public final void doHideCustomView() {
        }
    };
    /**
     * Passes focus losses (-3, -2, -1) and gains (1) on to handleAudioFocus; 0 and any other code
     * are ignored.
     */
    private final IAudioManagerEx.OnAudioFocusChangeListener audioFocusListener = new IAudioManagerEx.OnAudioFocusChangeListener() {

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
    /**
     * Installed in enterFullscreen; it ignores every update.
     */
    private SmartMediaPlayer.OnBufferingUpdateListener bufferingListener = new SmartMediaPlayer.OnBufferingUpdateListener() {

        @Override // com.UCMobile.Apollo.SmartMediaPlayer.OnBufferingUpdateListener
        public final void onBufferingUpdate(SmartMediaPlayer player, int percent) {
        }
    };

    /**
     * setup is called with cameraSource false, so it replaces the shared player whenever that
     * player reports hasFrame.
     */
    FullscreenVideoInline(Context context, int layerId, int seekPosition, boolean inline) {
        this.focusView = new View(context);
        this.viewState = 0;
        this.videoWidth = 0;
        this.videoHeight = 0;
        setup(context, layerId, seekPosition, inline, false);
    }

    /**
     * The proxy must be set before this runs. attachProxy either opens the media or, in inline
     * mode with a prepared player, replays onPrepared. sPlayer is used here without a null check.
     */
    final void attachVideoSurface() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (this.proxy.getWebView() != null) {
            this.proxy.getWebView().getWebViewCore();
        }
        sPlayer.keepScreenOn();
        sPlayer.setVideoSizeListener(this.videoSizeListener);
        attachProxy(this.proxy);
    }

    @Override // com.uc.webkit.VideoPlayerBase
    public final void bindSurface() {
        super.bindSurface();
    }

    @Override // com.uc.webkit.VideoPlayerBase
    public final void enterFullscreen(int mode, HTML5VideoViewProxy proxy, WebView webView) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // The base call only tells the shared player to enter fullscreen; the proxy field is
        // assigned after it.
        super.enterFullscreen(mode, proxy, webView);
        this.viewState = 1;
        this.playFrom = 0;
        sPlayer.setBufferingListener(this.bufferingListener);
        this.proxy = proxy;
        this.focusView.setFocusable(true);
        this.focusView.setFocusableInTouchMode(true);
        this.focusView.requestFocus();
        fullscreenContainer = new FrameLayout(this.proxy.getContext());
        videoLayer = new FrameLayout(this.proxy.getContext());
        // The focus view is wrap-content and centered (gravity 17); the video layer below it is
        // match-parent.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2, 17);
        // The opaque black background (-16777216 is 0xFF000000) is set only when not inline;
        // onPrepared later makes it transparent.
        if (!this.inlineMode) {
            fullscreenContainer.setBackgroundColor(-16777216);
        }
        fullscreenContainer.addView(this.focusView, layoutParams);
        FrameLayout.LayoutParams layerParams = new FrameLayout.LayoutParams(-1, -1, 17);
        fullscreenContainer.addView(videoLayer, layerParams);
        // Returning true consumes every touch on the container, so the touches are not passed on
        // to other handlers.
        fullscreenContainer.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        fullscreenContainer.setVisibility(View.VISIBLE);
        BrowserClient browserClient = webView.getBrowserClient();
        if (browserClient != null) {
            // The browser client is told first, with type code 6; the WebView then shows the same
            // container.
            browserClient.onShowCustomView(fullscreenContainer, 6, this.customViewCallback);
        }
        webView.showCustomView(fullscreenContainer, this.customViewCallback);
        WebChromeClient webChromeClient = webView.getWebChromeClient();
        // The fullscreen helper is notified only when at least one client exists to show the view.
        if ((browserClient != null || webChromeClient != null) && webView.fullscreenHelper != null) {
            webView.fullscreenHelper.onFullscreenShown();
        }
        // Attaching comes last, so openMedia and the listener wiring run with the container
        // already handed out.
        attachVideoSurface();
    }

    /**
     * Pauses through detachProxy only for -2 and -1, and only while playing. -3 and gains leave
     * playback as it is.
     */
    public final void handleAudioFocus(int focusChange) {
        switch (focusChange) {
            case -3:
            default:
                return;
            case -2:
            case -1:
                if (this.proxy != null && isPlaying()) {
                    detachProxy(this.proxy);
                    return;
                }
                return;
            case 0:
            case 1:
                return;
        }
    }

    @Override // com.uc.webkit.VideoPlayerBase
    public final boolean isViewHidden() {
        return fullscreenContainer == null;
    }

    @Override // com.uc.webkit.VideoPlayerBase
    public final void onPrepared(SmartMediaPlayer player) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        super.onPrepared(player);
        // From here on, openMedia takes its inline branch and replays onPrepared instead of
        // reopening the source.
        this.inlineMode = true;
        if (fullscreenContainer != null) {
            fullscreenContainer.setBackgroundColor(0);
        }
        this.focusView.setOnTouchListener(this);
        this.videoWidth = player.getVideoWidth();
        this.videoHeight = player.getVideoHeight();
        this.proxy.notifyRestoreState();
        // A play that was asked for before preparation finished was stored as pending; it runs
        // now, and the flag is cleared after it.
        if (isPendingPlay()) {
            play();
            setPendingPlay(false);
        }
    }

    @Override // com.uc.webkit.VideoPlayerBase
    public final void reset(Context context) {
        // Cleared before the base reset replaces the player, so the next attach reopens the source
        // instead of replaying onPrepared.
        this.inlineMode = false;
        this.seekPosition = 0;
        if (videoLayer != null) {
            videoLayer.removeAllViews();
        }
        super.reset(context);
    }

    @Override // com.uc.webkit.VideoPlayerBase
    public final void play() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // The proxy's WebView is cast to WebViewEx; if it is null, only the focus requests are
        // skipped.
        WebViewEx webViewEx = (WebViewEx) this.proxy.getWebView();
        if (webViewEx != null) {
            webViewEx.getAudioFocusManager().requestAudioFocus(this.audioFocusListener);
            webViewEx.getAudioFocusManager().requestPhoneFocus(this.audioFocusListener);
        }
        super.play();
        this.proxy.refreshSurfaceId();
    }

    @Override // com.uc.webkit.VideoPlayerBase
    public final boolean supportsFullscreen() {
        return true;
    }

    /**
     * Returns false, so touches on the focus view are not consumed.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
