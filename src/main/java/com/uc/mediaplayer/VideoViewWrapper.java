/*
 * Implements the VideoPlayer interface the WebView uses to drive an embedded video. load creates
 * either a camera VideoSurfaceController or a factory-made player view, attachView places the
 * container in the WebView as a surface and registers for lifecycle events, and destroy undoes
 * both. Playback is gated by isPlaybackAllowed, which combines the visibility, enabled and hidden
 * flags that ChildViewListener and the setters change; after each change, the container's
 * syncVideoState reapplies surface size and show state. Playback events reach webkit as integer
 * codes posted through the message proxy.
 */
package com.uc.mediaplayer;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.uc.media.VideoViewFactory2;
import com.uc.media.interfaces.IVideoView;
import com.uc.webview.browser.interfaces.BrowserClient;
import com.uc.webkit.ViewManager;
import com.uc.webkit.WebView;
import com.uc.webkit.WebViewCore;
import com.uc.webkit.WebViewEx;
import com.uc.webkit.LifecycleAware;
import com.uc.webkit.LifecycleRegistry;
import com.uc.webkit.VideoFullscreenController;
import com.uc.webview.browser.interfaces.BrowserClient.CustomViewCallbackEx;
import com.uc.webview.camera.Frame;
import com.uc.webview.camera.Util;
import com.uc.webview.utils.DeviceInfo2;
import com.uc.webview.utils.TraceRecord;

public final class VideoViewWrapper implements VideoPlayer {

    /**
     * URL substrings that, matched with contains against the page URL, force fallback fullscreen
     * playback for an invisible view.
     */
    private static String[] blockedHosts = new String[1];
    static {
        blockedHosts[0] = ".facebook.com/";
    }

    WebViewCore webViewCore;

    AnyMsg2WebkitProxy messageProxy;

    // VideoView
    private int videoType = VideoViewType.TYPE_PLAYER;
    /**
     * Set on the first successful load; later loads compare against it to skip resetting an
     * unchanged source.
     */
    private String currentUrl;
    IVideoView videoView;
    /**
     * Poster received before the video view exists; applied and cleared at the end of load.
     */
    private IVideoView.Poster poster;
    private CustomViewCallbackEx fullscreenCallback = null;

    // Rendering
    IVideoView.ViewInfo viewInfo = new IVideoView.ViewInfo();

    // Video View Display Property
    boolean resumeOnShow = false;
    /**
     * Inputs to isPlaybackAllowed: videoVisible from setVideoVisible, enabled from setEnabled,
     * webViewVisible from attachView and ChildViewListener, hidden from setHidden. fullscreen is
     * set only by enterFullScreen and exitFullScreen.
     */
    boolean videoVisible = true;
    boolean enabled = true;
    boolean webViewVisible = false;
    boolean hidden = false;
    boolean fullscreen = false;

    // Container
    VideoContainerLayout container;

    // The plugin surface object container contains VideoContainerLayout
    ViewManager.ChildView surface;

    // Listens to visibility and lifecycle changes of the WebView
    private LifecycleAware childViewListener;

    /**
     * The container is not built here; createContainer must run before attachView, load, start or
     * the visibility setters, all of which use it.
     */
    VideoViewWrapper(WebViewCore webViewCTRL, AnyMsg2WebkitProxy messageProxyCTRL) {
        webViewCore = webViewCTRL;
        messageProxy = messageProxyCTRL;
    }

    // Attaches the container to the WebView as a surface described by the view info
    @Override
    public final void attachView(IVideoView.ViewInfo info) {
        // Without a WebView nothing happens, not even the visibility change.
        if (!hasWebView()) return;
        container.setVisibility(View.VISIBLE);
        // Applied before addSurface, so an invisible info gives the new surface the collapsed 2x1
        // rect.
        applyViewInfo(info);

        if (surface != null) {
            // A repeated call replaces the previous surface and its registrations.
            PlayerManager.removePlayer(this);
            webViewCore.destroySurface(surface);
            surface = null;
            if (childViewListener != null) {
                LifecycleRegistry.unregister(childViewListener);
            }
        }
        surface = webViewCore.addSurface(container,
                viewInfo.x, viewInfo.y, viewInfo.width, viewInfo.height);

        PlayerManager.addPlayer(this);
        // The listener object is reused across attaches, but it is registered again on each call
        // after the unregister above.
        if (childViewListener==null) {
            childViewListener = new ChildViewListener(this);
        }
        LifecycleRegistry.register(childViewListener);

        WebView webView = webViewCore.getWebView();
        if (webView != null) {
            webViewVisible = webView.isVisible();
            webView.registerVideoPlayer(this, true);
        }
    }

    /**
     * Copies the info into the wrapper's own viewInfo, then collapses an invisible info to 2x1 at
     * the origin, the same size syncVideoState uses.
     */
    private void applyViewInfo(IVideoView.ViewInfo info) {

        viewInfo.assign(info);

        if (!viewInfo.visible()) {
            viewInfo.x = 0;
            viewInfo.y = 0;
            viewInfo.width = 2;
            viewInfo.height = 1;
        }
    }

    private boolean hasWebView() {
        return webViewCore.getWebView() != null;
    }

    /**
     * Only an invisible view can need fallback; then it is needed when
     * DeviceInfo2.isBlockedWebView reports true, the SDK level is below 11, or the page URL holds
     * a listed host. Example: an invisible video on SDK 10 returns true before the URL is read.
     */
    private boolean needsFallbackPlayback() {

        if (viewInfo.visible()) return false;

        if (DeviceInfo2.isBlockedWebView(webViewCore.getWebView())) {
            return true;
        }

        if (DeviceInfo2.getSdkVersion() < 11) {
            // Android 2.3 and below
            return true;
        }

        WebView webView = webViewCore.getWebView();
        String url = (webView!=null ? webView.getUrl() : null);
        boolean isBlocked = false;
        if (url!=null && url.length()!=0) {
            for (int i = 0; i!=blockedHosts.length; ++i) {
                if (url.contains(blockedHosts[i])) {
                    isBlocked = true;
                    break;
                }
            }
        }
        return isBlocked;
    }

    /**
     * Code 1 is posted even with no video view; it is the same code MediaControllerListenerAdapter
     * posts on start.
     */
    final void resumePlayback() {
        if (videoView!=null) videoView.start();
        messageProxy.sendEmptyMessage(1);
    }

    /**
     * Posts codes 2 then 9 even with no video view; unlike pause it leaves resumeOnShow and the
     * trace flag alone.
     */
    final void pausePlayback() {
        if (videoView!=null) videoView.pause();
        messageProxy.sendEmptyMessage(2);
        messageProxy.sendEmptyMessage(9);
    }

    /**
     * resumeOnShow can replace videoVisible: videoVisible false, resumeOnShow true, webViewVisible
     * true, enabled true and hidden false gives true.
     */
    final boolean isPlaybackAllowed() {
        return (videoVisible||resumeOnShow) && webViewVisible && enabled && !hidden;
    }

    ///////////////////////////////////////////////////////////////////////////
    //    VideoPlayer interface
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Caches the poster when no video view exists yet, so that it is applied
     * once the video view is created.
     */
    @Override
    public final void setPoster(IVideoView.Poster poster) {
        if (videoView != null) {
            videoView.setPoster(poster);
        } else {
            this.poster = poster;
        }
    }

    /**
     * Prepare a video view object for later use
     */
    @Override
    public final void load(String url) {
        WebView webView = webViewCore.getWebView();
        BrowserClient client = null;

        // A null WebView or URL only logs; no view is created and no state changes.
        if (webView==null || url==null) {
            Log.e("VideoView.Wrapper", "load error : WebView = "+webView+" url = "+url);
            return;
        }

        String docTitle = webView.getTitle();
        String docUrl = webView.getUrl();
        messageProxy.resumeHandling();
        client = ViewUtils.getClient(webViewCore);

        if (videoView==null) {
            container.setBackgroundColor(Color.BLACK);

            // Local media streams get the camera controller; every other URL gets a player view
            // from VideoViewFactory2.
            if (Util.isLocalMediaStream(url)) {
                if (DeviceInfo2.getSdkVersion() < 8) {
                    Log.e("VideoView.Wrapper", "createVideoView failed: we don't allow the Android bellow 2.2 use webcam.");
                    return;
                }
                videoView = new VideoSurfaceController(container, new MediaControllerListenerAdapter(this, this));
                videoType = VideoViewType.TYPE_CAMERA;
            } else {
                videoType = VideoViewType.TYPE_PLAYER;
                Context context = webViewCore.getWebContext();
                VideoViewFactory2 videoFactory = new VideoViewFactory2(context, client);
                videoView = videoFactory.createVideoView();
                // A failure while setting the listener or adding the view is logged, and loading
                // continues with the view as created.
                try {
                    videoView.setMediaControllerListener(new MediaControllerListenerAdapter(this, this));
                    container.addView(videoView.getView());
                } catch (Exception e) {
                    Log.e("VideoView.Wrapper", "add videoview to baselayout error: "+e);
                }
            }

            // Leaving videoView null here means the next load tries to create the view again.
            if (videoView==null) {
                Log.e("VideoView.Wrapper", "load error : VideoView is null.");
                return;
            }

            // Creates the callback for full screen and volume control
            fullscreenCallback = new FullscreenCallbackAdapter(this, videoView);
            videoView.setAudioManager(((WebViewEx)webView).getAudioFocusManager());

            SurfaceView fullscreenView = null;
            if (VideoFullscreenController.isFullscreenEnabled()) {
                fullscreenView = VideoFullscreenController.findSurfaceView(videoView.getView());
                if (fullscreenView != null) {
                    // The callback removes itself on the first surfaceCreated, so a surface
                    // created later does not rebind the WebView again.
                    fullscreenView.getHolder().addCallback(new SurfaceHolder.Callback() {
                        @Override
                        public void surfaceCreated(SurfaceHolder holder) {
                            holder.removeCallback(this);
                            container.rebindWebView();
                        }
                        @Override
                        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}
                        @Override
                        public void surfaceDestroyed(SurfaceHolder holder) {}
                    });
                }
            }

            if (webView.getVideoObserver() != null) {
                webView.getVideoObserver().onVideoPlay();
            }

            currentUrl = url;
            videoView.setTitleAndPageUrl(docTitle==null?url:docTitle, docUrl==null?url:docUrl);
            videoView.setVideoPath(url, webView.getUrl());

            if (videoView instanceof VideoSurfaceController) {
                // Camera streams report playback as started right away
                messageProxy.sendEmptyMessage(1);
            }
        }
        else if (!currentUrl.equals(url)) {
            // A new URL on an existing view only changes its source; the same URL skips to the
            // poster and sync steps below.
            currentUrl = url;
            videoView.setTitleAndPageUrl(docTitle==null?url:docTitle, docUrl==null?url:docUrl);
            videoView.setVideoPath(url, webView.getUrl());
        }

        // in case we have prepared the video view and the poster is not applied, then apply it.
        if (videoView!=null && poster!=null) {
            videoView.setPoster(poster);
            poster = null;
        }
        container.syncVideoState();
    }

    /**
     * Start the video view
     */
    @Override
    public final void start() {
        // With no video view, start only posts the pause codes.
        if (videoView!=null) {
            if (!videoVisible && !(videoView instanceof VideoSurfaceController)) {
                // When the video is invisible, record the start request so that the video
                // may play once it becomes visible.
                resumeOnShow = true;
                container.syncVideoState();
            }

            // A start that is not allowed, or that comes while LifecycleRegistry is active,
            // becomes a pausePlayback so webkit sees the video as paused.
            if (!isPlaybackAllowed() || LifecycleRegistry.isActive()) {
                pausePlayback();
                return;
            }

            // This only holds for an invisible view info, so such a start first tries
            // enterFullScreen, which may still return early.
            if (needsFallbackPlayback()) {
                enterFullScreen();
            }
            videoView.start();
            TraceRecord.setVideo(true);
        } else {
            pausePlayback();
        }

    }

    /**
     * Pause the video view
     */
    @Override
    public final void pause() {
        if (videoView!=null) {
            videoView.pause();
            TraceRecord.setVideo(false);

            // Dropping a pending start makes isPlaybackAllowed depend on videoVisible again, so
            // state is resynced.
            if (resumeOnShow) {
                resumeOnShow = false;
                container.syncVideoState();
            }
        }
    }

    /**
     * Stop the video view
     */
    @Override
    public final void stop() {
        if (videoView!=null) {
            videoView.stop();
            TraceRecord.setVideo(false);

            if (resumeOnShow) {
                resumeOnShow = false;
                container.syncVideoState();
            }
        }
    }

    /**
     * Seeks the video view to the given position
     */
    @Override
    public final void seekTo(int position) {
        if (videoView!=null) {
            videoView.seekTo(position);
        }
    }

    /**
     * Destroy the video view
     */
    @Override
    public final void destroy() {
        // Runs first, while the video view still exists, because exitFullScreen calls into it.
        exitFullScreen();

        if (videoView!=null) {
            videoView.destroy();
        }

        if (surface!=null) {
            PlayerManager.removePlayer(this);
            // The player leaves PlayerManager even when the WebView is gone, but the surface is
            // destroyed through the core only while a WebView exists.
            if (hasWebView()) {
                webViewCore.destroySurface(surface);
            }
            surface = null;
        }

        if (childViewListener!=null) {
            LifecycleRegistry.unregister(childViewListener);
            childViewListener = null;
        }

        WebView webView = webViewCore.getWebView();
        if (webView!=null) {
            WebViewEx exWebView = (WebViewEx)webView;
            exWebView.getAudioFocusManager().unregistListener();
            exWebView.registerVideoPlayer(this, false);
        }
    }

    /**
     * Update view information
     */
    @Override
    public final void updateViewInfo(IVideoView.ViewInfo info) {
        // Ignored until attachView has created a surface.
        if (!hasWebView() || surface == null) {
            return;
        }

        // An unchanged layer causes no sync and no size-change notice.
        if (container.hasLayerChanged(info)) {
            applyViewInfo(info);
            container.syncVideoState();
            if (videoView!=null) {
                videoView.onVideoViewChange(IVideoView.VideoViewState.S_SIZE_CHANGE);
            }
        }
    }

    @Override
    public final void setVideoVisible(boolean visible) {
        videoVisible = visible;
        // Leaving fullscreen already pauses, so codes 2 and 9 can be posted twice here.
        if (!visible) {
            if (fullscreen) {
                exitFullScreen();
            }
            pausePlayback();
        }
        container.syncVideoState();
    }

    /**
     * Returns the view for WebView to be rendered.
     */
    @Override
    public final View getView() {
        return webViewCore.getWebView();
    }

    @Override
    public final void createContainer() {
        container = new VideoContainerLayout(this, webViewCore.getContext());
    }

    @Override
    public final Frame getFrame() {
        // Only camera views give a frame; player views give null.
        return (videoView instanceof VideoSurfaceController) ?
                ((VideoSurfaceController)videoView).getFrame() : null;
    }

    @Override
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            pausePlayback();
        }
        container.syncVideoState();
    }

    /** Called by the WebView while scrolling to reposition the layer. */
    @Override
    public final boolean updateLayerPosition(final int ncsx, final int ncsy, final int propTop) {
        return container.updateLayerPosition(ncsx, ncsy, propTop);
    }

    @Override
    public final void setHidden(boolean hidden) {
        // Repeated values return early, so pause and resume run once per transition.
        if (this.hidden == hidden) {
            return;
        }
        // Hiding goes through the listener's onPause, which also records whether to restart later
        // and may unregister the network receiver.
        if (!this.hidden && hidden && videoView != null) {
            if (childViewListener != null) {
                childViewListener.onPause();
            } else {
                pausePlayback();
            }
            videoView.onVideoViewChange(IVideoView.VideoViewState.S_SHOW_HIDE);
        } else if (!hidden && this.hidden && videoView != null) {
            // Unhiding resumes only while the WebView is visible, and through the listener only
            // when it recorded a playing video.
            if (webViewVisible) {
                if (childViewListener != null) {
                    childViewListener.onResume();
                } else {
                    resumePlayback();
                }
            }
        }
        // Written after the calls above, so the syncVideoState inside onResume still sees hidden
        // as true.
        this.hidden = hidden;
        container.syncVideoState();
    }

    @Override
    public final void enterFullScreen() {
        // Refused when already fullscreen or playback is not allowed, and also without a browser
        // client.
        if (fullscreen || !isPlaybackAllowed()) {
            return;
        }
        BrowserClient client = ViewUtils.getClient(webViewCore);
        if (client == null) {
            return;
        }
        // videoView is used without a null check, so a loaded video view is required here.
        webViewCore.setFullscreen(true, videoView.isPlaying());
        client.onEnterVideoFullScreen(true);   // notify that we enter the webview fullscreen

        WebView webView = webViewCore.getWebView();
        if (webView != null) {
            // With the fullscreen controller enabled, the video's own view becomes the custom
            // view; otherwise the WebView itself is shown.
            if(VideoFullscreenController.isFullscreenEnabled()){
                webView.showCustomView(videoView.getView(), fullscreenCallback);
             } else {
                webView.showCustomView(webView, fullscreenCallback);
             }
        }
        // Set before attachScrollListener, which acts only when fullscreen is true.
        fullscreen = true;
        PlayerManager.setCurrentPlayer(this);
        videoView.enterFullScreen();
        container.attachScrollListener();
    }

    @Override
    public final boolean exitFullScreen() {
        // Returns false with no changes when not fullscreen or without a browser client;
        // fullscreen then keeps its value.
        if (!fullscreen) {
            return false;
        }
        BrowserClient client = ViewUtils.getClient(webViewCore);
        if (client == null) {
            return false;
        }
        webViewCore.setFullscreen(false, videoView.isPlaying());
        // Runs while fullscreen is still true, so its sync can report the mini state rather than
        // hide.
        container.rebindWebView();
        client.onEnterVideoFullScreen(false);  // notify that we exit the webview fullscreen
        webViewCore.getWebView().exitCustomView();
        fullscreen = false;
        // Leaving fullscreen always pauses and posts codes 2 and 9.
        pausePlayback();

        PlayerManager.detachCurrent();

        videoView.exitFullScreen();
        return true;
    }

    @Override
    public final void setFullScreen(boolean isFullscreen) {
        // Only switches the video view's own mode, leaving the fullscreen flag as is; nothing
        // happens when the request matches the flag.
        if (this.fullscreen != isFullscreen && videoView!=null) {
            if (isFullscreen) {
                videoView.enterFullScreen();
            } else {
                videoView.exitFullScreen();
            }
        }
    }

    public final void requestFullScreen() {
        enterFullScreen();
    }

    @Override
    public final void onExitFullScreen() {
        // Only posts code 10; the flag and the custom view are not changed here.
        messageProxy.obtainMessage(10, 0, 0).sendToTarget();
    }

    @Override
    public final boolean isDynamicPosition() {
        return viewInfo.isDynamicContentPosition;
    }
}
