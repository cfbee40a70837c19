/*
 * Adapts an HTML5VideoViewProxy to LifecycleAware callbacks, passing page visibility, pause and
 * resume on to the video layer. It returns the owner's WebView as its view, copies visibility into
 * owner.visible and refreshes the active player when hidden or paused. When the embedded SDK
 * setting is on, it registers the network change receiver on construction and on resume, and
 * unregisters it on pause.
 */
package com.uc.webkit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

import com.pnf.dex2jar0;
import com.uc.media.NetworkChangeReceiver;
import com.uc.media.interfaces.IVideoView.OnGetCurrentVideoFrameCompletionListener;

public final class MediaViewHost implements LifecycleAware {
	final HTML5VideoViewProxy owner;

    MediaViewHost(HTML5VideoViewProxy owner, Context context) {
        this.owner = owner;
        if (GlobalSettings.getInstance().isEnableEmbeddedSdk()) {
        	NetworkChangeReceiver.initInstance(context);
    		NetworkChangeReceiver.getInstance().register(context);
        }
    }

    @Override
    public final View getView() {
    	return owner.webView;
    }

    @Override
    public final void onVisibilityChanged(boolean v) {
    	owner.visible = v;
    	if (!v) {
    		HTML5VideoViewProxy.refreshPlayer();
    	}
    }

    @Override
    public final void onPause() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
		HTML5VideoViewProxy.refreshPlayer();
        if (GlobalSettings.getInstance().isEnableEmbeddedSdk()) {
    		NetworkChangeReceiver.getInstance().unregister(owner.webView.getContext());
        }
    }

    @Override
    public final void onResume() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
    	// On resume, a player without a texture has its current frame captured at the player's
    	// full video size and pushed to native code through VideoPlaybackManager.sendFrame.
    	if (VideoPlaybackManager.activePlayer != null
    			&& VideoPlaybackManager.activePlayer.hasNoTexture()
    			&& owner.webView != null) {
			MediaInfo info = VideoPlayerBase.getPlayerInfo();
			final Rect r = new Rect(0, 0, info.width, info.height);
			owner.captureFrame(r, new OnGetCurrentVideoFrameCompletionListener() {
				@Override
				public final void onGetCurrentVideoFrameCompletion(
						Rect r1, Rect r2, Bitmap bm) {
					VideoPlaybackManager.sendFrame(bm);
				}
			});
    	}

        if (GlobalSettings.getInstance().isEnableEmbeddedSdk()) {
    		NetworkChangeReceiver.getInstance().register(owner.webView.getContext());
        }
    }
}
