/*
 * Records under pbfix one item per recordFix call, holding the host string that
 * WebViewStat.reportPageState passes in, together with pv 1; tick follows each add and flush
 * reports the group.
 */
package com.uc.webview.business.stat;

import com.pnf.dex2jar0;
import com.uc.webview.business.stat.serial.StatCategory;
import com.uc.webview.business.stat.model.MapValue;
import com.uc.webview.business.stat.model.StatGroup;

final class FixStat extends BatchStat
{
	private StatGroup event = null;

	public FixStat(WebViewStat root)
	{
		super(root, 3);
		this.event = new StatGroup(StatCategory.CORE_STAT, new String[] { "pbfix", "h" });
	}

	@Override
	protected final void flush() {
		this.event.report();
	}

	public final void recordFix(String url)
	{
		dex2jar0.mark(dex2jar0.isActive() ? 1 : 0);
		MapValue item = StatGroup.newItem();
		item.setString("h", url);
		item.setInt("pv", 1);
		this.event.addItem(item);
		tick();
	}
}
