/*
 * Wraps a SmartMediaPlayer: each playback call and listener is passed to that player. Lifecycle
 * events are also reported to an IVideoStatRow: source, start, seek, pause, stop, reset, error,
 * duration, full screen, completion and teardown. The stat row starts as a null object, so events
 * are only recorded after setStatRow installs a real row from VideoStatRow.createForSource.
 * setDataSource adds the User-Agent and Cookie headers that the page would send.
 */
package com.uc.webkit;

import android.content.Context;
import com.uc.webview.business.useragent.InnerUserAgentManager;
import android.net.Uri;
import android.util.Log;
import android.view.Surface;

import com.UCMobile.Apollo.SmartMediaPlayer;
import com.UCMobile.Apollo.SmartMediaPlayer.OnBufferingUpdateListener;
import com.UCMobile.Apollo.SmartMediaPlayer.OnCompletionListener;
import com.UCMobile.Apollo.SmartMediaPlayer.OnErrorListener;
import com.UCMobile.Apollo.SmartMediaPlayer.OnInfoListener;
import com.UCMobile.Apollo.SmartMediaPlayer.OnPreparedListener;
import com.UCMobile.Apollo.SmartMediaPlayer.OnVideoSizeChangedListener;
import com.pnf.dex2jar0;
import com.uc.media.MediaPlayerControl;
import com.uc.media.VideoStatRow;
import com.uc.media.interfaces.IVideoStatRow;
import com.uc.webview.camera.Frame;
import com.uc.webview.utils.DeviceInfo2;

import java.util.HashMap;
import java.util.Map;

public final class SmartMediaPlayerAdapter implements MediaPlayerControl.BufferSettings, MediaPlayerInterface {
    private SmartMediaPlayer player = null;
    /**
     * A shared null object, so stat calls can be made before setStatRow without null checks.
     */
    private IVideoStatRow statRow = IVideoStatRow.NullVideoStatRow.mInstance;

    public SmartMediaPlayerAdapter(Context context) {
        this.player = new SmartMediaPlayer(context);
    }

    @Override
    public final void start() {
        // The stat event is recorded after the player call, so an exception from the player skips
        // it.
        this.player.start();
        this.statRow.onStart();
    }

    @Override
    public final void seekTo(int position) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        this.player.seekTo(position);
        this.statRow.onSeek();
        new StringBuilder("seek to ").append(DeviceInfo2.formatValue(position));
    }

    @Override
    public final void notifyError(int what, int extra) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        this.statRow.onError(what, extra);
        String error = String.format("Error, what = %d, extra = %d", Integer.valueOf(what), Integer.valueOf(extra));
    }

    @Override
    public final void setDataSource(Context context, Uri uri, Uri contextUri) throws java.io.IOException {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        Map<String, String> headers = new HashMap<>();
        // The user agent is chosen by the host of the page that holds the media, or by "" when
        // that page is unknown. The cookie, by contrast, comes from the media URI itself. uri must
        // be non-null.
        String host = contextUri != null ? contextUri.getHost() : "";
        String cookie = null;
        String userAgent = InnerUserAgentManager.getInstance().getUserAgent(host);
        // Headers are only added when a value exists; with neither, the player gets an empty map.
        if (userAgent != null) {
            headers.put("User-Agent", userAgent);
        }
        cookie = CookieManager.getInstance().getCookie(uri.toString());
        if (cookie != null) {
            headers.put("Cookie", cookie);
        }

        this.player.setDataSource(context, uri, headers);
        // The source is only recorded if player.setDataSource did not throw its IOException.
        this.statRow.onSrc(uri.toString());
    }

    @Override
    public final void setSurface(Surface surface) {
        try {
        	this.player.setSurface(surface);
            // After the player takes the surface, this Surface object is released. Any exception
            // from either call, including the one a null surface causes here, is swallowed, so a
            // failed attach is not reported.
            surface.release();
        } catch (Exception e) {
            // do nothing
        }
    }

    @Override
    public final void setBufferingListener(OnBufferingUpdateListener bufferingListener) {
        this.player.setOnBufferingUpdateListener(bufferingListener);
    }

    @Override
    public final void setCompletionListener(OnCompletionListener completionListener) {
        this.player.setOnCompletionListener(completionListener);
    }

    @Override
    public final void setErrorListener(OnErrorListener errorListener) {
        this.player.setOnErrorListener(errorListener);
    }

	@Override
	public final void setInfoListener(OnInfoListener infoListener) {
		this.player.setOnInfoListener(infoListener);
	}

	@Override
	public final void setPreparedListener(OnPreparedListener preparedListener) {
		this.player.setOnPreparedListener(preparedListener);
	}

	@Override
	public final void setVideoSizeListener(
			OnVideoSizeChangedListener sizeListener) {
		this.player.setOnVideoSizeChangedListener(sizeListener);

	}
	
	public final void setVideoType(String mime) {
        this.statRow.onVideoType(mime);

	}

	@Override
	public final void pause() {
        this.player.pause();
        this.statRow.onPause();
	}

	@Override
	public final void setDuration(int duration) {
        this.statRow.onDuration(duration);
	}
	
	public final void setHttpStatus(String statusCode) {
        this.statRow.onHttpStatus(statusCode);
	}

	/**
	 * Replaces the recorder. Events reported before this call went to the previous row, which may
	 * be the null object.
	 */
	@Override
	public final void setStatRow(String videoType) {
        this.statRow = VideoStatRow.createForSource(videoType);
	}

	@Override
	public final boolean isPlaying() {
		return this.player.isPlaying();
	}

	@Override
	public final void reset() {
		this.player.reset();
		this.statRow.onReset();
	}

	@Override
	public final void stop() {
		this.player.stop();
		this.statRow.onStopPlayback();
	}

	/**
	 * Preparation and release are passed to the player without any stat event.
	 */
	@Override
	public final void prepareAsync() {
		this.player.prepareAsync();
	}

	@Override
	public final void release() {
		this.player.release();
	}

    @Override
    public final MediaInfo getVideoInfo() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        MediaInfo info = new MediaInfo();
        info.width = this.player.getVideoWidth();
        info.height = this.player.getVideoHeight();
        info.duration = this.player.getDuration();
        return info;
    }

	/**
	 * This adapter never supplies frames, so getFrame is always null and hasFrame is always false.
	 */
	@Override
	public final Frame getFrame() {
		return null;
	}

	@Override
	public final boolean hasFrame() {
	    return false;
        
    }

	/**
	 * Only records teardown; the player is not released here, so release must still be called.
	 */
	@Override
	public final void teardown() {
        this.statRow.onTeardown();
	}
	
	@Override
	public final int getDuration() {
		return this.player.getDuration();
	}

	@Override
	public final int getCurrentPosition() {
		return this.player.getCurrentPosition();
	}

	@Override
	public final void keepScreenOn() {
        // Only turns the screen-on flag on; nothing in this adapter turns it off again.
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        this.player.setScreenOnWhilePlaying(true);
	}

	/**
	 * Listeners set directly on the returned player bypass this adapter.
	 */
	@Override
	public final SmartMediaPlayer getPlayer() {
		return this.player;
	}

	@Override
	public final void enterFullScreen() {
        this.statRow.onEnterFullScreen();
	}

	@Override
	public final void logPreparedState() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
		Log.e("jdoe", "jdoe fix this MediaPlayerAdapter::onPreparedStat");
	}

	@Override
	public final void onComplete() {
        this.statRow.onComplete();
	}

}
