/*
 * Each setDataSource installs a new policy. The state moves from IDLE to READY when a source
 * reaches the player, from READY or PAUSED to STARTED on start, from STARTED to PAUSED on pause,
 * and from any state to STOP on stop. The startWanted flag holds a start that was asked for too
 * early until onResolved acts on it, and positions, durations and seeks always pass through the
 * current policy.
 */
package com.uc.media;

import android.content.Context;
import android.net.Uri;

import com.uc.media.interfaces.IMediaPlayerUC;
import com.uc.media.m3u.M3uDetector;

import java.util.Map;

/**
 * Drives a player through a playback: hands it the source, starts it once it has one (a start
 * asked for earlier waits), passes seeks and positions through the source's policy, and stops it.
 * A source over HTTP is resolved first (an HLS playlist parsed by HlsPlaybackPolicy, any other
 * followed by HttpPlaybackPolicy); the player gets it once it is resolved.
 */
final class PlaybackController implements PlaybackSource {
    enum PlayerState {
        IDLE, READY, STARTED, PAUSED, STOP
    }

    private final PlayerControl control;
    /**
     * A policy exists before any setDataSource, so pause, seek or position calls made early still
     * have one to go through.
     */
    private PlaybackPolicy policy = new DefaultPlaybackPolicy() {
    };
    private PlayerState state = PlayerState.IDLE;
    /**
     * Kept across setDataSource, so a start asked for during a resolve runs once onResolved sees
     * the flag.
     */
    private boolean startWanted;
    private IMediaPlayerUC.OnSeekCompleteListener seekCompleteListener;

    PlaybackController(PlayerControl control) {
        this.control = control;
    }

    PlayerState getState() {
        return state;
    }

    void setDataSource(Context context, Uri uri, Uri pageUri, String cookie, Map<String, String> headers) {
        MediaRequest request = new MediaRequest(uri, cookie, headers, System.getProperty("http.agent"),
                control.getPlayerType());
        policy.release();
        // Checked before the scheme, because an HLS playlist over http would otherwise get the
        // plain HTTP policy.
        if (uri != null && M3uDetector.isPlaylistUrl(uri.toString())) {
            // Goes back to IDLE, so a start waits for the resolve to finish.
            state = PlayerState.IDLE;
            policy = new HlsPlaybackPolicy(this, request);
            policy.onSourceChanged();
            return;
        }
        String scheme = uri == null ? null : uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            state = PlayerState.IDLE;
            policy = new HttpPlaybackPolicy(this, request);
            policy.onSourceChanged();
            return;
        }
        // Any other scheme, or a null URI, needs no resolve: the player gets the request at once,
        // with no resolved URI set.
        policy = new DefaultPlaybackPolicy() {
        };
        policy.onSourceChanged();
        onResolved(request);
    }

    @Override
    public void onResolved(MediaRequest request) {
        control.setVideoSource(request);
        state = PlayerState.READY;
        if (startWanted) {
            start();
        }
    }

    /** The player is given the source as it was, and reports its own error if it cannot play it. */
    @Override
    public void onResolveError(MediaRequest request, String reason) {
        onResolved(request);
    }

    void start() {
        startWanted = true;
        // In IDLE, STARTED or STOP only the wish is kept. For example, a start during a resolve
        // starts the player later, from onResolved.
        if (state == PlayerState.READY || state == PlayerState.PAUSED) {
            control.start();
            policy.applyPendingSeek();
            state = PlayerState.STARTED;
        }
    }

    void pause() {
        startWanted = false;
        // The policy hears every pause, but the state changes only from STARTED.
        policy.onPause();
        if (state == PlayerState.STARTED) {
            state = PlayerState.PAUSED;
        }
    }

    /** The seek is complete for the controller once the player has taken it. */
    void seekTo(int msec) {
        // The policy maps the position before the player gets it; no player object is passed.
        control.seekToWithFallback(policy.onSeek(msec), null);
        if (seekCompleteListener != null) {
            seekCompleteListener.onSeekComplete(null);
        }
    }

    void stopPlayback() {
        startWanted = false;
        // STOP is set first; then the policy gives up any running resolve and the player goes
        // idle.
        state = PlayerState.STOP;
        policy.stop();
        control.onIdle();
    }

    void teardown() {
        stopPlayback();
        policy.release();
        control.onRelease();
    }

    int getCurrentPosition(int position) {
        return policy.regulateCurPosition(position);
    }

    int getDuration(int duration) {
        return policy.regulateDuration(duration);
    }

    void setOnCompletionListener(IMediaPlayerUC.OnCompletionListener listener) {
        control.setOnCompletionListener(listener);
    }

    void setOnErrorListener(IMediaPlayerUC.OnErrorListener listener) {
        control.setOnErrorListener(listener);
    }

    void setOnPreparedListener(IMediaPlayerUC.OnPreparedListener listener) {
        control.setOnPreparedListener(listener);
    }

    void setOnSeekCompleteListener(IMediaPlayerUC.OnSeekCompleteListener listener) {
        // Kept here rather than set on the player, because seekTo invokes it itself.
        seekCompleteListener = listener;
    }
}
