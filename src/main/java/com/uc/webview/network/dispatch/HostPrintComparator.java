/*
 * Sorts host-pair entries by hits in descending order, so an entry with 9 hits precedes one with
 * 2.
 */
package com.uc.webview.network.dispatch;

import com.pnf.dex2jar0;

import java.util.Comparator;

final class HostPrintComparator
  implements Comparator {
	final Footprint footprint;

	HostPrintComparator(Footprint footprint) { 
		this.footprint = footprint;}

	@Override
	public final int compare(Object entry1, Object entry2) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		return ((Entry) entry2).hits - ((Entry) entry1).hits;
	}

}
