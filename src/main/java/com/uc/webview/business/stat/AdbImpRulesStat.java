/*
 * Buffers rule statistics under u3pb_adbimp_rules: each recordRule call adds one item with the url
 * and count, then calls BatchStat's tick, and flush hands the group to StatGroup.report.
 */
package com.uc.webview.business.stat;

import com.pnf.dex2jar0;
import com.uc.webview.business.stat.serial.StatCategory;
import com.uc.webview.business.stat.model.MapValue;
import com.uc.webview.business.stat.model.StatGroup;

final class AdbImpRulesStat extends BatchStat
{
	private StatGroup event = null;

	public AdbImpRulesStat(WebViewStat root)
	{
		super(root, 5);
		this.event = new StatGroup(StatCategory.CORE_STAT, new String[] { 
			"u3pb_adbimp_rules", "r" });
	}

	@Override
	protected final void flush() {
		this.event.report();
	}

	public final void recordRule(String url, int count)
	{
		dex2jar0.mark(dex2jar0.isActive() ? 1 : 0);
		MapValue item = StatGroup.newItem();
		// The url goes in whole under r, with no length limit, and count under t.
		item.setString("r", url);
		item.setInt("t", count);
		this.event.addItem(item);
		tick();
	}
}
