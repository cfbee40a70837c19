/*
 * Passes the browser's fullscreen custom-view callbacks to a video view that is held only through
 * a weak reference, so the callback does not keep the view alive. Hiding the custom view exits the
 * video's fullscreen, and preparing a switch captures the video's last frame. The finish and hide
 * hooks do nothing.
 */
package com.uc.mediaplayer;

import com.uc.media.interfaces.IVideoView;
import com.uc.webkit.VideoFullscreenController;
import com.uc.webview.browser.interfaces.BrowserClient;

import java.lang.ref.WeakReference;

final class FullscreenCallbackAdapter implements BrowserClient.VideoFullscreenCallback {

    final VideoViewWrapper owner;

    private WeakReference<IVideoView> videoViewRef;

    public FullscreenCallbackAdapter(VideoViewWrapper ctrl, IVideoView videoView) {
        owner = ctrl;
        videoViewRef = new WeakReference<IVideoView>(videoView);
    }

    @Override
    public final void onCustomViewHidden() {
        if (this.videoViewRef.get() != null)
            this.videoViewRef.get().exitFullScreen();
    }

    @Override
    public final void prepareSwitchFullscreen() {
        if (this.videoViewRef.get() != null) {
            VideoFullscreenController.captureLastFrame(this.videoViewRef.get());
        }
    }

    @Override
    public final void finishSwitchFullscreen() {
    }

    @Override
    public final void doHideCustomView() {
    }
}
