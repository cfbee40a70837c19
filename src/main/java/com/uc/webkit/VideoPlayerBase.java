/*
 * Base for inline and fullscreen video views, which all drive one static player, sPlayer, whose
 * state is kept in sPlayerState: -1 initial or error, 0 set up, 1 preparing, 2 prepared, 4 reset;
 * getPlayerState reports 3 while playing. setup chooses or rebuilds the shared player, and
 * attachProxy opens the media and wires listeners. onPrepared applies a saved seek and pauses
 * again if needed. play, pause and seekTo act on the player only once it is prepared and otherwise
 * store what was asked. A static timer posts time updates while playing.
 */
package com.uc.webkit;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;

import com.UCMobile.Apollo.SmartMediaPlayer;
import com.pnf.dex2jar0;
import com.uc.webview.camera.Frame;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class VideoPlayerBase implements SmartMediaPlayer.OnPreparedListener {
    protected static int[] sTextureNames = null;
    protected static SurfaceTexture sSurfaceTexture = null;
    protected static MediaPlayerInterface sPlayer = null;
    protected static int sPlayerState = -1;
    private static Timer sTimer = null;
    protected HTML5VideoViewProxy proxy;
    protected boolean inlineMode = false;
    protected boolean isPrepared = false;
    protected boolean isReleased = false;
    protected int layerId;
    protected int playFrom;
    protected Uri uri;
    protected boolean deferredStop;
    /**
     * Set when play is asked for before the player is prepared; pause clears it.
     */
    private boolean pendingPlay = false;
    private boolean readyFlag;
    protected int seekPosition;
    public boolean seekDone = false;
    private SeekThrottle seekThrottle = null;
    /**
     * When true, seeks on a prepared player go through SeekThrottle.
     */
    private boolean seekThrottled = true;
    private boolean startedFlag;
    private boolean wasPrepared;

    protected VideoPlayerBase() {
    }

    /**
     * Only one timer exists; a call while one is running drops its task. The task first fires
     * after 250 ms and then every 250 ms.
     */
    private static synchronized void startTimer(TimerTask timerTask) {
        if (sTimer == null) {
            sTimer = new Timer();
            sTimer.schedule(timerTask, 250, 250);
        }
    }

    /**
     * Non-inline: resets the player, sets the source with the page URL as a second Uri, and starts
     * async preparation (state 1). Errors are reported through resetSize, which sets state -1. Inline: the
     * source is not reopened, and onPrepared is replayed if the player is already prepared.
     */
    private void openMedia(HTML5VideoViewProxy proxy) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (sPlayer != null) {
            if (!this.inlineMode) {
                try {
                    sPlayer.reset();
                    WebView webView = this.proxy.getWebView();
                    MediaPlayerInterface mediaPlayerInterface = sPlayer;
                    Context context = proxy.getContext();
                    Uri mediaUri = this.uri;
                    Uri pageUri;
                    if (webView != null) {
                        // The page URL is passed as a second Uri next to the media Uri; with no
                        // WebView it is null.
                        pageUri = Uri.parse(webView.getUrl());
                    } else {
                        pageUri = null;
                    }
                    mediaPlayerInterface.setDataSource(context, mediaUri, pageUri);
                    this.isPrepared = false;
                    sPlayer.prepareAsync();
                    sPlayerState = 1;
                } catch (IllegalArgumentException | IllegalStateException | IOException e) {
                    // resetSize acts only if the state is not already -1.
                    resetSize(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                }
            } else if (sPlayerState >= 2) {
                onPrepared(sPlayer.getPlayer());
            }
        }
    }

    private static void cancelTimer() {
        if (sTimer != null) {
            sTimer.purge();
            sTimer.cancel();
            sTimer = null;
        }
    }

    private boolean isProxyActive() {
        return this.proxy != null && this.proxy.isVisibleToUser();
    }

    /**
     * Returns -1 unless the player is prepared (state 2).
     */
    public static int getDuration() {
        if (sPlayer == null || sPlayerState != 2) {
            return -1;
        }
        return sPlayer.getDuration();
    }

    /**
     * Returns 0 unless the player is prepared.
     */
    public static int getCurrentPosition() {
        if (sPlayer == null || sPlayerState != 2) {
            return 0;
        }
        return sPlayer.getCurrentPosition();
    }

    public static boolean isPlaying() {
        if (sPlayer == null || sPlayerState != 2) {
            return false;
        }
        return sPlayer.isPlaying();
    }

    /**
     * 3 can only come from isPlaying, which needs state 2.
     */
    public static int getPlayerState() {
        return isPlaying() ? 3 : sPlayerState;
    }

    /**
     * Returns 0 when no texture name array has been made.
     */
    public static int getTextureName() {
        return sTextureNames != null ? sTextureNames[0] : 0;
    }

    public static void pausePlayer() {
        if (sPlayer != null) {
            sPlayer.onComplete();
        }
    }

    public static void stopTimer() {
        cancelTimer();
    }

    public static MediaInfo getPlayerInfo() {
        if (sPlayer == null) {
            return null;
        }
        return sPlayer.getVideoInfo();
    }

    public static Frame getFrame() {
        if (sPlayerState == 2 && sPlayer != null) {
            return sPlayer.getFrame();
        }
        return null;
    }

    public static Bitmap getCurrentBitmap() {
        if (sPlayer != null) {
            return sPlayer.getPlayer().getCurrentFrame();
        }
        return null;
    }

    @TargetApi(14)
    public void bindSurface() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        SurfaceTexture surfaceTexture = (SurfaceTexture) TextureVideoInline.getSurfaceTexture(getLayerId());
        Surface surface = new Surface(surfaceTexture);
        if (sPlayer != null) {
            sPlayer.setSurface(surface);
        }
        surface.release();
    }

    /**
     * Reports the error to the shared player, stops it, moves to state -1, and pauses through
     * detachProxy. Repeat calls while the state is already -1 do nothing.
     */
    public final void resetSize(int what, int extra) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (sPlayerState != -1) {
            if (sPlayer != null) {
                sPlayer.notifyError(what, extra);
                sPlayer.stop();
            }
            sPlayerState = -1;
            this.inlineMode = false;
            this.isPrepared = false;
            detachProxy(this.proxy);
        }
    }

    public void enterFullscreen(int mode, HTML5VideoViewProxy proxy, WebView webView) {
        if (sPlayer != null) {
            sPlayer.enterFullScreen();
        }
    }

    public void reset(Context context) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (sPlayer != null) {
            // The player is reset only if it is below state 4. Afterwards the state stays 4 with
            // the new player, so play only records a pending request until setup or openMedia
            // changes it.
            if (sPlayer != null && sPlayerState < 4) {
                this.isPrepared = false;
                sPlayer.reset();
            }
            sPlayerState = 4;
            sPlayer.stop();
            sPlayer.release();
            sPlayer = new SmartMediaPlayerAdapter(context);
        }
    }

    public final void setup(Context context, int layerId, int seekPosition, boolean inline, boolean cameraSource) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // A non-inline setup always drops the existing player first.
        if (!inline && sPlayer != null) {
            sPlayer.reset();
            sPlayer.release();
            sPlayer = null;
        }
        // Recreate the shared player when its source kind (camera or media) changes.
        if (sPlayer == null || cameraSource != sPlayer.hasFrame()) {
            if (cameraSource) {
                sPlayer = new CameraPlayer();
            } else {
                sPlayer = new SmartMediaPlayerAdapter(context);
            }
            sPlayerState = 0;
        }
        if (this.seekThrottle == null) {
            this.seekThrottle = new SeekThrottle(this);
        }
        this.inlineMode = inline;
        // Inline setups keep the shared player's state; non-inline setups restart at 0.
        if (!this.inlineMode) {
            sPlayerState = 0;
        }
        // The proxy is cleared here, so attachProxy must supply one before play can act.
        this.proxy = null;
        this.layerId = layerId;
        this.seekPosition = seekPosition;
        this.deferredStop = false;
    }

    /**
     * This instance becomes the prepared listener before openMedia, so the completion of
     * preparation reaches it. Non-inline attaches also bind the texture surface and route
     * completion, error, info and frame events to the proxy.
     */
    public void attachProxy(HTML5VideoViewProxy proxy) {
        this.proxy = proxy;
        if (sPlayer != null) {
            sPlayer.setPreparedListener(this);
        }
        openMedia(proxy);
        if (!this.inlineMode) {
            bindSurface();
            if (sPlayer != null) {
                sPlayer.setCompletionListener(proxy);
            }
            if (sPlayer != null) {
                sPlayer.setErrorListener(proxy);
            }
            if (sPlayer != null) {
                sPlayer.setInfoListener(proxy);
            }
            TextureVideoInline.setFrameListener(proxy.getSurfaceTexture());
            return;
        }
        this.proxy = proxy;
    }

    public final void setDataSource(String url) {
        this.uri = Uri.parse(url);
        if (sPlayer != null) {
            sPlayer.setStatRow(url);
        }
    }

    public void setLayerVisible(boolean visible) {
    }

    public boolean hasNoTexture() {
        return false;
    }

    /**
     * Pauses and notifies the proxy, which may be null; the proxy link is kept.
     */
    public void detachProxy(HTML5VideoViewProxy proxy) {
        pause();
        if (proxy != null) {
            proxy.notifyPaused();
        }
    }

    public void updateViewInfo(Object info) {
    }

    public final void setPendingPlay(boolean pendingPlay) {
        this.pendingPlay = pendingPlay;
    }

    public boolean isViewHidden() {
        return false;
    }

    public void releaseLayer() {
    }

    protected final void keepScreenOn(boolean keepOn) {
        WebView webView;
        WebViewCore webViewCore;
        if (this.proxy != null && (webView = this.proxy.getWebView()) != null && (webViewCore = webView.getWebViewCore()) != null) {
            webViewCore.keepScreenOn(keepOn);
        }
    }

    public boolean supportsFullscreen() {
        return false;
    }

    /**
     * Saves the position when prepared, so a later prepare can seek back to it. While preparing,
     * deferredStop makes onPrepared pause once ready. The timer, pending play and screen-on are
     * always cleared.
     */
    public final void pause() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (sPlayerState == 2 && sPlayer != null) {
            this.seekPosition = sPlayer.getCurrentPosition();
        }
        if (isPlaying() && sPlayer != null) {
            sPlayer.pause();
        } else if (sPlayerState == 1) {
            // Still preparing: pause once preparation completes.
            this.deferredStop = true;
        }
        cancelTimer();
        this.pendingPlay = false;
        keepScreenOn(false);
    }

    public final void setVolume(int value) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (this.proxy != null) {
            this.proxy.onPrepared(null);
        }
        if (sPlayer != null) {
            sPlayer.setDuration(value);
        }
    }

    /**
     * Does nothing unless the proxy is visible. Prepared: starts the timer and the player. In the
     * error state it reopens the source from the start. In any state other than prepared it
     * records a pending play.
     */
    public void play() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (isProxyActive()) {
            if (sPlayerState == 2 && sPlayer != null) {
                startTimer(new TimeUpdateTask(this.proxy));
                sPlayer.start();
                keepScreenOn(true);
                this.seekDone = false;
            } else {
                if (sPlayerState == -1) {
                    this.seekPosition = 0;
                    HTML5VideoViewProxy currentProxy = this.proxy;
                    if (sPlayer != null) {
                        sPlayer.reset();
                    }
                    openMedia(currentProxy);
                }
                this.pendingPlay = true;
            }
        }
    }

    public final void setLayerId(int layerId) {
        this.layerId = layerId;
    }

    /**
     * Before preparation the target is stored for onPrepared. Afterwards it is throttled; for
     * example, at position 20000, seekTo(20300) is dropped.
     */
    public final void seekTo(int position) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (sPlayer == null || sPlayerState != 2) {
            this.seekPosition = position;
        } else if (!this.seekThrottled || this.seekThrottle.throttleSeek(sPlayer, position)) {
            sPlayer.seekTo(position);
        }
    }

    public final boolean isDeferredStop() {
        return this.deferredStop;
    }

    public final int getLayerId() {
        return this.layerId;
    }

    @Override // com.UCMobile.Apollo.SmartMediaPlayer.OnPreparedListener
    public void onPrepared(SmartMediaPlayer player) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        sPlayerState = 2;
        this.readyFlag = true;
        this.wasPrepared = true;
        this.startedFlag = true;
        int currentPosition = 0;
        if (player != null) {
            currentPosition = player.getCurrentPosition();
            player.getDuration();
        }
        // The saved seek is applied only while the player is still at 0, and it is cleared only
        // when applied.
        if (this.seekPosition != 0 && player != null && currentPosition == 0) {
            player.seekTo(this.seekPosition);
            this.seekPosition = 0;
        }
        this.isPrepared = true;
        if (sPlayer != null) {
            sPlayer.logPreparedState();
        }
        if (this.proxy != null) {
            this.proxy.onPrepared(player);
        }
        // Pauses again if a stop came during preparation or the proxy is no longer visible.
        if (this.deferredStop || !isProxyActive()) {
            detachProxy(this.proxy);
            this.deferredStop = false;
        }
    }

    public final boolean isPendingPlay() {
        return this.pendingPlay;
    }

    public final String getUrlString() {
        return this.uri == null ? "" : this.uri.toString();
    }

    /**
     * Runs once, guarded by isReleased. The subclass layer is released before the proxy is
     * dropped. Then the shared player is torn down and nulled, which affects every instance.
     */
    public final void release() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (!this.isReleased) {
            this.isReleased = true;
            releaseLayer();
            this.proxy = null;
            if (sPlayer != null) {
                sPlayer.teardown();
                sPlayer.release();
                sPlayer = null;
            }
            TextureVideoInline.setFrameListener(null);
        }
    }
}
