/*
 * Orders entries by last hit, newest first, so trimList keeps the most recently seen entries at
 * the front.
 */
package com.uc.webview.network.dispatch;

import com.pnf.dex2jar0;

import java.util.Comparator;

final class RecencyComparator
  implements Comparator {
	final Footprint footprint;


	RecencyComparator(Footprint footprint) { 
		this.footprint = footprint;}


	@Override
	public final int compare(Object entry1, Object entry2) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		return (int)(((Entry) entry2).lastSeen  - ((Entry) entry1).lastSeen
);
	}

}
