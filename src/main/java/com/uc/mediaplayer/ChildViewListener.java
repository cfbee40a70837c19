/*
 * Links WebView lifecycle and visibility events to the owning VideoViewWrapper, pausing a playing
 * video when the page is hidden or paused and restarting it later. The resumeAfterPause flag
 * carries state from a pause made here to the next visibility or resume event, so a video restarts
 * only if it was playing when paused. VideoSurfaceController views never count as playing and are
 * never resumed. When the embedded SDK setting is on, it also registers the network change
 * receiver on construction and resume, and unregisters it on pause.
 */
package com.uc.mediaplayer;

import android.view.View;

import com.uc.media.NetworkChangeReceiver;
import com.uc.webkit.GlobalSettings;
import com.uc.webkit.LifecycleAware;
import com.uc.webkit.LifecycleRegistry;

public final class ChildViewListener implements LifecycleAware {

    final VideoViewWrapper owner;

    private boolean resumeAfterPause;
    ChildViewListener(VideoViewWrapper ctrl) {
        owner = ctrl;
        resumeAfterPause = false;

        // The receiver singleton is initialised here; onPause and onResume later call getInstance
        // without initialising it again.
        if (GlobalSettings.getInstance().isEnableEmbeddedSdk()) {
            NetworkChangeReceiver.initInstance(owner.webViewCore.getWebView().getContext());
            NetworkChangeReceiver.getInstance().register(owner.webViewCore.getWebView().getContext());
        }
    }

    /**
     * Dispatches the visibility change in video view's visibility.
     */
    @Override
    public final void onVisibilityChanged(boolean visible) {
        owner.webViewVisible = visible;

        boolean playing = false;
        if (owner.videoView!=null) {
            playing = (!(owner.videoView instanceof VideoSurfaceController)) && owner.videoView.isPlaying();
        }

        // Syncing comes before the early return, so surface and show state follow the new
        // visibility even when pause and resume are skipped.
        owner.container.syncVideoState();

        if (LifecycleRegistry.isActive() || owner.fullscreen) {
            return;
        }

        if (!visible && owner.videoView!=null && playing) {
            owner.pausePlayback();
            resumeAfterPause = true;
        }

        // Runs after the pause step, but hiding sets webViewVisible false, which makes
        // isPlaybackAllowed false, so a video paused just above is not resumed in the same call.
        if (owner.isPlaybackAllowed() && owner.videoView!=null && shouldResumeVideo()) {
            owner.resumePlayback();
            resumeAfterPause = false;
        }
    }

    /**
     * Pauses playback and remembers whether it should be resumed later.
     */
    @Override
    public final void onPause() {

        if(owner.videoView!=null){
          if(owner.videoView!=null && !(owner.videoView instanceof VideoSurfaceController) && owner.videoView.isPlaying()){
            resumeAfterPause = true;
          }
        }
        // Pauses whether or not the video was playing; the flag is never cleared here, so an
        // earlier true value survives.
        owner.pausePlayback();

        if (GlobalSettings.getInstance().isEnableEmbeddedSdk()) {
             NetworkChangeReceiver.getInstance().unregister(owner.webViewCore.getWebView().getContext());
        }
    }

    /**
     * Resumes playback if it was paused by onPause.
     */
    @Override
    public final void onResume() {
        owner.container.syncVideoState();
        if (owner.videoView != null && shouldResumeVideo()) {
            owner.resumePlayback();
            resumeAfterPause = false;
        }

        if (GlobalSettings.getInstance().isEnableEmbeddedSdk()) NetworkChangeReceiver.getInstance().register(owner.webViewCore.getWebView().getContext());
    }

    private boolean shouldResumeVideo() {
        return resumeAfterPause && !(owner.videoView instanceof VideoSurfaceController);
    }

    @Override
    public final View getView() {
        return owner.webViewCore.getWebView();
    }
}
