/*
 * Buffers u3pb_script_delay items, each holding a url, two integers and pv 1, then ticks BatchStat
 * per stored item; flush reports the group.
 */
package com.uc.webview.business.stat;

import com.pnf.dex2jar0;
import com.uc.webview.business.stat.serial.StatCategory;
import com.uc.webview.business.stat.model.MapValue;
import com.uc.webview.business.stat.model.StatGroup;

final class ScriptDelayStat extends BatchStat
{
	private StatGroup event = null;

	public ScriptDelayStat(WebViewStat root)
	{
		super(root, 1);
		this.event = new StatGroup(StatCategory.CORE_STAT, new String[] { 
			"u3pb_script_delay", "h", "t", "w" });
	}

	@Override
	protected final void flush() {
		this.event.report();
	}

	public final void recordDelay(String url, int count, int json)
	{
		dex2jar0.mark(dex2jar0.isActive() ? 1 : 0);
		// An empty url returns before any item is built or tick is called, so it leaves no trace
		// in the batch.
		if (url.length() == 0) {
			return;
		}

		MapValue item = StatGroup.newItem();
		item.setString("h", url);
		item.setInt("t", count);
		item.setInt("w", json);
		item.setInt("pv", 1);
		this.event.addItem(item);
		tick();
	}
}
