/*
 * Buffers pbread items fed by WebViewStat.reportLoadBucket: each recordRead call adds one item
 * with the page url, a view mark, the bucket count and a second url, then ticks BatchStat; flush
 * reports them.
 */
package com.uc.webview.business.stat;

import com.pnf.dex2jar0;
import com.uc.webview.business.stat.serial.StatCategory;
import com.uc.webview.business.stat.model.MapValue;
import com.uc.webview.business.stat.model.StatGroup;

final class ReadStat extends BatchStat
{
	private StatGroup event = null;

	public ReadStat(WebViewStat root)
	{
		super(root, 2);
		this.event = new StatGroup(StatCategory.CORE_STAT, new String[] { 
			"pbread" });
	}

	@Override
	protected final void flush() {
		this.event.report();
	}

	public final void recordRead(String url, int count, String accept)
	{
		dex2jar0.mark(dex2jar0.isActive() ? 1 : 0);
		MapValue item = StatGroup.newItem();
		item.setString("h", url);
		// pv is fixed at 1 per call, while pc carries the bucket passed as count.
		item.setInt("pv", 1);
		item.setInt("pc", count);
		item.setString("t", accept);
		this.event.addItem(item);
		tick();
	}
}
