/*
 * Presents a VideoViewBusiness as an IVideoView and drives a byte state machine: -1 before the
 * first load, 1 after reset, 2 preparing after start, and 3 once the player reports prepared.
 * Callers load a source with setVideoPath or setVideoURI and then call start. The view registers
 * itself as every player listener, updates state and videoInfo, then forwards each event to the
 * externally set listener and to controllerListener. MediaHandler runs the 250 ms position poll,
 * the deferred background clear, pauses caused by focus loss, and delayed margin moves. A pause
 * requested while preparing is kept in pendingMode and applied in onPrepared.
 */
package com.uc.media;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.UCMobile.Apollo.VideoView;
import com.pnf.dex2jar0;
import com.uc.media.interfaces.IAudioManagerEx;
import com.uc.media.interfaces.IMediaControllerListener;
import com.uc.media.interfaces.IMediaPlayerUC;
import com.uc.media.interfaces.IVideoView;
import com.uc.media.interfaces.PlayerType;
import com.uc.media.interfaces.PosterView;
import com.uc.mediaplayer.PlayerManager;
import com.uc.mediaplayer.ViewUtils;
import com.uc.webkit.GlobalSettings;
import com.uc.webview.export.annotations.Reflection;
import com.uc.webview.network.NetworkConfig;
import com.uc.webview.utils.DeviceInfo2;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("HandlerLeak")
public class MediaView implements IMediaPlayerUC.OnBufferingUpdateListener, IMediaPlayerUC.OnCompletionListener,
        IMediaPlayerUC.OnErrorListener, IMediaPlayerUC.OnInfoListener, IMediaPlayerUC.OnPreparedListener,
        IMediaPlayerUC.OnSeekCompleteListener, IVideoView {
    /**
     * A MediaHandler. It is package-visible so that MediaHandler and AudioFocusListener can post
     * to it.
     */
    Handler handler;
    /**
     * start moves 1 to 2, and onPrepared moves 2 or higher to 3. The values 0 (stop) and -2
     * (error) are overwritten with 1 by the reset() that follows them.
     */
    byte state = -1;
    private FrameLayout container;
    /**
     * Whether onPrepared has done its first-time setup since the last reset. A repeated onPrepared
     * restores savedPosition instead.
     */
    private boolean hasPrepared;
    private IAudioManagerEx audioManager;
    private IAudioManagerEx.OnAudioFocusChangeListener audioFocusListener;
    private MediaSource source; // current source
    private IVideoView.PlayerSetter playerSetter;
    IMediaControllerListener controllerListener;
    FrameLayout.LayoutParams layoutParams;
    IMediaPlayerUC mediaPlayer; // current MP
    VideoViewBusiness videoView;
    PosterView poster; // Poster 视图

    private IMediaPlayerUC.OnBufferingUpdateListener bufferingUpdateListener;
    private IMediaPlayerUC.OnErrorListener errorListener;
    private IMediaPlayerUC.OnInfoListener infoListener;
    private IMediaPlayerUC.OnPreparedListener preparedListener;
    private IMediaPlayerUC.OnCompletionListener completionListener;
    private IMediaPlayerUC.OnSeekCompleteListener seekCompleteListener;
    IMediaPlayerUC.OnDurationUpdateListener durationUpdateListener;

    /**
     * The last visibility passed to videoView. start reapplies it, and onVideoViewChange switches
     * it between 0 and 8.
     */
    private int viewVisibility = 0;

    /**
     * The last position seen by the poll, seek or pause. It serves as the fallback when
     * getCurrentPosition returns 0 or less.
     */
    int lastPosition = -1;
    /**
     * The position a repeated onPrepared seeks back to. It is written by pause, seekTo and hiding,
     * and zeroed by reset.
     */
    private int savedPosition = 0;

    private int bufferPercent = 0; // 当前缓存百分比
    /**
     * True once start has issued startPlayback. pause does nothing while it is false.
     */
    private boolean started = false;
    VideoInfo videoInfo;
    boolean renderPending = false;
    /**
     * True while duration, width or height is unknown. It keeps the poll retrying
     * videoInfo.update.
     */
    boolean videoInfoMissing;

    /**
     * Set to 2 by pause during preparation, and back to 1 by start or onPrepared.
     */
    private int pendingMode = PlayMode.NORMAL;

    @Reflection
    public MediaView(Context context) {
        this.videoInfo = new VideoInfo();
        this.playerSetter = new PlayerSetterAdapter(this);
        this.handler = new MediaHandler(this);
        this.videoView = new VideoViewBusiness(context);

        // The player reports to this view first, so state and videoInfo are updated before events
        // reach the externally set listeners.
        this.videoView.setOnCompletionListener((IMediaPlayerUC.OnCompletionListener) this);
        this.videoView.setOnPreparedListener((IMediaPlayerUC.OnPreparedListener) this);
        this.videoView.setOnErrorListener((IMediaPlayerUC.OnErrorListener) this);
        this.videoView.setOnInfoListener((IMediaPlayerUC.OnInfoListener) this);
        this.videoView.setOnBufferingUpdateListener((IMediaPlayerUC.OnBufferingUpdateListener) this);
        this.videoView.setOnSeekCompleteListener((IMediaPlayerUC.OnSeekCompleteListener) this);

        this.state = -1;
    }

    /**
     * container2 must be non-null because addView is called on it. The poster is added after the
     * video view, so FrameLayout draws it on top. renderPending lets the poll clear the painted
     * background once playback advances.
     */
    protected MediaView(Context context, FrameLayout container2) {
        this(context);
        this.container = container2;
        if (this.videoView != null) {
            this.layoutParams = new FrameLayout.LayoutParams(-1, -1, 17);
            this.container.addView(this.videoView.getView(), this.layoutParams);
            this.videoView.getView().setBackgroundColor(-16777216);
            this.renderPending = true;
            attachPosterView(this.container);
        }
    }

    /**
     * Gives a state its log name. 0 and any unlisted value print as their number, for example 0
     * gives "0".
     */
    private static final String stateName(byte state3) {
        switch (state3) {
            case -2:
                return "error";
            case -1:
                return "idle";
            case 0:
            case 4:
            default:
                return Byte.valueOf(state3).toString();
            case 1:
                return "initialized";
            case 2:
                return "preparing";
            case 3:
                return "prepared";
        }
    }

    /**
     * Returns to state 1 with positions zeroed and video info cleared, marks the info as missing
     * and cancels the poll. It does not tell videoView to stop.
     */
    private void reset() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        this.state = 1;
        this.hasPrepared = false;
        this.lastPosition = this.savedPosition = 0;
        this.videoInfo.reset();
        // intial as missing
        this.videoInfoMissing = true;
        this.handler.removeMessages(11);
    }

    /**
     * Stores the source and resets, but does not start playback. A preload is issued only when
     * PlayerManager reports at most one player and the network type equals 3.
     */
    private void load(MediaSource source2) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        this.source = source2;
        reset();
        new StringBuilder("load media url: ").append(this.source.videoUrl);
        if (PlayerManager.getPlayerCount() <= 1 && NetworkConfig.getInstance().getNetworkType() == 3) {
            new StringBuilder("preload: ").append(this.source.videoUrl);
            this.videoView.preload(this.source.videoUrl, this.source.pageUrl);
        }
    }

    /**
     * Creates a hidden PosterView. setPoster later draws into it and shows it before preparation.
     */
    @Override
    public void attachPosterView(FrameLayout baseLayout) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (baseLayout == null) {
            Log.e("VideoView.Media", "attach PosterView error : baseLayout is null.");
            return;
        }
        Context context = baseLayout.getContext();
        this.poster = new PosterView(context);
        ViewUtils.hide(this.poster);
        baseLayout.addView(this.poster);
    }

    /**
     * These flags are set to true by the first-time branch of onPrepared.
     */
    @Override
    public boolean canPause() {
        return this.videoInfo.canPause;
    }

    @Override
    public boolean canSeekBackward() {
        return this.videoInfo.canSeekBack;
    }

    @Override
    public boolean canSeekForward() {
        return this.videoInfo.canSeekForward;
    }

    /**
     * stop() already resets, which removes message 11. Message 21 is also removed here, so that no
     * delayed margin change touches the layout after release.
     */
    @Override
    public void destroy() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        stop();

        // 清除所有handler消息队列
        this.handler.removeMessages(11);
        this.handler.removeMessages(21);

        this.videoView.setVisibilityState(4);

        this.videoView.teardown();

        this.videoView.release();
    }

    @Override
    public void enterFullScreen() {
        this.videoView.enterFullScreen();
        if (this.controllerListener != null) {
            this.controllerListener.onEnterFullScreen();
        }
    }

    @Override
    public void exitFullScreen() {
        this.videoView.exitFullScreen();
        if (this.controllerListener != null) {
            this.controllerListener.onExitFullScreen();
        }
    }

    /**
     * Returns null when getView is not an Apollo VideoView.
     */
    @Reflection
    public VideoView getApolloVideoView() {
        if (this.videoView.getView() instanceof VideoView) {
            return (VideoView) this.videoView.getView();
        }
        return null;
    }

    @Override
    public int getBufferPercentage() {
        // 直接返回缓存百分比
        if (this.mediaPlayer != null) {
            // bufferPercent is written only when a buffering listener is set, so it stays at its
            // last value otherwise.
            return this.bufferPercent;
        }
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        // 返回当前播放位置
        return this.videoView.getCurrentPosition();
    }

    @Override
    public void getCurrentVideoFrame(Rect rect, int targetBitmapWidth,
                                     IVideoView.OnGetCurrentVideoFrameCompletionListener vfccl) {
        // The listener is installed before the capture request so that the captured frame can
        // reach it.
        this.videoView.setOnFrameCaptureListener(vfccl);
        this.videoView.captureVideoFrame(rect, targetBitmapWidth);
    }

    @Override
    public int getDuration() {
        return this.videoView.getDuration();
    }

    @Override
    public IVideoView.PlayerSetter getPlayerSetter() {
        return this.playerSetter;
    }

    @Override
    public PlayerType getVideoViewType() {
        return this.videoView.getPlayerType();
    }

    @Override
    public View getView() {
        // Returns the container when one was given, so callers get the video view and the poster
        // together.
        return this.container == null ? this.videoView.getView() : this.container;
    }

    @Override
    public boolean isPlaying() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (this.state == 3) {
            return this.videoView.isPlaying();
        }
        // The player is queried only in state 3. While preparing, the view counts as playing
        // unless a pause was requested. For example, start then pause before prepare sets
        // pendingMode to 2, and this returns false.
        return this.state == 2 && this.pendingMode != 2;
    }

    // IMediaPlayerUC.OnBufferingUpdateListener
    @Override
    public void onBufferingUpdate(IMediaPlayerUC player, int percent) {
        // 保存缓存百分比, 回调外部OnBufferingUpdateListener, 并以what=601调用自身的onInfo
        if (this.bufferingUpdateListener != null) {
            // Reached only with an external buffering listener. Without one, nothing is stored,
            // forwarded or reported as info 601.
            this.bufferPercent = percent;
            this.bufferingUpdateListener.onBufferingUpdate(player, percent);
            onInfo(player, 601, percent);
        }
    }

    // IMediaPlayerUC.OnCompletionListener
    @Override
    public void onCompletion(IMediaPlayerUC player) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // 判断播放器状态，若小于PREPARING，则视为错误；否则，播放结束
        if (this.state < 2) {
            new StringBuilder("video complete on error state: ").append(stateName(this.state));
            return;
        }
        // 直接回调外部的onComplete和onCompletion方法
        if (this.controllerListener != null) {
            this.controllerListener.onComplete();
        }
        if (this.completionListener != null) {
            this.completionListener.onCompletion(player);
        }
        // reset keeps the source and returns to state 1, so a later start reissues the same URL.
        reset();
    }

    // IMediaPlayerUC.OnErrorListener
    @Override
    public boolean onError(IMediaPlayerUC player, int what, int extra) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // 置播放器状态为ERROR, 并重置属性设置数据
        // 接着调用外部的OnErrorListener.OnError方法，最后调用MediaView的stop方法
        if (this.state >= 2) {
            new StringBuilder("onError - what ").append(what).append(" extra ").append(extra);
            if (this.controllerListener != null) {
                this.controllerListener.onError("onError - what " + what + " extra " + extra);
            }
            // -2 does not last: reset sets 1, and stop sets 0 and resets again, so the view ends
            // in state 1 with its source kept. Errors below state 2 are swallowed, and the method
            // returns true on every path.
            this.state = -2;
            reset();
            if (this.errorListener != null) {
                this.errorListener.onError(player, what, extra);
            }
            stop();
        }
        return true;
    }

    // IMediaPlayerUC.OnInfoListener
    @Override
    public boolean onInfo(IMediaPlayerUC player, int what, int extra) {
        // Returns true whether or not an external info listener is set.
        if (this.infoListener != null) {
            this.infoListener.onInfo(player, what, extra);
        }
        return true;
    }

    // IMediaPlayerUC.OnPreparedListener
    @Override
    public void onPrepared(IMediaPlayerUC mediaPlayer2) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // 把准备好的mediaPlayer赋值,并切换状态为PREPARED(3)
        if (this.state >= 2) {
            // Callbacks in a state below 2 are ignored, for example one arriving after stop has
            // reset the state to 1.
            this.mediaPlayer = mediaPlayer2;
            this.state = 3;
            this.lastPosition = this.savedPosition;
            // hasPrepared is true when the player prepares again without a reset in between. In
            // that case the saved position is restored, and setup and listeners are skipped.
            if (this.hasPrepared) {
                // 调用了seekTo方法
                if (!this.videoInfo.isLive() && this.savedPosition != 0) {
                    new StringBuilder("on video Prepared, seek to saved position: ").append(this.savedPosition);
                    seekTo(this.savedPosition);
                }
                // 处理显示Poster
                if (this.videoInfo.hasUnknownSize() && this.poster != null) {
                    ViewUtils.show(this.poster);
                } else if (this.poster != null) {
                    ViewUtils.hide(this.poster);
                }
            } else {
                this.hasPrepared = true;
                this.videoInfo.update(mediaPlayer2);
                this.videoInfo.duration = this.videoView.getDuration();
                new StringBuilder("onPrepared, videoInfo: ").append(this.videoInfo);
                // Info counts as missing if any of the three values is 0. For example, duration
                // 120000 with width 0 keeps the poll retrying.
                this.videoInfoMissing = this.videoInfo.duration == 0 || this.videoInfo.width == 0
                        || this.videoInfo.height == 0;
                if (!this.videoInfo.hasUnknownSize() && this.poster != null) {
                    ViewUtils.hide(this.poster);
                }
                // All three capabilities are forced on, whatever update set.
                this.videoInfo.canPause = true;
                this.videoInfo.canSeekBack = true;
                this.videoInfo.canSeekForward = true;
                if (this.controllerListener != null) {
                    this.controllerListener.onPrepared(this.videoInfo.duration, this.videoInfo.width,
                            this.videoInfo.height);
                }
                // A pause requested while preparing is applied now: the mode returns to 1, the
                // player pauses and the poll is not started. Otherwise the poll starts in 250 ms.
                if (this.pendingMode == 2) {
                    this.pendingMode = 1;
                    this.videoView.pause();
                    this.started = false;
                } else {
                    this.handler.sendEmptyMessageDelayed(11, 250);
                }
                if (this.preparedListener != null) {
                    this.preparedListener.onPrepared(mediaPlayer2);
                }
            }
        }
    }

    // IMediaPlayerUC.OnSeekCompleteListener
    @Override
    public void onSeekComplete(IMediaPlayerUC what) {
        if (this.seekCompleteListener != null) {
            this.seekCompleteListener.onSeekComplete(what);
        }
    }

    // 根据视图状态调整布局参数与可见性; 尺寸变化时延迟重新布局
    @Override
    public void onVideoViewChange(IVideoView.VideoViewState state2) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (IVideoView.VideoViewState.S_SHOW_NORMAL == state2) {
            if (this.layoutParams != null) {
                // -1 restores the width and height that the container constructor used.
                this.layoutParams.width = -1;
                this.layoutParams.height = -1;
            }
            if (this.viewVisibility != 0) {
                this.viewVisibility = 0;
                this.videoView.setVisibilityState(this.viewVisibility);
            }
        } else if (IVideoView.VideoViewState.S_SHOW_MINI == state2) {
            // Mini mode shrinks the layout to 2 by 1 and reports visibility 8 to the video view.
            // viewVisibility is left unchanged.
            if (this.layoutParams != null) {
                this.layoutParams.width = 2;
                this.layoutParams.height = 1;
            }
            this.videoView.reportVisibility(8);
            this.videoView.reportVisibility(8);
        } else if (IVideoView.VideoViewState.S_SHOW_HIDE == state2) {
            // The position is saved so that a repeated onPrepared can seek back. A value of 0 or
            // less falls back to lastPosition, for example 0 with lastPosition 5000 saves 5000.
            if (this.state == 3 && !this.videoInfo.isLive()) {
                int position = this.videoView.getCurrentPosition();
                this.savedPosition = position <= 0 ? this.lastPosition : position;
                new StringBuilder("on VideoView hide, save current position: ").append(this.savedPosition);
            }
            if (this.viewVisibility != 8) {
                this.viewVisibility = 8;
                this.videoView.setVisibilityState(this.viewVisibility);
            }
        } else if (IVideoView.VideoViewState.S_SIZE_CHANGE == state2) {
            // Clearing pending 21 messages first means that rapid size changes leave only the last
            // pair: topMargin -1 at 300 ms, then 0 at 600 ms, both with leftMargin 0.
            this.handler.removeMessages(21);
            this.handler.sendMessageDelayed(this.handler.obtainMessage(21, 0, -1), 300);
            this.handler.sendMessageDelayed(this.handler.obtainMessage(21, 0, 0), 600);
        }
    }

    @Override
    public void pause() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Does nothing unless start actually issued playback.
        if (this.started) {
            if (this.state == 3 && !this.videoInfo.isLive()) {
                int position = this.videoView.getCurrentPosition();
                this.savedPosition = position <= 0 ? this.lastPosition : position;
                this.lastPosition = this.savedPosition;
                new StringBuilder("save current position ")
                        .append(DeviceInfo2.formatTime(this.savedPosition));
            }
            // While preparing, only the request is recorded, and onPrepared pauses once the player
            // is ready.
            if (this.state == 2) {
                this.pendingMode = 2;
            } else if (isPlaying()) {
                this.videoView.pause();
                this.started = false;
                if (this.controllerListener != null) {
                    this.controllerListener.onPause();
                }
                // Stops the poll. start in state 3 posts it again.
                this.handler.removeMessages(11);
            }
        }
    }

    @Override
    public void resume() {
        this.videoView.resume();
    }

    @Override
    public void seekTo(int msec) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Both positions are updated even when the seek is refused outside state 3, so the poll
        // and a repeated onPrepared see the new target.
        this.savedPosition = msec;
        this.lastPosition = msec;
        if (this.state == 3) {
            this.videoView.seekTo(msec);
            if (this.controllerListener != null) {
                this.controllerListener.onSeekTo(msec);
            }
            return;
        }
        new StringBuilder("want to seek to ").append(msec)
                .append(" error. current state is : ")
                .append(stateName(this.state))
                .append(",  can't do seek.");
    }

    @Override
    public void setAudioManager(IAudioManagerEx audioAudioManager) {
        this.audioManager = audioAudioManager;
    }

    @Override
    public void setMediaControllerListener(IMediaControllerListener controllerListener2) {
        this.controllerListener = controllerListener2;
    }

    @Override
    public void setOnBufferingUpdateListener(IMediaPlayerUC.OnBufferingUpdateListener listener) {
        this.bufferingUpdateListener = listener;
    }

    @Override
    public void setOnCompletionListener(IMediaPlayerUC.OnCompletionListener listener) {
        this.completionListener = listener;
    }

    @Override
    public void setOnDurationUpdateListener(IMediaPlayerUC.OnDurationUpdateListener listener) {
        this.durationUpdateListener = listener;
    }

    @Override
    public void setOnErrorListener(IMediaPlayerUC.OnErrorListener listener) {
        this.errorListener = listener;
    }

    @Override
    public void setOnInfoListener(IMediaPlayerUC.OnInfoListener listener) {
        this.infoListener = listener;
    }

    @Override
    public void setOnPreparedListener(IMediaPlayerUC.OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(IMediaPlayerUC.OnSeekCompleteListener listener) {
        this.seekCompleteListener = listener;
    }

    @Override
    public void setOnVideoUrlSettedListener(IVideoView.OnVideoUrlSettedListener listener) {
        this.videoView.setOnVideoUrlSettedListener(listener);
    }

    @Override
    public void setPoster(IVideoView.Poster poster2) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (this.poster == null) {
            Log.e("VideoView.Media", "set Poster error : PosterView is null.");
            return;
        }
        poster2.draw(this.poster);
        // The poster is shown only before state 3. Once prepared, it is redrawn but its visibility
        // is left unchanged.
        if (this.state < 3) {
            new StringBuilder("current state is: ").append(stateName(this.state))
                    .append(", set PosterView be visible.");
            ViewUtils.show(this.poster);
        }
    }

    /**
     * Title and page URL passed here are ignored. MediaSource receives them from setVideoPath and
     * setVideoURI instead.
     */
    @Override
    public void setTitleAndPageUrl(String title, String url) {
        // do nothing
    }

    @Override
    public void setVideoPath(String path, String pageUrl) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        Map map = null;
        // An invalid or null pageUrl makes new URL throw. The exception is swallowed and the
        // source loads without headers.
        try {
            URL url = new URL(pageUrl);
            // 若u3_video_blockvideorefer对该host可访问, 则把页面地址作为Referer请求头
            if (1 == GlobalSettings.getInstance().isResourceAccessible("u3_video_blockvideorefer", url.getHost())) {
                HashMap headPair = new HashMap();
                headPair.put("Referer", pageUrl);
                map = headPair;
            }
        } catch (Exception e) {
        }
        load(new MediaSource(this, pageUrl, path, map));
    }

    @Override
    public void setVideoURI(Uri uri, Uri uri1, String lab) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Both Uris must be non-null because toString is called on each. lab becomes the title,
        // and no page URL is kept.
        String videoUrl = uri.toString();
        uri1.toString();
        load(new MediaSource(this, videoUrl, lab));
    }

    @Override
    public void setVideoURI(String url, Map<String, String> headers) {
        load(new MediaSource(this, url, headers));
    }

    @Override
    public void start() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        new StringBuilder("request start, current state is ").append(stateName(this.state));
        // Without a loaded source, start does nothing, not even requesting focus.
        if (this.source != null) {
            if (this.audioManager != null) {
                // Each call creates a new focus listener and passes it to both the audio and the
                // phone focus request.
                this.audioFocusListener = new AudioFocusListener(this);
                this.audioManager.requestAudioFocus(this.audioFocusListener);
                this.audioManager.requestPhoneFocus(this.audioFocusListener);
            }

            this.videoView.setVisibilityState(this.viewVisibility);

            // First start after a load: the URL goes to the player with either headers or the page
            // URL, and the state becomes preparing.
            if (this.state == 1) {
                this.pendingMode = 1;
                this.state = 2; // 赋状态值就是表示，准备状态正准备播放
                new StringBuilder("set media URL for videoview: ")
                        .append(this.source.videoUrl);
                // 播放用了videoView的setVideoUrlWithHeaders或者setVideoUrl
                // 然后调用了videoview的startPlayback
                if (this.source.headers != null) {
                    this.videoView.setVideoUrlWithHeaders(this.source.videoUrl, this.source.headers);
                } else {
                    this.videoView.setVideoUrl(this.source.videoUrl, this.source.pageUrl);
                }
                this.videoView.startPlayback();
                this.started = true;
            } else if (this.state == 2) {
                this.pendingMode = 1;
                new StringBuilder("current state is ").append(stateName(this.state))
                        .append("do nothing.");
            } else if (this.state == 3) {
                this.pendingMode = 1;
                this.handler.sendEmptyMessageDelayed(11, 250);
                this.videoView.startPlayback();
                this.started = true;
            }
            // onStart also fires when started was already true, for example on a second start
            // while preparing.
            if (this.started && this.controllerListener != null) {
                this.controllerListener.onStart();
            }
        }
    }

    @Override
    public void stop() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // State 0 does not last, because reset at the end sets 1. A later start then reissues the
        // source URL.
        this.state = 0;
        new StringBuilder("stop playing. current state is : ").append(stateName(this.state));
        if (this.controllerListener != null) {
            this.controllerListener.onPause();
        }
        // 调用VideoViewBusiness的stopPlayback方法
        this.videoView.stopPlayback();
        this.started = false;
        reset();
    }

    @Override
    public void suspend() {
        this.videoView.suspend();
    }
}
