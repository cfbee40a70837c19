/*
 * Memory observer that, while CacheManager is enabled and the reported level is 3 or higher, posts
 * a message to the cache handler thread at most once every ten minutes.
 */
package com.uc.webview.memory;

import android.os.SystemClock;

import com.uc.webkit.utils.MemoryObserver;
import com.uc.webview.network.CacheHandlerThread;
import com.uc.webview.network.CacheManager;

public final class MemoryCacheTrimmer extends MemoryObserver {
	private final long trimIntervalMs;
	private long lastTrimTime;

	private static MemoryCacheTrimmer instance;

	/**
	 * Returns null if construction throws, and a later call tries again.
	 */
	public static MemoryCacheTrimmer getInstance() {
		if (instance == null) {
			try {
				instance = new MemoryCacheTrimmer();
			} catch (Exception e) {
			}
		}
		return instance;
	}

    public MemoryCacheTrimmer() {
		trimIntervalMs = 1000 * 60 * 10; // 10 min
	}

    @Override
	protected final void onLevel(int level) {
		if (CacheManager.isEnabled() && level >= 3) {
			// lastTrimTime holds the earliest time of the next trim, so a qualifying call within
			// ten minutes of the last post does nothing; it starts at 0, so the first qualifying
			// call posts.
			if (SystemClock.elapsedRealtime() > lastTrimTime) {
				// memory-low message for the cache handler
				CacheHandlerThread.getHandler().obtainMessage(155).sendToTarget();
				lastTrimTime = SystemClock.elapsedRealtime() + trimIntervalMs;
			}
		}
	}

}
