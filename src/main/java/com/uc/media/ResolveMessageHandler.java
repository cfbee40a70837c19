/*
 * Applies proxy resolution results to a ProxySourceDelegate on the looper of the thread that built
 * this handler. A ready result picks the playable URL, either the M3U8 sub-playlist or the proxy
 * URL. It adds the original URL as an origin query when that URL is served from the proxy's base
 * address, stores it as the resolved URI and notifies the playback source. A parse failure reports
 * its error number instead.
 */
package com.uc.media;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.uc.media.interfaces.IProxyHandler;
import com.uc.media.interfaces.PlayerType;
import com.uc.media.interfaces.proxy.SourceInfo;
import com.uc.media.interfaces.proxy.SourceType;
import com.uc.media.m3u.M3U8Source;

import java.lang.ref.WeakReference;

final class ResolveMessageHandler extends Handler {

    private static final int SOURCE_READY = 1;
    private static final int SOURCE_PARSE_FAILURE = 2;

    /**
     * Weak, so a queued message does not keep a released delegate alive.
     */
    private WeakReference<ProxySourceDelegate> owner;

    ResolveMessageHandler(ProxySourceDelegate holder) {
        this.owner = new WeakReference<ProxySourceDelegate>(holder);
    }

    @Override
    public void handleMessage(Message msg) {
        PlaybackSource listener;
        ProxySourceDelegate holder = this.owner.get();
        // Results that arrive after release, or after the delegate is collected, are dropped.
        if (holder == null || holder.destroyed) {
            return;
        }
        switch (msg.what) {
            case SOURCE_READY: {
                SourceInfo info = (SourceInfo) msg.obj;
                listener = holder.listenerRef.get();
                try {
                    if (listener != null) {
                        String videoUrl = null;
                        if (SourceType.isM3U8(info.type)) {
                            M3U8Source m3u8Source = (M3U8Source) info.getM3U8();
                            videoUrl = m3u8Source.info.subPlaylistUrl;
                            // Apollo players get the sub-playlist URL but no m3u8Source, so the
                            // delegate keeps its default timing and buffering for them.
                            if (holder.source.getPlayerType() != PlayerType.APOLLO) {
                                //only when the player is not Apollo
                                holder.m3u8Source = m3u8Source;
                            }
                        } else {
                            videoUrl = info.proxyUrl();
                        }

                        final String sourceUrl = holder.source.getUri().toString();
                        final String proxyUrl;
                        final IProxyHandler ph = IProxyHandler.ProxyFactory.getProxyHandler();
                        String baseUrl = null;
                        if (ph != null) {
                            // Message 3 synchronously asks the proxy for its base URL; without a
                            // proxy handler the URL is used unchanged.
                            baseUrl = (String) ph.sendMessageSync(3, null);
                        }

                        if (baseUrl == null || videoUrl.equals(sourceUrl) || !videoUrl.startsWith(baseUrl)) {
                            proxyUrl = videoUrl;
                        } else {
                            proxyUrl = videoUrl + "?origin=" + Uri.encode(sourceUrl);
                        }

                        // Written into the delegate's source, the same object passed to
                        // onResolved.
                        holder.source.setResolvedUri(proxyUrl);
                        listener.onResolved(holder.source);
                    }
                } catch (Exception e) {
                    // Any exception while picking or building the URL is reported as a resolve
                    // error carrying the exception text.
                    listener.onResolveError(holder.source, e.toString());
                }
                break;
            }
            case SOURCE_PARSE_FAILURE:
                listener = holder.listenerRef.get();
                if (listener != null) {
                    // The proxy's error number is appended, e.g. "source parse failure: 5" when
                    // arg1 is 5.
                    listener.onResolveError(holder.source, "source parse failure: " + msg.arg1);
                }
                break;
        }
    }
}
