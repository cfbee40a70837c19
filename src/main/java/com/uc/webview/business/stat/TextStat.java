/*
 * Counts string keys in a CustomCountMap: each recordText call increments the count for that key
 * and ticks BatchStat, and flush reports the map.
 */
package com.uc.webview.business.stat;

import com.uc.webview.business.stat.model.CustomCountMap;

final class TextStat extends BatchStat
{
	private CustomCountMap buffer = null;

	public TextStat(WebViewStat root)
	{
		super(root, 5);
		this.buffer = new CustomCountMap();
	}

	@Override
	protected final void flush() {
		this.buffer.report();
	}

	public final synchronized void recordText(String url) {
		this.buffer.increment(url);
		tick();
	}
}
