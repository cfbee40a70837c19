/*
 * Java side of a native audio element. Native code calls play, pause, seek, setDataSource, stop
 * and teardown, which post commands to an AudioEventHandler on one worker thread shared by all
 * instances, and that handler drives a MediaPlayer. MediaPlayer callbacks and polled positions are
 * posted to a NativeEventHandler, which calls the native methods with nativeId. state is an int
 * ladder compared with < and >=, so PLAYING, ENDED, PAUSED and SUSPENDED all count as at least
 * PREPARED. A play or seek requested before prepare is held in pendingPlay or pendingSeek and
 * applied in onPrepared. teardown zeroes nativeId, which makes both handlers skip native calls,
 * and then releases the player.
 */
package com.uc.mediaplayer;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.MediaPlayer.OnSeekCompleteListener;
import android.net.Uri;
import android.os.HandlerThread;
import android.util.Log;

import com.uc.media.interfaces.IAudioManagerEx.OnAudioFocusChangeListener;
import com.uc.webkit.CookieManager;
import com.uc.webkit.WebViewCore;
import com.uc.webkit.WebViewEx;
import com.uc.webview.export.annotations.Jni;
import com.uc.webview.network.NetworkConfig;
import com.uc.webview.utils.DeviceInfo2;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class HTML5Audio implements OnBufferingUpdateListener, OnCompletionListener, OnErrorListener, OnPreparedListener, OnSeekCompleteListener, OnAudioFocusChangeListener {
    private static String TAG = "HTML5Audio";
    /**
     * Created by the first instance, named after that instance's log tag, and then reused by every
     * later instance.
     */
    private static HandlerThread workerThread;
    private String                sourceUrl;
    private Context               context;
    private WebViewEx             webView;
    /**
     * The position reported to native code. During a seek it holds the requested target rather
     * than the player's position.
     */
    int lastPosition = 0;
    long               seekTimestamp = 0;
    /**
     * The time the last seek finished, which starts a 200 ms grace period. 0 means polled
     * positions are used directly.
     */
    long               positionTimestamp = 0;

    int nativeId;
    NativeEventHandler nativeHandler;
    AudioEventHandler  playerHandler;
    
    private static int instanceCount = 0;
    /**
     * Each instance gets its own numbered tag, for example HTML5Audio1 for the first one created.
     */
    private String logTag = TAG + ++instanceCount;

    final static int  POSITION_REFRESH_TIME     = 900;
    /**
     * 900 / 4.5 gives 200 ms.
     */
    final static long POSITION_GAP_MSEC = (long)(POSITION_REFRESH_TIME/4.5f);
    /**
     * Codes for nativeHandler messages. The PLAYER_MSG_* and focus codes go to playerHandler,
     * which is a separate queue, so the shared value 1 does not clash.
     */
    final static int  PLAYER_ON_BUFFERING_UPDATE = 1;
    final static int  PLAYER_ON_COMPLETION      = 2;
    final static int  PLAYER_ON_GET_DURATION    = 3;
    final static int  PLAYER_ON_PAUSE           = 4;
    final static int  PLAYER_ON_ERROR           = 5;
    final static int  PLAYER_ON_TIME_UPDATE     = 6;

    int                        state  = STATE_IDLE;
    private static int STATE_IDLE      = 0;
    private static int STATE_PREPARING = 1;
    static int         STATE_PREPARED     = 2;
    static int         STATE_PLAYING      = 4;
    static int         STATE_ENDED        = 5;
    static int         STATE_PAUSED       = 6;
    static int         STATE_SUSPENDED    = 7;
    private static int STATE_INVALID   = -2;
    static int         STATE_ERROR     = -1;

    final static int PLAYER_MSG_UPDATE_POSITION            = 100;
    final static int PLAYER_MSG_PLAYER_INITED              = 111;
    final static int PLAYER_MSG_SET_DATA_SOURCE            = 112;
    final static int PLAYER_MSG_PLAY                       = 113;
    final static int PLAYER_MSG_PAUSE                      = 114;
    final static int PLAYER_MSG_SEEK                       = 115;
    final static int PLAYER_MSG_RESET_PLAYER               = 116;
    final static int PLAYER_MSG_RELEASE_PLAYER             = 117;
    /**
     * These match the raw values passed to OnAudioFocusChange, which posts the value unchanged as
     * the message code.
     */
    final static int AUDIOFOCUS_LOSS_ID                    = -1;
    final static int AUDIOFOCUS_GAIN_ID                    = 1;
    boolean pendingPlay = false;

    boolean playAfterEnd = false;
    boolean ending = false;
    MediaPlayer mediaPlayer;

    /**
     * Must be called with a WebViewCore whose web view is a WebViewEx, given the cast. Posting
     * PLAYER_MSG_PLAYER_INITED makes the worker create and wire up the MediaPlayer, so no player
     * exists until that message runs.
     */
    @Jni
    public HTML5Audio(WebViewCore webViewCore, int nativePtr) {
        nativeId = nativePtr;
        context = webViewCore.getContext();
        webView = (WebViewEx)webViewCore.getWebView();
        seeking = false;
        nativeHandler = new NativeEventHandler(this);
        if (workerThread == null) {
            workerThread = new HandlerThread(logTag);
            workerThread.start();
        }
        playerHandler = new AudioEventHandler(workerThread.getLooper(), this);
        playerHandler.sendEmptyMessage(PLAYER_MSG_PLAYER_INITED);
    }

    @Override
    public void OnAudioFocusChange(int focusChanged) {
        playerHandler.sendEmptyMessage(focusChanged);
    }

    @Override
    public boolean isVideo() {
        return true;
    }

    @Override
    protected void finalize() {
    }

    /**
     * Runs on the calling thread and only schedules work on the worker.
     */
    @Jni
    private void seek(int position) {
        new StringBuilder("want to seek to ").append(DeviceInfo2.formatTime(position));
        lastPosition = position;
        // ending is true only while NativeEventHandler is inside nativeOnEnded. A seek to 0 made
        // during that call marks a replay instead of seeking: native is then asked to play, and
        // startPlayback seeks to 0 and restarts.
        if (ending && state == STATE_ENDED && position == 0) {
            playAfterEnd = true;
        } else if (state < STATE_PREPARED) {
            pendingSeek = position;
        } else {
            // The actual seek is delayed so that rapid seek requests collapse into one.
            playerHandler.removeMessages(PLAYER_MSG_SEEK);
            // Each request replaces the queued one. The delay is 300 ms for the first request and
            // 900 ms while a seek is already in progress. For example, requests at t=0 and t=100
            // leave one seek, due at t=1000, to lastPosition.
            playerHandler.sendMessageDelayed(playerHandler.obtainMessage(PLAYER_MSG_SEEK, lastPosition, 0), seeking ? POSITION_REFRESH_TIME : 300L);
            seeking = true;
            seekTimestamp = System.currentTimeMillis();
            nativeHandler.obtainMessage(PLAYER_ON_TIME_UPDATE, position, 0).sendToTarget();
        } 
    }

    /**
     * Runs on the worker thread. Any exception, including one from a missing player, is caught and
     * dropped, and seekTimestamp is updated either way.
     */
    void seekTo(int msec) {
        new StringBuilder("seek to ").append(DeviceInfo2.formatTime(msec));
        try {
            seekTimestamp = System.currentTimeMillis();
            mediaPlayer.seekTo(msec);
        } catch(Exception e) {
            new StringBuilder("seekTo exception: ").append(e);
        }

    }

    /**
     * Removes queued seeks and polls from the worker queue and undelivered time updates from the
     * native queue.
     */
    final void cancelPendingMessages() {
        playerHandler.removeMessages(PLAYER_MSG_SEEK);
        playerHandler.removeMessages(PLAYER_MSG_UPDATE_POSITION);
        nativeHandler.removeMessages(PLAYER_ON_TIME_UPDATE);
    }

    final native void nativeOnBuffering(int percentage, int nativeId);

    final native void nativeOnEnded(int nativeId);

    final native void nativeOnError(int nativeId);

    final native void nativeOnPause(int nativeId);

    final native void nativeOnPrepared(int duration, int videoWidth, int videoHeight, int nativeId);

    final native void nativeOnRequestPlay(int nativeId);

    final native void nativeOnTimeupdate(int position, int nativeId);

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        nativeHandler.obtainMessage(PLAYER_ON_BUFFERING_UPDATE, percent, 0).sendToTarget();
    }

    @Jni
    private void pause() {
        playerHandler.sendEmptyMessage(PLAYER_MSG_PAUSE);
    }

    @Jni
    private void play() {
        playerHandler.sendEmptyMessage(PLAYER_MSG_PLAY);
    }

    /**
     * Runs on the worker thread. If the shouldReloadUnprepared switch is on, a player in ERROR,
     * IDLE or PREPARING is reloaded from sourceUrl. If it is off, only ERROR and IDLE are
     * reloaded, and PREPARING just waits. Either way pendingPlay makes onPrepared call this method
     * again. Playback starts only if audio focus is granted; if it is denied, state is left as it
     * was.
     */
    final void startPlayback() {
        if (state == STATE_ENDED && playAfterEnd) {
            seekTo(0);
            mediaPlayer.start();
            state = STATE_PLAYING;
        } else {
            if (NetworkConfig.getInstance().shouldReloadUnprepared()) {
                if ((state >= STATE_ERROR) && (state < STATE_PREPARED) && (sourceUrl != null)) {
                    resetPlayer();
                    loadResource(sourceUrl);
                    pendingPlay = true;
                }
            } else {
                if ((state >= STATE_ERROR) && (state < STATE_PREPARING) && (sourceUrl != null)) {
                    resetPlayer();
                    loadResource(sourceUrl);
                    pendingPlay = true;
                } else if (state < STATE_PREPARED) {
                    pendingPlay = true;
                }
            }

            if ((state >= STATE_PREPARED) && (state != STATE_PLAYING)) {
                if (webView.getAudioFocusManager().requestAudioFocus(this) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    // Runs a queued seek at once, so playback starts from lastPosition instead of
                    // the old position.
                    if (playerHandler.hasMessages(PLAYER_MSG_SEEK)) {
                        playerHandler.removeMessages(PLAYER_MSG_SEEK);
                        seekTo(lastPosition);
                    }
                    mediaPlayer.start();
                    state = STATE_PLAYING;
                }
            }
        }
        // A replay request is used up by any call, whether or not playback started.
        playAfterEnd = false;
        // Restarts polling only when playback actually began, so the first position is reported
        // 900 ms later.
        if (state == STATE_PLAYING) {
            playerHandler.sendEmptyMessageDelayed(PLAYER_MSG_UPDATE_POSITION, POSITION_REFRESH_TIME);
        }
    }

    @Jni
    private void setDataSource(String url) {
        // Called from native code. Any load still queued is removed, so only the latest URL
        // reaches loadResource.
        cancelPendingMessages();

        playerHandler.removeMessages(PLAYER_MSG_SET_DATA_SOURCE);
        playerHandler.obtainMessage(PLAYER_MSG_SET_DATA_SOURCE, url).sendToTarget();
        pendingSeek = 0;
    }

    @Jni
    private void stop() {
        playerHandler.sendEmptyMessage(PLAYER_MSG_RESET_PLAYER);
    }

    /**
     * nativeId is zeroed first so that both handlers stop calling native code and resetPlayer will
     * no longer create a player. The release itself runs on the worker.
     */
    @Jni
    private void teardown() {
        nativeId = 0;
        cancelPendingMessages();

        playerHandler.sendEmptyMessage(PLAYER_MSG_RELEASE_PLAYER);
    }

    /**
     * An existing player is reused through reset() and gets its listeners set again. A new player
     * is created only while nativeId is non-zero, so after teardown mediaPlayer can stay null and
     * loadResource then skips loading.
     */
    final void resetPlayer() {
        cancelPendingMessages();
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        if (nativeId != 0) {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnSeekCompleteListener(this);
        }
        state = STATE_IDLE;
        seeking = false;
    }

    // Looks up setDataSource(Context, Uri, Map) so that request headers can be passed when available.
    private static Method lookupSetDataSourceMethod() {
        // getMethod throws when the overload is absent. The resulting null makes loadResource fall
        // back to setDataSource(String), which sends no cookies.
        Method method = null;
        try {
            Class<?>[] parameterTypes = new Class[3];
            parameterTypes[0] = Context.class;
            parameterTypes[1] = Uri.class;
            parameterTypes[2] = Map.class;
            Method method2 = MediaPlayer.class.getMethod("setDataSource", parameterTypes);
            method = method2;
        } catch (Exception e) {}
        return method;
    }

    /**
     * Looked up once, when the class is initialized.
     */
    private static Method setDataSourceMethod = lookupSetDataSourceMethod();

    /**
     * sourceUrl is stored before anything can fail, so startPlayback can retry the URL later. A
     * player not in IDLE is reset first. With the header-taking overload, the URL's cookies are
     * sent as a Cookie header. prepareAsync leads to onPrepared. On failure, the URL is cut to 128
     * characters plus "..." in the log, and the player is reset to IDLE.
     */
    void loadResource(String url) {
        sourceUrl = url;
        try {
            if (state != STATE_IDLE) {
                resetPlayer();
            }
            if (mediaPlayer != null) {
                Uri parse = Uri.parse(sourceUrl);
                if (setDataSourceMethod != null) {
                    HashMap headers = new HashMap();
                    String cookieStr = CookieManager.getInstance().getCookie(url);
                    if (cookieStr != null) {
                        headers.put("Cookie", cookieStr);
                    }
                    webView.getPerfMonitor().beginTiming("H5A_sDS", parse.getHost());
                    setDataSourceMethod.invoke(mediaPlayer, new Object[]{context, parse, headers});
                    webView.getPerfMonitor().endTiming();
                } else {
                    webView.getPerfMonitor().beginTiming("H5A_sDS", parse.getHost());
                    mediaPlayer.setDataSource(sourceUrl);
                    webView.getPerfMonitor().endTiming();
                }
                state = STATE_PREPARING;
                mediaPlayer.prepareAsync();
            }
        } catch (Exception e) {
            if (url.length() > 128) {
                url = url.substring(0, 128) + "...";
            }
            Log.e(logTag, "couldn't load the resource: " + url + " exc: " + e);
            resetPlayer();
        }
    }
    
    /**
     * 0 means no seek is waiting for prepare.
     */
    private int pendingSeek = 0;
    /**
     * True from a seek request until onSeekComplete arrives with no newer seek queued, or until
     * the 10 s timeout in the position poll.
     */
    boolean seeking = false;

    final void finishSeek() {
        if (seeking) {
            seeking        = false;
            positionTimestamp        = System.currentTimeMillis();
        }
    }

    /**
     * If a newer seek is already queued, the completion of an earlier one does not end the seeking
     * state.
     */
    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (!playerHandler.hasMessages(PLAYER_MSG_SEEK)) {
            finishSeek();
        }
    }

    /**
     * state is set first so that startPlayback passes its PREPARED check, and a pending seek is
     * applied before playback starts. If startPlayback also posted a poll, two can be pending, but
     * the first one to run removes the other. The duration reaches native code with width and
     * height 0.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        state = STATE_PREPARED;
        if (pendingSeek != 0) {
            seekTo(pendingSeek);
            pendingSeek = 0;
        }
        if (pendingPlay) {
            pendingPlay = false;
            startPlayback();
        }
        playerHandler.sendEmptyMessageDelayed(PLAYER_MSG_UPDATE_POSITION, POSITION_REFRESH_TIME);
        nativeHandler.obtainMessage(PLAYER_ON_GET_DURATION, mp.getDuration(), 0).sendToTarget();
    }

    /**
     * Native code is told through its own handler, where the state becomes ENDED. Polling stops
     * here.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        nativeHandler.sendEmptyMessage(PLAYER_ON_COMPLETION);
        playerHandler.removeMessages(PLAYER_MSG_UPDATE_POSITION);
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null ? mediaPlayer.isPlaying() : false;
    }

    /**
     * resetPlayer already leaves state at IDLE, so a later play reloads from sourceUrl. Returning
     * true marks the error as handled, so MediaPlayer does not follow it with onCompletion.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        new StringBuilder("onError, what = ").append(what).append(" extra = ").append(extra);
        state = STATE_ERROR;
        resetPlayer();
        state = STATE_IDLE;
        nativeHandler.sendEmptyMessage(PLAYER_ON_ERROR);
        return true;
    }
}
