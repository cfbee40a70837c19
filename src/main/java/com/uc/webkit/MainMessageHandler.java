/*
 * Runs on the main looper and turns messages queued by HTML5VideoViewProxy into calls on the
 * static VideoPlaybackManager, and into NativeMessageHandler messages when native code must hear
 * back. The proxy is held weakly, and every message is dropped once it is gone. ON_FRAME_AVAILABLE
 * shares its value 109 with NativeMessageHandler's constant, which is the one FrameAvailableProxy
 * uses when posting here.
 */
package com.uc.webkit;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pnf.dex2jar0;

import java.lang.ref.WeakReference;
import java.util.Vector;

final class MainMessageHandler extends Handler {
	static final int PLAY = 100;
	static final int SEEK_PROGRESSIVELY = 101;
	static final int PAUSE = 102;
	static final int ON_ERROR = 103;
	static final int LOAD_DEFAULT_POSTER = 104;
	static final int ON_BUFFERING_START = 105;
	static final int ON_BUFFERING_END = 106;
	static final int TEARDOWN = 107;
	static final int SEEK = 108;
    static final int ON_FRAME_AVAILABLE = 109;
	static final int SET_RECT = 207;
	static final int DOWNLOAD_VIDEO_UC = 288;
	static final int ON_TIME_UPDATE = 300;
	static final int ON_ENDED = 201;
	/**
	 * Both names share one code. Only onCompletion sends it to this handler, and it sets arg1 to
	 * 1.
	 */
	static final int ON_COMPLETION = ON_ENDED;
	static final int ON_VISIBILITY_CHANGED = 208;

	WeakReference<HTML5VideoViewProxy> proxyRef;
	MainMessageHandler(Looper looper, HTML5VideoViewProxy proxy) {
		super(looper);
		proxyRef = new WeakReference<HTML5VideoViewProxy>(proxy);
	}

    @SuppressWarnings("unchecked")
	@Override
	public final void handleMessage(Message msg) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        HTML5VideoViewProxy proxy = (HTML5VideoViewProxy) proxyRef.get();
        if (proxy != null) {
            switch (msg.what) {
            // Playback starts only if the WebView has a chrome client. The start position is
            // seekTarget, the last seek that was applied.
            case PLAY: {
                String url = (String) msg.obj;
                WebChromeClient client = proxy.webView.getWebChromeClient();
                int fs = msg.arg1;
                if (client != null) {
                	VideoPlaybackManager.startPlaybackFor(url, proxy.seekTarget, proxy, fs);
                }
                break;
            }

            // Applied only if this proxy is still the active one. It always seeks, unlike SEEK,
            // which skips jumps of 5000 ms or less.
            case SEEK_PROGRESSIVELY:
            	proxy.seekTarget = ((Integer) msg.obj).intValue();
            	VideoPlaybackManager.seekForProxy(proxy.seekTarget, proxy);
            	break;

            case ON_ERROR:
            	proxy.webView.exitFullScreenVideo();
            	break;

            case MainMessageHandler.LOAD_DEFAULT_POSTER: {
                WebChromeClient client = proxy.webView.getWebChromeClient();
                if (client != null) {
                    Bitmap bitmap = client.getDefaultVideoPoster();
                    if (bitmap != null) {
                        proxy.posterBitmap = bitmap;
                        Message poster = Message.obtain(proxy.nativeHandler, NativeMessageHandler.ON_POSTER_FETCHED);
                        poster.obj = bitmap;
                        proxy.nativeHandler.sendMessage(poster);
                    }
                }
                break;
            }

            // seekDone stays set while buffering. Meanwhile play and seek queue no seeks, and
            // applySurfaceId reports player state 1.
            case ON_BUFFERING_START:
            	VideoPlaybackManager.activePlayer.seekDone = true;
            	return;

            case ON_BUFFERING_END:
            	VideoPlaybackManager.activePlayer.seekDone = false;
            	return;

            // The player is paused before it is released. cancelPendingMessages runs again to drop
            // anything queued after teardown began.
            case TEARDOWN:
                LifecycleRegistry.unregister(proxy.mediaViewHost);
                VideoPlaybackManager.pauseForProxy(proxy);
                VideoPlaybackManager.releasePlayer();
                proxy.cancelPendingMessages();
                break;

            case SEEK:
            	// Queued by play. VideoPlaybackManager.seekPosition moves the player only when the
            	// target differs from the current position by more than 5000 ms.
            	proxy.seekTarget = ((Integer) msg.obj).intValue();
            	VideoPlaybackManager.seekPosition(proxy.seekTarget);
            	break;

            case ON_FRAME_AVAILABLE:
                Object obj = msg.obj;
                proxy.invalidateView();
                break;

            case PAUSE:
            	VideoPlaybackManager.pauseForProxy(proxy);
            	break;

            case SET_RECT:
            	if (VideoPlaybackManager.activePlayer != null) {
            		VideoPlaybackManager.activePlayer.updateViewInfo(msg.obj);
            	}
                break;

            // Unpacks the Vector built by downloadVideoUC by position: url, filename, Boolean
            // flag.
            case DOWNLOAD_VIDEO_UC:
            	Vector<Object> data = (Vector<Object>) msg.obj;
                String url = (String) data.get(0);
                String filename = (String) data.get(1);
            	Boolean b = (Boolean) data.get(2);
            	((WebViewEx) proxy.webView).downloadVideo(url, filename, b.booleanValue());
            	break;

            case ON_TIME_UPDATE:
            {
            	// The position is read and forwarded only while this proxy is active and its
            	// player is playing. Otherwise the update is dropped.
            	if (VideoPlaybackManager.isActiveProxy(proxy)) {
	            	int t = VideoPlaybackManager.getCurrentPosition();
	            	VideoPlaybackManager.onPositionUpdate(t);

            		Message m = Message.obtain(proxy.nativeHandler, NativeMessageHandler.ON_TIME_UPDATE);
                	m.arg1 = t;
                	proxy.nativeHandler.sendMessage(m);
            	}
            	break;
            }

            case ON_ENDED: {
                // A real completion sets pendingResume, so resumeOrPause reports ended instead of
                // paused and then clears the flag.
                if (msg.arg1 == 1) {
                	VideoPlaybackManager.pendingResume = true;
                }
            	VideoPlaybackManager.resumeOrPause();
            	break;
            }

            case ON_VISIBILITY_CHANGED:
            	if (VideoPlaybackManager.activePlayer != null) {
            		VideoPlaybackManager.activePlayer.setLayerVisible(msg.arg1 == 1);
            	}
            	break;

            default:
            	break;
            }
        }
    }
}
