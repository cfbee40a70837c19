/*
 * Serializable record of one day's four footprint lists, its visit total, start time and save
 * date, as saved by Footprint.
 */
package com.uc.webview.network.dispatch;

import java.io.Serializable;
import java.util.ArrayList;

public final class Snapshot  implements Serializable {
	long startTime;
	int dayOfMonth;
	int month;
	int visitTotal;
	ArrayList<Entry> hosts;
	ArrayList<Entry >urls;
	ArrayList<Entry> hostPrints;
	ArrayList<Entry> urlPrints;

	Snapshot() {}
}
