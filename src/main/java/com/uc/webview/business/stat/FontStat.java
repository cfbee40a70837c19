/*
 * Each recordFont call adds a single-field item, the url under "url", to the u3pb_wap_font group
 * and then ticks BatchStat; flush sends the group through StatGroup.report.
 */
package com.uc.webview.business.stat;

import com.pnf.dex2jar0;
import com.uc.webview.business.stat.serial.StatCategory;
import com.uc.webview.business.stat.model.MapValue;
import com.uc.webview.business.stat.model.StatGroup;

final class FontStat extends BatchStat
{
	private StatGroup event = null;

	public FontStat(WebViewStat root)
	{
		super(root, 1);
		this.event = new StatGroup(StatCategory.CORE_STAT, new String[] { 
			"u3pb_wap_font" });
	}

	@Override
	protected final void flush() {
		this.event.report();
	}

	public final void recordFont(String url)
	{
		dex2jar0.mark(dex2jar0.isActive() ? 1 : 0);
		MapValue item = StatGroup.newItem();
		item.setString("url", url);
		this.event.addItem(item);
		tick();
	}
}
