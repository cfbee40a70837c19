/*
 * Adds one item per recordForm call to the u3pb_form group, with the url under h, then ticks
 * BatchStat; calls arrive only through WebViewStat.recordForm, and flush reports the group.
 */
package com.uc.webview.business.stat;

import com.pnf.dex2jar0;
import com.uc.webview.business.stat.serial.StatCategory;
import com.uc.webview.business.stat.model.MapValue;
import com.uc.webview.business.stat.model.StatGroup;

final class FormStat extends BatchStat
{
	private StatGroup event = null;

	public FormStat(WebViewStat root)
	{
		super(root, 1);
		this.event = new StatGroup(StatCategory.CORE_STAT, new String[] { 
			"u3pb_form" });
	}

	@Override
	protected final void flush() {
		this.event.report();
	}

	public final void recordForm(String url)
	{
		dex2jar0.mark(dex2jar0.isActive() ? 1 : 0);
		MapValue item = StatGroup.newItem();
		item.setString("h", url);
		this.event.addItem(item);
		tick();
	}
}
