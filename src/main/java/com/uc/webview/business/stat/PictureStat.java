/*
 * Each recordPicture call adds one item to the u3pb_picture_element group, with the url under h,
 * then ticks BatchStat, and flush hands the group to StatGroup.report.
 */
package com.uc.webview.business.stat;

import com.pnf.dex2jar0;
import com.uc.webview.business.stat.serial.StatCategory;
import com.uc.webview.business.stat.model.MapValue;
import com.uc.webview.business.stat.model.StatGroup;

final class PictureStat extends BatchStat
{
	private StatGroup event = null;

	public PictureStat(WebViewStat root)
	{
		super(root, 5);
		this.event = new StatGroup(StatCategory.CORE_STAT, new String[] { 
			"u3pb_picture_element" });
	}

	@Override
	protected final void flush() {
		this.event.report();
	}

	public final void recordPicture(String url)
	{
		dex2jar0.mark(dex2jar0.isActive() ? 1 : 0);
		MapValue item = StatGroup.newItem();
		item.setString("h", url);
		this.event.addItem(item);
		tick();
	}
}
