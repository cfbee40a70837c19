/*
 * Builds the IVideoView for the browser: the client's own view when it offers one, otherwise the
 * view of a new VideoControlView.
 */
package com.uc.media;

import android.content.Context;
import android.util.Log;

import com.pnf.dex2jar0;
import com.uc.media.interfaces.IVideoView;
import com.uc.webview.browser.interfaces.BrowserClient;
import com.uc.webview.ucflags.WebPreference;

public final class VideoViewFactory2 {
    private BrowserClient browserClient;
    private Context context;

    public VideoViewFactory2(Context context, BrowserClient browserClient) {
        this.context = context;
        this.browserClient = browserClient;
    }

    public final IVideoView createVideoView() {
        dex2jar0.mark(dex2jar0.isEnabled() ? 1 : 0);
        // Both are required; if either is null the error is logged and null is returned instead of
        // throwing.
        if (this.context == null || this.browserClient == null) {
            Log.e("VideoView", "create VideoView error : Context or WebChromeClient is null.");
            return null;
        }
        WebPreference.getDefaultValue();
        IVideoView videoView = this.browserClient.getVideoView();
        // When the client supplies no view, each call builds a fresh VideoControlView.
        if (videoView == null) {
            videoView = new VideoControlView(this.context).getVideoView();
        }
        return videoView;
    }
}
