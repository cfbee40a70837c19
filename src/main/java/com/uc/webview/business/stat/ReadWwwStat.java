/*
 * Records u3pb_read_www items, one per recordWww call, then ticks BatchStat; flush reports the
 * group, and calls come only through WebViewStat.recordReadWww.
 */
package com.uc.webview.business.stat;

import com.pnf.dex2jar0;
import com.uc.webview.business.stat.serial.StatCategory;
import com.uc.webview.business.stat.model.MapValue;
import com.uc.webview.business.stat.model.StatGroup;

final class ReadWwwStat extends BatchStat
{
	private StatGroup event = null;

	public ReadWwwStat(WebViewStat root)
	{
		super(root, 2);
		this.event = new StatGroup(StatCategory.CORE_STAT, new String[] { 
			"u3pb_read_www", "h" });
	}

	@Override
	protected final void flush() {
		this.event.report();
	}

	public final void recordWww(String url, boolean www)
	{
		dex2jar0.mark(dex2jar0.isActive() ? 1 : 0);
		MapValue item = StatGroup.newItem();
		item.setString("h", url);
		// Each item sets exactly one of the two counters to 1: www_pv when www is true, otherwise
		// iframe_pv.
		if (www)
			item.setInt("www_pv", 1);
		else
			item.setInt("iframe_pv", 1);
		this.event.addItem(item);
		tick();
	}
}
