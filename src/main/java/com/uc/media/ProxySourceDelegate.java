/*
 * Routes a playback source through the local proxy handler. onSourceChanged announces the new URL
 * with its user agent (message 0) and registers this object as its source-info listener (message
 * 2). The proxy answers through onSourceReady or onSourceParseFailure, which post the result to a
 * ResolveMessageHandler so it is applied on that handler's thread. For M3U8 sources the handler
 * may set m3u8Source, and from then on duration, position, seek, live status and buffer sizes
 * follow the playlist. Before a new URL and on release, sendVideoUrl sends message 1 for the
 * previous URL and clears it.
 */
package com.uc.media;

import android.os.Handler;

import com.uc.media.interfaces.IProxyHandler;
import com.uc.media.interfaces.proxy.SourceInfo;
import com.uc.media.m3u.M3U8Source;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * The ProxySourceDelegate resolves a video URL through the proxy handler and hands the proxied
 * URL back to the playback source; for M3U8 sources it also regulates durations, positions,
 * seeks and buffering.
 */
final class ProxySourceDelegate extends DefaultPlaybackPolicy implements
        IProxyHandler.SourceInfoListenerWrapper {

    /**
     * Set by release. ResolveMessageHandler then drops any result that arrives later.
     */
    boolean destroyed = false;
    MediaRequest source;
    /**
     * Held weakly; the handler drops results once the playback source is collected.
     */
    WeakReference<PlaybackSource> listenerRef;
    /**
     * Set only by ResolveMessageHandler, and only for M3U8 sources not played by Apollo; while it
     * is null the regulate and buffer methods return plain or base-policy values.
     */
    M3U8Source m3u8Source;

    /**
     * The URL last announced to the proxy, cleared once sendVideoUrl has reported it.
     */
    private String videoUrl;
    private Handler handler;
    /**
     * -1 means no seek is waiting.
     */
    private int pendingSeekPosition = -1;

    ProxySourceDelegate(PlaybackSource listener, MediaRequest source) {
        this.listenerRef = new WeakReference<PlaybackSource>(listener);
        this.source = source.copy();
        // The handler is built on the constructing thread, so proxy results are delivered on that
        // thread's looper.
        this.handler = new ResolveMessageHandler(this);
    }

    private void sendVideoUrl() {
        // Does nothing when no URL is pending, so two calls in a row send message 1 at most once.
        if (videoUrl != null && videoUrl.length() > 0) {
            IProxyHandler proxyHandler = IProxyHandler.ProxyFactory.getProxyHandler();
            if (proxyHandler != null) {
                HashMap<String, Object> args = new HashMap<String, Object>();
                args.put("videoUrl", videoUrl);
                proxyHandler.sendMessage(1, args);
            }
            // Cleared even when no proxy handler exists, so the URL is dropped rather than sent
            // later.
            videoUrl = null;
        }
    }

    @Override
    public int regulateDuration(int duration) {
        return m3u8Source != null ? m3u8Source.durationRegulate(duration) : duration;
    }

    @Override
    public int regulateCurPosition(int position) {
        return m3u8Source != null ? m3u8Source.curPositionRegulate(position) : position;
    }

    @Override
    public void onSourceChanged() {
        // The previous URL is reported before it is overwritten.
        sendVideoUrl();

        this.videoUrl = source.getUri().toString();
        IProxyHandler proxyHandler = IProxyHandler.ProxyFactory.getProxyHandler();
        if (proxyHandler != null) {
            HashMap<String, Object> args = new HashMap<String, Object>();
            args.put("videoUrl", this.videoUrl);
            args.put("userAgent", source.getUserAgent());
            proxyHandler.sendMessage(0, args);

            args = new HashMap<String, Object>();
            args.put("videoUrl", this.videoUrl);
            args.put("sourceInfoListener", this);
            // Registering this delegate is what makes the proxy later call onSourceReady or
            // onSourceParseFailure.
            proxyHandler.sendMessage(2, args);
        }
    }

    @Override
    public int onSeek(int position) {
        //if there is no m3u8 source, save the position for later
        //if there is m3u8 source, let it adjust the position
        if (m3u8Source != null) {
            return m3u8Source.onSeek(position);
        } else {
            // A seek made before the playlist is ready is remembered and replayed in applyPendingSeek.
            pendingSeekPosition = position;
            return position;
        }
    }

    @Override
    public void release() {
        super.release();

        destroyed = true;
        sendVideoUrl();
    }

    @Override
    public void stop() {
    }

    @Override
    public void applyPendingSeek() {
        // Only a positive saved position is replayed, and only once a playlist exists; the value
        // is cleared either way, so a seek saved for a non-M3U8 source is discarded.
        if (m3u8Source != null && pendingSeekPosition > 0) {
            m3u8Source.onSeek(pendingSeekPosition);
        }
        pendingSeekPosition = -1;
    }

    @Override
    public int getBufferMinMs() {
        // For M3U8 the values are 550 ms minimum, 1100 ms maximum, 1000 ms to start and a 5000 ms
        // timeout; other sources use the base policy's values.
        return m3u8Source != null ? 55 * 10 : super.getBufferMinMs();
    }

    @Override
    public int getBufferMaxMs() {
        return m3u8Source != null ? 55 * 20 : super.getBufferMaxMs();
    }

    @Override
    public int getStartBufferMs() {
        return m3u8Source != null ? 100 * 10 : super.getStartBufferMs();
    }

    @Override
    public int getTimeoutMs() {
        return m3u8Source != null ? 500 * 10 : super.getTimeoutMs();
    }

    @Override
    public boolean isLive() {
        return m3u8Source != null ? m3u8Source.isLive() : false;
    }

    @Override
    public boolean onSourceParseFailure(String url, int errno) {
        // Posted rather than handled inline, so the failure is processed on the handler's thread,
        // with errno carried in arg1.
        this.handler.obtainMessage(2, errno, 0).sendToTarget();
        return false;
    }

    @Override
    public boolean onSourceReady(SourceInfo info) {
        // The SourceInfo travels as the message object and is read back in ResolveMessageHandler.
        this.handler.obtainMessage(1, info).sendToTarget();
        return false;
    }

}
