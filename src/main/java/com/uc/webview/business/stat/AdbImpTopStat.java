/*
 * Collects top-list entries in a u3pb_adbimp_top StatGroup: recordImpTop adds one item with a
 * shortened url and a count and ticks BatchStat, and flush reports the gathered items.
 */
package com.uc.webview.business.stat;

import com.pnf.dex2jar0;
import com.uc.webview.business.stat.serial.StatCategory;
import com.uc.webview.business.stat.model.MapValue;
import com.uc.webview.business.stat.model.StatGroup;

final class AdbImpTopStat extends BatchStat
{
	private StatGroup event = null;

	public AdbImpTopStat(WebViewStat root)
	{
		super(root, 3);
		this.event = new StatGroup(StatCategory.CORE_STAT, new String[] { 
			"u3pb_adbimp_top", "h" });
	}

	@Override
	protected final void flush() {
		this.event.report();
	}

	public final void recordImpTop(String url, int count)
	{
		dex2jar0.mark(dex2jar0.isActive() ? 1 : 0);
		MapValue item = StatGroup.newItem();
		String url_cut = url;
		// A url longer than 126 characters is cut to its first 126, so a 130-character url loses
		// its last 4, while shorter ones pass unchanged.
		if (url.length() > 126)
			url_cut = url.substring(0, 126);
		item.setString("h", url_cut);
		item.setInt("a", count);
		this.event.addItem(item);
		tick();
	}
}
