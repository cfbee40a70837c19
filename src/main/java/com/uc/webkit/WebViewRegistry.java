/*
 * Looks up WebView instances in the shared WebView.instances map, locking the map for each query.
 */
package com.uc.webkit;

import java.util.Iterator;
import java.util.Map;

/**
 * Allows querying WebView instances.
 */
public final class WebViewRegistry {

	/**
	 * Returns the first non-destroyed WebView in the map's iteration order. An empty map gives
	 * null, and if every entry is destroyed the last one visited is returned.
	 */
	public static WebView getFirstActive() {
		WebView webView = null;

		synchronized (WebView.instances) {
			Iterator<Map.Entry<Integer, WebView>> iterator = WebView.instances
					.entrySet().iterator();

			while (iterator.hasNext()) {
				Map.Entry<Integer, WebView> next = iterator.next();
				webView = next.getValue();
				if (webView.destroyed) {
					continue;
				} else {
					break;
				}
			}
		}

		return webView;
	}

	public static WebView getById(int n) {
		synchronized (WebView.instances) {
			return WebView.instances.get(Integer.valueOf(n));
		}
	}

	public static boolean isDestroyed(int n) {
		synchronized (WebView.instances) {
			final WebView webView = WebView.instances.get(Integer.valueOf(n));

			// An unknown id counts as destroyed.
			return webView == null ? true : webView.destroyed;
		}
	}

}
