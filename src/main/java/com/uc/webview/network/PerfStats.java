/*
 * Holds a listener's integer performance counters, summed per key, along with the listener that
 * owns them.
 */
package com.uc.webview.network;

import java.util.HashMap;

final class PerfStats {

	public PerfStats(LoadListener listener) {
		owner = listener;
		counters = null;
		counters = new HashMap<Integer, Integer>();
	}
	final LoadListener owner;
	HashMap<Integer, Integer> counters;
}
