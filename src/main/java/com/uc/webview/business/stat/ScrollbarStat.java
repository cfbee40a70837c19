/*
 * Buffers u3pb_wap_scrollbar items, one per recordScrollbar call, then ticks BatchStat; flush
 * reports them. The three float arguments are turned into hundredths, and the int arguments are
 * stored unchanged.
 */
package com.uc.webview.business.stat;

import com.pnf.dex2jar0;
import com.uc.webview.business.stat.serial.StatCategory;
import com.uc.webview.business.stat.model.MapValue;
import com.uc.webview.business.stat.model.StatGroup;

final class ScrollbarStat extends BatchStat
{
	private StatGroup event = null;

	public ScrollbarStat(WebViewStat root)
	{
		super(root, 3);
		this.event = new StatGroup(StatCategory.CORE_STAT, new String[] { 
			"u3pb_wap_scrollbar" });
	}

	@Override
	protected final void flush() {
		this.event.report();
	}

	public final void recordScrollbar(String url, float count, float json, int accept, int capVal, int capAlone, float viewScale)
	{
		dex2jar0.mark(dex2jar0.isActive() ? 1 : 0);
		MapValue item = StatGroup.newItem();
		item.setString("url", url);
		// Scaling by 100 and casting truncates toward zero: 1.5 is stored as 150 and 0.999 as 99,
		// so any fraction below one hundredth is lost.
		item.setInt("is", (int)(count * 100.0F));
		item.setInt("as", (int)(json * 100.0F));
		item.setInt("lm", accept);
		item.setInt("fs", capVal);
		item.setInt("dw", capAlone);
		item.setInt("de", (int)(viewScale * 100.0F));
		this.event.addItem(item);
		tick();
	}
}
