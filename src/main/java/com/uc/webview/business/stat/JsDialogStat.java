/*
 * Buffers JS dialog events in a u3pb_js_dialog group: recordDialog adds one item, then ticks
 * BatchStat, and flush reports them; calls come only from WebViewStat.recordJsDialog.
 */
package com.uc.webview.business.stat;

import com.pnf.dex2jar0;
import com.uc.webview.business.stat.serial.StatCategory;
import com.uc.webview.business.stat.model.MapValue;
import com.uc.webview.business.stat.model.StatGroup;

final class JsDialogStat extends BatchStat
{
	private StatGroup event = null;

	public JsDialogStat(WebViewStat root)
	{
		super(root, 5);
		this.event = new StatGroup(StatCategory.CORE_STAT, new String[] { 
			"u3pb_js_dlg" });
	}

	@Override
	protected final void flush() {
		this.event.report();
	}

	public final void recordDialog(String url, String accept)
	{
		dex2jar0.mark(dex2jar0.isActive() ? 1 : 0);
		MapValue item = StatGroup.newItem();
		// The first argument is stored under t and the second under url.
		item.setString("t", url);
		item.setString("url", accept);
		this.event.addItem(item);
		tick();
	}
}
