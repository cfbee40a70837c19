/*
 * Builds one u3pb_upload item per recordUpload call, with the fields url, accept, capAlone and
 * capVal, where capAlone is the only integer; tick follows each add, and flush reports the group.
 */
package com.uc.webview.business.stat;

import com.pnf.dex2jar0;
import com.uc.webview.business.stat.serial.StatCategory;
import com.uc.webview.business.stat.model.MapValue;
import com.uc.webview.business.stat.model.StatGroup;

final class UploadStat extends BatchStat
{
	private StatGroup event = null;

	public UploadStat(WebViewStat root)
	{
		super(root, 1);
		this.event = new StatGroup(StatCategory.CORE_STAT, new String[] { 
			"u3pb_upload" });
	}

	@Override
	protected final void flush() {
		this.event.report();
	}

	public final void recordUpload(String url, int json, String accept)
	{
		dex2jar0.mark(dex2jar0.isActive() ? 1 : 0);
		MapValue item = StatGroup.newItem();
		item.setString("url", url);
		item.setString("accept", url);
		item.setInt("capAlone", json);
		item.setString("capVal", accept);
		this.event.addItem(item);
		tick();
	}
}
