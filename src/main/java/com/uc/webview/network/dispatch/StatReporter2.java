/*
 * Batches footprint records into one stat group and sends them in groups of ten. Footprint's
 * flushBatch calls commitRecord for each top entry. The lazily created singleton keeps the group
 * and a count of items added since the last send, and both are guarded by the instance lock.
 */
package com.uc.webview.network.dispatch;

import com.pnf.dex2jar0;
import com.uc.webview.business.stat.serial.StatCategory;
import com.uc.webview.business.stat.model.MapValue;
import com.uc.webview.business.stat.model.StatGroup;

public  final class StatReporter2 {
	private static StatReporter2 instance = null;
	private StatGroup reporter;
	private boolean enabled;
	private int commitThreshold;
	private int pendingRecords;

	private StatReporter2() {
		this.reporter = new StatGroup(StatCategory.CORE_STAT, "u3jz_net_print", "ht", "tp");
		this.enabled = true;
		this.commitThreshold = 10;
	}

	public static synchronized StatReporter2 getInstance() {
		if (instance == null) {
			instance = new StatReporter2();
		}
		return instance;
	}

	public final void commitRecord(int bid, String str, int type, int visitTotal,
			int hits) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		synchronized (this) {
			if (this.enabled) {
				// Each item carries ht as the key, tp as the type code, pv as the hits, pva as the
				// visit total and id as the batch id.
				MapValue building = StatGroup.newItem();
				building.setString("ht", str);
				building.setInt("tp", type);
				building.setInt("pv", hits);
				building.setInt("pva", visitTotal);
				building.setInt("id", bid);
				this.reporter.addItem(building);
				this.pendingRecords += 1;
				if (Footprint.debugLogging) {
					new StringBuilder(
							"footprint try commitRecord. type=")
							.append(type).append(",str=").append(str)
							.append(",total=").append(visitTotal)
							.append(",times=").append(hits).append(",id=")
							.append(bid);
				}
				// A full daily flush adds at most 30 items (10 + 5 + 10 + 5), so it triggers at
				// most three sends; any leftover items wait for later calls.
				if (this.pendingRecords >= this.commitThreshold) {
					this.pendingRecords = 0;
					if (Footprint.debugLogging) {
						new StringBuilder(
								"footprint commitRecord. type=").append(type)
								.append(",str=").append(str)
								.append(",total=").append(visitTotal)
								.append(",times=").append(hits)
								.append(",id=").append(bid);
					}
					this.reporter.report();
				}
			}
		}
	}
}
