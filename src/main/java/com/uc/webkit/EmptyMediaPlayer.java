/*
 * Gives a media player whose every method does nothing or returns an empty value: false, 0 or
 * null. Subclasses may override only the non-final methods: setDataSource, the info and prepared
 * listeners, isPlaying, reset, stop, prepareAsync, release, getVideoInfo, getFrame and hasFrame.
 * Duration, position, seeking, the surface, the other listeners and stat reporting are fixed as
 * no-ops. Since the class is abstract, any interface method it does not define must come from a
 * subclass.
 */
package com.uc.webkit;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import com.UCMobile.Apollo.SmartMediaPlayer;
import com.UCMobile.Apollo.SmartMediaPlayer.OnBufferingUpdateListener;
import com.UCMobile.Apollo.SmartMediaPlayer.OnCompletionListener;
import com.UCMobile.Apollo.SmartMediaPlayer.OnErrorListener;
import com.UCMobile.Apollo.SmartMediaPlayer.OnInfoListener;
import com.UCMobile.Apollo.SmartMediaPlayer.OnPreparedListener;
import com.UCMobile.Apollo.SmartMediaPlayer.OnVideoSizeChangedListener;
import com.uc.webview.camera.Frame;

public abstract class EmptyMediaPlayer implements MediaPlayerInterface {

	@Override
	public void setDataSource(Context context, Uri uri, Uri contextUri) {
	}

	@Override
	public final void setSurface(Surface surface) {
	}

	@Override
	public final void setBufferingListener(
			OnBufferingUpdateListener bufferingListener) {
	}

	@Override
	public final void setCompletionListener(
			OnCompletionListener completionListener) {
	}

	@Override
	public final void setErrorListener(final OnErrorListener errorListener) {
	}

	@Override
	public void setInfoListener(OnInfoListener infoListener) {

	}

	@Override
	public void setPreparedListener(OnPreparedListener preparedListener) {

	}

	@Override
	public final void setVideoSizeListener(
			OnVideoSizeChangedListener sizeListener) {
	}

	@Override
	public final void setDuration(int duration) {

	}

	/**
	 * Always false, so a caller polling playback state sees a player that never starts.
	 */
	@Override
	public boolean isPlaying() {
		return false;
	}

	@Override
	public void reset() {

	}

	@Override
	public void stop() {

	}

	@Override
	public void prepareAsync() {

	}

	@Override
	public void release() {

	}

	@Override
	public final void seekTo(int position) {

	}

	@Override
	public final void notifyError(int what, int extra) {
		
	}

	/**
	 * Callers must handle null here, unlike SmartMediaPlayerAdapter, which always builds a
	 * MediaInfo.
	 */
	@Override
	public MediaInfo getVideoInfo() {
		return null;
	}

	@Override
	public Frame getFrame() {
		return null;
	}

	@Override
	public boolean hasFrame() {
		return false;
	}

	/**
	 * Reports a zero duration whatever setDuration received, because setDuration stores nothing.
	 */
	@Override
	public final int getDuration() {
		return 0;
	}

	@Override
	public final int getCurrentPosition() {
		return 0;
	}

	@Override
	public final void keepScreenOn() {
	}

	/**
	 * No underlying player exists, so code reaching for the wrapped SmartMediaPlayer gets null.
	 */
	@Override
	public final SmartMediaPlayer getPlayer() {
		return null;
	}

	@Override
	public final void enterFullScreen() {
	}

	@Override
	public final void setStatRow(String statRow) {
	}

	@Override
	public final void logPreparedState() {
	}

	@Override
	public final void onComplete() {
	}

}
