/*
 * Adapts the Apollo VideoView and its SmartMediaPlayer to IVideoViewUC, so callers drive playback
 * and Apollo settings through one wrapper and get callbacks typed as IMediaPlayerUC. Each
 * setOn…Listener call stores the caller's listener and registers this object with the view only
 * while that listener is non-null. The player's callbacks then wrap the SmartMediaPlayer with
 * PlayerUcAdapter and forward it. The player handed to onPrepared is kept for frame capture until
 * release or stopPlayback clears it. Setting a source and releasing post messages to the shared
 * VideoInfoLogger handler, and statistic maps from the view leave through upload.
 */
package com.uc.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.UCMobile.Apollo.Apollo;
import com.UCMobile.Apollo.IVideoStatistic;
import com.UCMobile.Apollo.SmartMediaPlayer;
import com.UCMobile.Apollo.VideoView;
import com.pnf.dex2jar0;
import com.uc.media.interfaces.IMediaPlayerUC;
import com.uc.media.interfaces.IVideoViewUC;
import com.uc.media.interfaces.PlayerType;
import com.uc.webview.browser.interfaces.ICoreStat;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class ApolloVideoPlayer implements SmartMediaPlayer.OnBufferingUpdateListener, SmartMediaPlayer.OnCompletionListener, SmartMediaPlayer.OnErrorListener, SmartMediaPlayer.OnInfoListener, SmartMediaPlayer.OnPreloadListener, SmartMediaPlayer.OnPreparedListener, IVideoViewUC, IVideoStatistic {
    /**
     * Created by the first constructor call and shared by every later instance; the contexts of
     * later constructions are not used for it.
     */
    private static VideoInfoLogger messageHandler = null;
    private static Method setVideoUriMethod = findSetVideoUriMethod();
    IMediaPlayerUC.OnBufferingUpdateListener bufferingUpdateListener;
    IMediaPlayerUC.OnCompletionListener completionListener;
    IMediaPlayerUC.OnErrorListener errorListener;
    IMediaPlayerUC.OnInfoListener infoListener;
    /**
     * Last buffering percent forwarded; it starts at 0, so a first report of 0 is dropped as a
     * repeat.
     */
    private int lastBufferPercent = 0;
    IMediaPlayerUC.OnPreloadListener preloadListener;
    IMediaPlayerUC.OnPreparedListener preparedListener;
    /**
     * Set in onPrepared and cleared by release and stopPlayback; while null, getCurrentVideoFrame
     * returns null.
     */
    private SmartMediaPlayer player = null;
    VideoView videoView;

    public ApolloVideoPlayer(Context context) {
        if (messageHandler == null) {
            messageHandler = new VideoInfoLogger(context);
        }
        // The overrides only call super, so drawing and resizing behave exactly as in the Apollo
        // VideoView.
        this.videoView = new VideoView(context) {
            protected final void onDraw(Canvas canvas) {
                super.onDraw(canvas);
            }

            protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
                super.onSizeChanged(w, h, oldw, oldh);
            }
        };
        // getType reads this back: R2_PLAYER maps to APOLLO and any other type to SYSTEM.
        this.videoView.setPlayerType(SmartMediaPlayer.PlayerType.R2_PLAYER);
        // Registers this object as the view's IVideoStatistic helper, whose upload method is at
        // the end of this class.
        this.videoView.setStatisticHelper(this);
        this.videoView.setExternalValueListener(new ExternalValueListener());
    }

    private static Method findSetVideoUriMethod() {
        try {
            return VideoView.class.getMethod("setVideoURI", Uri.class, Map.class);
        } catch (Exception e) {
            return null;
        }
    }

    public final void setInitPlaybackTime(int position) {
        if (this.videoView != null) {
            this.videoView.setInitPlaybackTime(position);
        }
    }

    public final int getBufferPercentage() {
        return this.videoView.getBufferPercentage();
    }

    public final Context getContext() {
        return this.videoView.getContext();
    }

    public final int getCurrentPosition() {
        return this.videoView.getCurrentPosition();
    }

    /**
     * Returns null before the first onPrepared, after release or stopPlayback, or when
     * getCurrentFrame throws.
     */
    public final Bitmap getCurrentVideoFrame() {
        if (this.player == null) {
            return null;
        }
        try {
            return this.player.getCurrentFrame();
        } catch (Exception e) {
            return null;
        }
    }

    public final int getDuration() {
        return this.videoView.getDuration();
    }

    public final PlayerType getType() {
        dex2jar0.mark(dex2jar0.isEnabled() ? 1 : 0);
        return this.videoView.getPlayerType() == SmartMediaPlayer.PlayerType.R2_PLAYER ? PlayerType.APOLLO : PlayerType.SYSTEM;
    }

    public final View getView() {
        return this.videoView;
    }

    public final boolean isPlaying() {
        return this.videoView.isPlaying();
    }

    public final void lock() {
    }

    public final void onBufferingUpdate(SmartMediaPlayer smartMediaPlayer, int percent) {
        dex2jar0.mark(dex2jar0.isEnabled() ? 1 : 0);
        // Forwards only non-negative percents that differ from the last one sent: reports 40, 40,
        // -1, 55 forward 40 and then 55.
        if (this.bufferingUpdateListener != null && percent >= 0 && this.lastBufferPercent != percent) {
            this.lastBufferPercent = percent;
            this.bufferingUpdateListener.onBufferingUpdate(PlayerUcAdapter.wrapApolloPlayer(smartMediaPlayer), percent);
        }
    }

    public final void onCompletion(SmartMediaPlayer smartMediaPlayer) {
        dex2jar0.mark(dex2jar0.isEnabled() ? 1 : 0);
        if (this.completionListener != null) {
            this.completionListener.onCompletion(PlayerUcAdapter.wrapApolloPlayer(smartMediaPlayer));
        }
    }

    public final boolean onError(SmartMediaPlayer smartMediaPlayer, int category, int i) {
        dex2jar0.mark(dex2jar0.isEnabled() ? 1 : 0);
        // Returns the listener's verdict, or false when none is set.
        if (this.errorListener == null) {
            return false;
        }
        return this.errorListener.onError(PlayerUcAdapter.wrapApolloPlayer(smartMediaPlayer), category, i);
    }

    public final boolean onInfo(SmartMediaPlayer smartMediaPlayer, int category, int i) {
        dex2jar0.mark(dex2jar0.isEnabled() ? 1 : 0);
        IMediaPlayerUC mediaPlayer = PlayerUcAdapter.wrapApolloPlayer(smartMediaPlayer);
        // info 901 reports its value in bytes; listeners get kilobytes
        if (901 == category) {
            // Integer division truncates: 1500 becomes 1 and 2048 becomes 2.
            i /= 1024;
        }
        // There is no null check here; on the path from the view this holds because
        // setOnInfoListener registers this object only while infoListener is non-null.
        return this.infoListener.onInfo(mediaPlayer, category, i);
    }

    public final void onPreloadFinish(SmartMediaPlayer smartMediaPlayer) {
        dex2jar0.mark(dex2jar0.isEnabled() ? 1 : 0);
        if (this.preloadListener != null) {
            this.preloadListener.onPreloadFinish(PlayerUcAdapter.wrapApolloPlayer(smartMediaPlayer));
        }
    }

    public final void onPrepared(SmartMediaPlayer smartMediaPlayer) {
        dex2jar0.mark(dex2jar0.isEnabled() ? 1 : 0);
        // The player is stored before the listener runs, so a listener that calls
        // getCurrentVideoFrame inside onPrepared already finds it.
        this.player = smartMediaPlayer;
        if (this.preparedListener != null) {
            this.preparedListener.onPrepared(PlayerUcAdapter.wrapApolloPlayer(smartMediaPlayer));
        }
    }

    public final void pause() {
        this.videoView.pause();
    }

    public final boolean preload(String url, String headers) {
        return this.videoView.preload(url, headers);
    }

    /**
     * Clears the frame source first, passes the flag through to the view unchanged, then posts
     * message 101 to the logger handler.
     */
    public final void release(boolean z) {
        dex2jar0.mark(dex2jar0.isEnabled() ? 1 : 0);
        this.player = null;
        this.videoView.release(z);
        VideoInfoLogger.getHandler().sendMessage(VideoInfoLogger.getHandler().obtainMessage(101));
    }

    public final int removePlayerAllSettings() {
        return this.videoView.removeAllApolloSetting();
    }

    public final int removePlayerSettings(String key) {
        return this.videoView.removeApolloSetting(key);
    }

    public final void requestFocus() {
        this.videoView.requestFocus();
    }

    public final void resume() {
        this.videoView.resume();
    }

    public final void seekTo(int position) {
        this.videoView.seekTo(position);
    }

    /**
     * Ignored: nothing is stored or forwarded.
     */
    public final void setBufferSize(int size) {
    }

    /**
     * All six listener setters follow the same pattern: keep the caller's listener, and hand the
     * view this object when it is non-null or null otherwise, which unregisters the bridge.
     */
    public final void setOnBufferingUpdateListener(IMediaPlayerUC.OnBufferingUpdateListener listener) {
        dex2jar0.mark(dex2jar0.isEnabled() ? 1 : 0);
        this.bufferingUpdateListener = listener;
        if (this.bufferingUpdateListener == null) {
            this.videoView.setOnBufferingUpdateListener(null);
        } else {
            this.videoView.setOnBufferingUpdateListener(this);
        }
    }

    public final void setOnCompletionListener(IMediaPlayerUC.OnCompletionListener listener) {
        dex2jar0.mark(dex2jar0.isEnabled() ? 1 : 0);
        this.completionListener = listener;
        if (this.completionListener == null) {
            this.videoView.setOnCompletionListener(null);
        } else {
            this.videoView.setOnCompletionListener(this);
        }
    }

    public final void setOnErrorListener(IMediaPlayerUC.OnErrorListener listener) {
        dex2jar0.mark(dex2jar0.isEnabled() ? 1 : 0);
        this.errorListener = listener;
        if (this.errorListener == null) {
            this.videoView.setOnErrorListener(null);
        } else {
            this.videoView.setOnErrorListener(this);
        }
    }

    public final void setOnInfoListener(IMediaPlayerUC.OnInfoListener listener) {
        dex2jar0.mark(dex2jar0.isEnabled() ? 1 : 0);
        this.infoListener = listener;
        if (this.infoListener == null) {
            this.videoView.setOnInfoListener(null);
        } else {
            this.videoView.setOnInfoListener(this);
        }
    }

    public final void setOnPreloadListener(IMediaPlayerUC.OnPreloadListener listener) {
        dex2jar0.mark(dex2jar0.isEnabled() ? 1 : 0);
        this.preloadListener = listener;
        if (this.preloadListener == null) {
            this.videoView.setOnPreloadListener(null);
        } else {
            this.videoView.setOnPreloadListener(this);
        }
    }

    public final void setOnPreparedListener(IMediaPlayerUC.OnPreparedListener listener) {
        dex2jar0.mark(dex2jar0.isEnabled() ? 1 : 0);
        this.preparedListener = listener;
        if (this.preparedListener == null) {
            this.videoView.setOnPreparedListener(null);
        } else {
            this.videoView.setOnPreparedListener(this);
        }
    }

    /**
     * Seek completion is never bridged; the listener is discarded.
     */
    public final void setOnSeekCompleteListener(IMediaPlayerUC.OnSeekCompleteListener listener) {
    }

    /**
     * A single key string goes to setApolloSettings, and its int result comes back unchanged.
     */
    public final int setPlayerSettings(String key) {
        return this.videoView.setApolloSettings(key);
    }

    public final int setPlayerSettings(String key, String value) {
        return this.videoView.setApolloSetting(key, value);
    }

    /**
     * Posts message 100 carrying url, startTime, soInfo and buildseq before handing the path on;
     * the logged url is the path passed through Uri.parse and back to a string, while the view
     * gets the raw path.
     */
    public final void setVideoPath(String path) {
        dex2jar0.mark(dex2jar0.isEnabled() ? 1 : 0);
        Message msg = VideoInfoLogger.getHandler().obtainMessage(100);
        // A new formatter on each call; startTime is local time to the second in this pattern.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        msg.getData().putString("url", Uri.parse(path).toString());
        msg.getData().putString("startTime", format.format(new Date()));
        // soInfo is three fields joined by '|': the literal APOLLO, the library version and the
        // child version.
        msg.getData().putString("soInfo", "APOLLO|" + Apollo.getVersion() + "|" + Apollo.getChildVer());
        msg.getData().putString("buildseq", Apollo.getBuildSeq());
        VideoInfoLogger.getHandler().sendMessage(msg);
        this.videoView.setVideoPath(path);
    }

    /**
     * Same logging as setVideoPath, but the logged url is the URI's own string.
     */
    public final void setVideoURI(Uri uri) {
        dex2jar0.mark(dex2jar0.isEnabled() ? 1 : 0);
        new StringBuilder("setVideoURI ").append(uri.toString());
        Message msg = VideoInfoLogger.getHandler().obtainMessage(100);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        msg.getData().putString("url", uri.toString());
        msg.getData().putString("startTime", format.format(new Date()));
        msg.getData().putString("soInfo", "APOLLO|" + Apollo.getVersion() + "|" + Apollo.getChildVer());
        msg.getData().putString("buildseq", Apollo.getBuildSeq());
        VideoInfoLogger.getHandler().sendMessage(msg);
        this.videoView.setVideoURI(uri);
    }

    /**
     * The headers go straight to the Apollo view's two-argument setVideoURI; the reflected
     * setVideoUriMethod plays no part here.
     */
    public final void setVideoURI(Uri uri, Map<String, String> headers) {
        dex2jar0.mark(dex2jar0.isEnabled() ? 1 : 0);
        new StringBuilder("setVideoURI ").append(uri.toString());
        Message msg = VideoInfoLogger.getHandler().obtainMessage(100);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        msg.getData().putString("url", uri.toString());
        msg.getData().putString("startTime", format.format(new Date()));
        msg.getData().putString("soInfo", "APOLLO|" + Apollo.getVersion() + "|" + Apollo.getChildVer());
        msg.getData().putString("buildseq", Apollo.getBuildSeq());
        VideoInfoLogger.getHandler().sendMessage(msg);
        this.videoView.setVideoURI(uri, headers);
    }

    public final void setVisibility(int visibility) {
        this.videoView.setVisibility(visibility);
    }

    public final void setWillNotDraw(boolean willNotDraw) {
        this.videoView.setWillNotDraw(willNotDraw);
    }

    /**
     * Does nothing for this view.
     */
    public final void setZOrderOnTop(boolean z) {
    }

    public final void start() {
        this.videoView.start();
    }

    /**
     * Clears the kept player as release does, but sends no logger message.
     */
    public final void stopPlayback() {
        this.player = null;
        this.videoView.stopPlayback();
    }

    public final void suspend() {
        this.videoView.suspend();
    }

    public final void unLock() {
    }

    /**
     * Settings reads, writes and removals all pass through to the view's Apollo setting calls and
     * return their results unchanged.
     */
    public final String getPlayerAllSettings() {
        return this.videoView.getAllApolloSetting();
    }

    public final String getPlayerDefaultSettings(String key) {
        return this.videoView.getDefaultApolloSetting(key);
    }

    public final String getPlayerSettings(String key) {
        return this.videoView.getApolloSetting(key);
    }

    /**
     * Returns false after logging when no CustomStat instance exists. Otherwise it adds ev_ac to
     * the caller's own map, uploads it as an EVENT under ct_video_core and returns true.
     */
    public final boolean upload(HashMap<String, String> statData) {
        dex2jar0.mark(dex2jar0.isEnabled() ? 1 : 0);
        ICoreStat.CustomStat instance = ICoreStat.CustomStat.getInstance();
        if (instance == null) {
            Log.e("Video", "upload statistic data to WA error : get CustomStat instance is null.");
            return false;
        }
        statData.put("ev_ac", "u3rockplayer");
        instance.uploadCoreVideoStatByWA(ICoreStat.CustomStat.WALogType.EVENT, "ct_video_core", statData);
        return true;
    }
}
