/*
 * Adds one u3pb_adb_matched item per recordMatch call and ticks the BatchStat base, while flush
 * reports the group; the three recordAdbMatch methods of WebViewStat all feed this single
 * collector.
 */
package com.uc.webview.business.stat;

import com.pnf.dex2jar0;
import com.uc.webview.business.stat.serial.StatCategory;
import com.uc.webview.business.stat.model.MapValue;
import com.uc.webview.business.stat.model.StatGroup;

final class AdbMatchedStat extends BatchStat
{
	private StatGroup event = null;

	public AdbMatchedStat(WebViewStat root)
	{
		super(root, 1);
		this.event = new StatGroup(StatCategory.CORE_STAT, new String[] { 
			"u3pb_adb_matched" });
	}

	@Override
	protected final void flush() {
		this.event.report();
	}

	public final void recordMatch(int a, int b, int c)
	{
		dex2jar0.mark(dex2jar0.isActive() ? 1 : 0);
		MapValue item = StatGroup.newItem();
		item.setInt("a", a);
		item.setInt("b", b);
		item.setInt("c", c);
		// pv is fixed at 1, so each item stands for exactly one call, whatever a, b and c hold.
		item.setInt("pv", 1);
		this.event.addItem(item);
		tick();
	}
}
