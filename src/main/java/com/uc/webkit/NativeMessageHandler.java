/*
 * Delivers player events to native code. Each message calls the matching native method of the
 * weakly held HTML5VideoViewProxy with its nativePlayerId. Messages are handled on the looper of
 * the thread that built the proxy and are ignored once the proxy has been collected.
 */
package com.uc.webkit;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.pnf.dex2jar0;
import com.uc.webkit.helper.CanvasHelper2;

import java.lang.ref.WeakReference;
import java.util.Map;

final class NativeMessageHandler extends Handler {
	static final int ON_PREPARED = 200;
	static final int ON_ENDED = 201;
	static final int ON_POSTER_FETCHED = 202;
	static final int ON_PAUSED = 203;
	static final int ON_STOP_FULLSCREEN = 204;
	static final int ON_RESTORE_STATE = 205;
	static final int ON_ENTER_FULLSCREEN = 206;
	static final int ON_CHECK_RECT_CHANGE = 209;
	static final int ON_FRAME_AVAILABLE = 109;
	static final int ON_START = 210;
	static final int ON_TIME_UPDATE = 300;

	WeakReference<HTML5VideoViewProxy> proxyRef;
	NativeMessageHandler(HTML5VideoViewProxy proxy) {
		proxyRef = new WeakReference<HTML5VideoViewProxy>(proxy);
	}

    @SuppressWarnings("unchecked")
	@Override
	public final void handleMessage(Message msg) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        HTML5VideoViewProxy proxy = (HTML5VideoViewProxy) proxyRef.get();
        if (proxy != null) {
            switch (msg.what) {
            case ON_PREPARED:
            {
                // HTML5VideoViewProxy.onPrepared fills the keys dur, width and height on every
                // path, which the unboxing below depends on.
                Map<String, Integer> map = (Map<String, Integer>) msg.obj;
                Integer dur = map.get("dur");
                Integer width = map.get("width");
                Integer height = map.get("height");
                proxy.nativeOnPrepared(dur.intValue(), width.intValue(), height.intValue(), proxy.nativePlayerId);
                break;
            }

            case ON_ENDED:
                // Resetting seekTarget makes a later PLAY start from the beginning.
                proxy.seekTarget = 0;
                proxy.nativeOnEnded(proxy.nativePlayerId);
                return;

            case ON_POSTER_FETCHED:
            {
                Bitmap poster = (Bitmap) msg.obj;
                // The poster's pixel format is sent alongside it, as CanvasHelper2 reports it.
                proxy.nativeOnPosterFetched(poster, proxy.nativePlayerId, CanvasHelper2.getBitmapFormat(poster));
                return;
            }

            case ON_PAUSED:
                proxy.nativeOnPaused(proxy.nativePlayerId);
                return;

            case ON_STOP_FULLSCREEN:
                // After teardown nativePlayerId is 0, so the callback goes to the first
                // still-registered id instead. getCurrentId itself returns 0 when none remain.
                if (proxy.nativePlayerId == 0) {
                    proxy.nativeOnStopFullscreen(HTML5VideoViewProxy.getCurrentId());
                } else {
                    proxy.nativeOnStopFullscreen(proxy.nativePlayerId);
                }
                return;

            case ON_RESTORE_STATE:
                if (proxy.nativePlayerId == 0) {
                    proxy.nativeOnRestoreState(HTML5VideoViewProxy.getCurrentId());
                } else {
                    proxy.nativeOnRestoreState(proxy.nativePlayerId);
                }
                return;

            case ON_ENTER_FULLSCREEN:
                proxy.nativeOnEnterFullScreen(proxy.nativePlayerId);
                return;

            case ON_START:
                proxy.nativeOnStart(proxy.nativePlayerId);
                return;

            case ON_CHECK_RECT_CHANGE:
                proxy.nativeCheckRectChange(proxy.nativePlayerId);
                return;

            case ON_TIME_UPDATE:
                // arg1 carries the position in milliseconds read by the main handler.
                proxy.nativeOnTimeupdate(msg.arg1, proxy.nativePlayerId);
                return;
            }
        }
    }
}
