/*
 * Exposes the IVideoView interface of an inner MediaView, built over a new FrameLayout, and passes
 * each call straight through to it. A few calls also update owner's controls after forwarding.
 * Full-screen changes flip owner.fullScreen and the full-screen button icon. Start, pause and stop
 * swap the play button icon and start or cancel the message 4 loop on owner.progressHandler.
 * setTitleAndPageUrl copies the title to the title bar. The methods that touch playButton or
 * fullScreenButton need owner's constructor to have assigned those fields first, because owner
 * creates this wrapper before building its views.
 */
package com.uc.media;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import com.uc.media.interfaces.IAudioManagerEx;
import com.uc.media.interfaces.IMediaControllerListener;
import com.uc.media.interfaces.IMediaPlayerUC;
import com.uc.media.interfaces.IVideoView;
import com.uc.media.interfaces.PlayerType;
import com.uc.webkit.VideoFullscreenController;

import java.util.Map;

final class MediaViewWrapper implements IVideoView {


    /**
     * Back-reference whose package-private fields these methods read and write directly; the
     * wrapper keeps no UI state of its own.
     */
    final VideoControlView owner;
    /**
     * Sole delegate, created once in the constructor and never reassigned.
     */
    private IVideoView mediaView;

    public MediaViewWrapper(VideoControlView owner, Context context) {
        super();
        this.owner = owner;
        // Owner adds its control container to the view that getView returns, not to this
        // FrameLayout.
        mediaView = new MediaView(context, new FrameLayout(context));
    }

    @Override
    public final void attachPosterView(FrameLayout layout) {
        mediaView.attachPosterView(layout);
    }

    @Override
    public final boolean canPause() {
        return mediaView.canPause();
    }

    @Override
    public final boolean canSeekBackward() {
        return mediaView.canSeekBackward();
    }

    @Override
    public final boolean canSeekForward() {
        return mediaView.canSeekForward();
    }

    @Override
    public final void destroy() {
        mediaView.destroy();
        // One removeMessages call clears every queued message 4, so ProgressHandler stops polling
        // positions once the view is destroyed.
        owner.progressHandler.removeMessages(4);
    }


    @Override
    public final void enterFullScreen() {
        mediaView.enterFullScreen();
        // From here on, GestureTouchListener passes touches to the gesture detector, and
        // showControls can show the title bar. The button switches to the exit icon.
        owner.fullScreen = true;
        owner.fullScreenButton.setBackgroundDrawable(
                owner.webKit.getDrawable("media_exitfull_button_normal"));

        // With the full-screen controller enabled, the bar starts hidden and controlView's guide
        // is shown; otherwise the bar keeps its current visibility.
        if (VideoFullscreenController.isFullscreenEnabled()) {
            owner.hideControls();
            if (owner.controlView != null) {
                owner.controlView.getFresherGuide().show();
            }
        }
    }


    @Override
    public final void exitFullScreen() {
        mediaView.exitFullScreen();
        // fullScreen is cleared before showControls, so the title bar stays gone even though
        // showControls asks for it. The explicit updateTitleVisibility(false) also hides it when
        // showControls is skipped.
        owner.fullScreen = false;
        if (!VideoFullscreenController.isFullscreenEnabled()) {
            owner.showControls();
        }
        owner.updateTitleVisibility(false);
            owner.fullScreenButton.setBackgroundDrawable(
                    owner.webKit.getDrawable("media_enterfull_button_normal"));
    }

    @Override
    public final int getBufferPercentage() {
        return mediaView.getBufferPercentage();
    }

    @Override
    public final int getCurrentPosition() {
        return mediaView.getCurrentPosition();
    }

    @Override
    public final void getCurrentVideoFrame(Rect rect, int resizeMode, IVideoView.OnGetCurrentVideoFrameCompletionListener listener) {
        mediaView.getCurrentVideoFrame(rect, resizeMode, listener);
    }

    @Override
    public final int getDuration() {
        return mediaView.getDuration();
    }

    @Override
    public final IVideoView.PlayerSetter getPlayerSetter() {
        return mediaView.getPlayerSetter();
    }


    @Override
    public final PlayerType getVideoViewType() {
        return mediaView.getVideoViewType();
    }

    @Override
    public final View getView() {
        return mediaView.getView();
    }

    @Override
    public final boolean isPlaying() {
        return mediaView.isPlaying();
    }

    @Override
    public final void onVideoViewChange(IVideoView.VideoViewState state) {
        mediaView.onVideoViewChange(state);
    }

    @Override
    public final void pause() {
        // Pausing leaves the bar on screen. showControls cancels any pending message 1 from
        // scheduleHideControls, the loading view is hidden, the button shows the play icon, and
        // progress ticks stop, so the seek bar freezes at the paused position.
        mediaView.pause();
        owner.showControls();
        owner.hideLoading();
        owner.playButton.setBackgroundDrawable(
                owner.webKit.getDrawable("media_fullscreen_play_button_normal"));
        owner.progressHandler.removeMessages(4);
    }

    @Override
    public final void resume() {
        mediaView.resume();
    }

    @Override
    public final void seekTo(int n) {
        // SeekListener calls this when a drag ends, passing the seekPosition derived from the bar.
        mediaView.seekTo(n);
    }

    @Override
    public final void setAudioManager(IAudioManagerEx audioManager) {
        mediaView.setAudioManager(audioManager);
    }

    @Override
    public final void setMediaControllerListener(IMediaControllerListener listener) {
        mediaView.setMediaControllerListener(listener);
    }

    @Override
    public final void setOnBufferingUpdateListener(IMediaPlayerUC.OnBufferingUpdateListener listener) {
        mediaView.setOnBufferingUpdateListener(listener);
    }

    @Override
    public final void setOnCompletionListener(IMediaPlayerUC.OnCompletionListener listener) {
        mediaView.setOnCompletionListener(listener);
    }

    @Override
    public final void setOnDurationUpdateListener(IMediaPlayerUC.OnDurationUpdateListener listener) {
        mediaView.setOnDurationUpdateListener(listener);
    }

    @Override
    public final void setOnErrorListener(IMediaPlayerUC.OnErrorListener listener) {
        mediaView.setOnErrorListener(listener);
    }

    @Override
    public final void setOnInfoListener(IMediaPlayerUC.OnInfoListener listener) {
        mediaView.setOnInfoListener(listener);
    }

    @Override
    public final void setOnPreparedListener(IMediaPlayerUC.OnPreparedListener listener) {
        mediaView.setOnPreparedListener(listener);
    }

    @Override
    public final void setOnSeekCompleteListener(IMediaPlayerUC.OnSeekCompleteListener listener) {
        mediaView.setOnSeekCompleteListener(listener);
    }

    @Override
    public final void setOnVideoUrlSettedListener(IVideoView.OnVideoUrlSettedListener listener) {
        mediaView.setOnVideoUrlSettedListener(listener);
    }

    @Override
    public final void setPoster(IVideoView.Poster poster) {
        mediaView.setPoster(poster);
    }

    @Override
    public final void setTitleAndPageUrl(String title, String pageUrl) {
        mediaView.setTitleAndPageUrl(title, pageUrl);
        // titleView is null when owner's wrapped view was not a ViewGroup.
        if (owner.titleView != null) {
            owner.titleView.setTitle(title);
        }
    }

    @Override
    public final void setVideoPath(String videoPath, String pageUrl) {
        mediaView.setVideoPath(videoPath, pageUrl);
    }


    @Override
    public final void setVideoURI(Uri uri, Uri uri2, String pageUrl) {
        mediaView.setVideoURI(uri, uri2, pageUrl);
    }

    @Override
    public final void setVideoURI(String uri, Map<String, String> map) {
        mediaView.setVideoURI(uri, map);
    }

    @Override
    public final void start() {
        mediaView.start();
        // Start statistics are recorded once per owner: firstStart is cleared after the first
        // start, so resuming after a pause does not count again. A second counter is added for one
        // particular PlayerType.
        if (owner.firstStart) {
            com.uc.webkit.sdk.utils.StatsRecorder.record("sdk_vpc");
            // 如果使用的是Apollo播放器，再上报sdk_vapc统计
            if (owner.videoView.getVideoViewType() == PlayerType.APOLLO){
                com.uc.webkit.sdk.utils.StatsRecorder.record("sdk_vapc");
            }
            owner.firstStart = false;
        }
        owner.scheduleHideControls();
        owner.playButton.setBackgroundDrawable(
                owner.webKit.getDrawable("media_fullscreen_pause_button_normal"));
        // The first progress tick comes after 1000 ms. ProgressHandler then reposts message 4
        // every second while duration is positive, until pause, stop or destroy removes it.
        owner.progressHandler.sendEmptyMessageDelayed(4, 1000L);

    }

    @Override
    public final void stop() {
        mediaView.stop();
        // Same UI reset as pause. owner.onCompletion calls this, so reaching the end also leaves
        // the bar visible with the play icon.
        owner.showControls();
        owner.hideLoading();
        owner.playButton.setBackgroundDrawable(
                owner.webKit.getDrawable("media_fullscreen_play_button_normal"));
        owner.progressHandler.removeMessages(4);
    }

    @Override
    public final void suspend() {
        mediaView.suspend();
    }
}
