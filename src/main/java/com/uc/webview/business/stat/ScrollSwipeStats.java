/*
 * Copies sixteen scroll and swipe metrics from one ScrollMetrics.Record into a single reused
 * MapValue and commits it. Every call overwrites the same sixteen keys before committing, and the
 * instance is created on the first getInstance call.
 */
package com.uc.webview.business.stat;

import com.uc.webkit.ScrollMetrics;
import com.uc.webview.business.stat.serial.StatCategory;
import com.uc.webview.business.stat.model.MapValue;

public final class ScrollSwipeStats {
	private static ScrollSwipeStats inst = null;

	private MapValue swipeRecord = null;

	private ScrollSwipeStats() {
		this.swipeRecord = new MapValue(StatCategory.CORE_STAT, "u3xr_scroll_swiping_stat");
	}

	public static ScrollSwipeStats getInstance() {
		if (inst == null) {
			inst = new ScrollSwipeStats();
		}
		return inst;
	}

	public void recordScroll(ScrollMetrics.Record record) {
		swipeRecord.setInt("SCN", record.scn);
		swipeRecord.setInt("SCB", record.scb);
		swipeRecord.setInt("SCT", record.sct);
		swipeRecord.setInt("SC1", record.sc1);
		swipeRecord.setInt("SC2", record.sc2);
		swipeRecord.setInt("SCM", record.scm);
		swipeRecord.setInt("FCV", record.fcv);
		swipeRecord.setInt("FCF", record.fcf);
		swipeRecord.setInt("FCT", record.fct);
		swipeRecord.setInt("FC1", record.fc1);
		swipeRecord.setInt("FC2", record.fc2);
		swipeRecord.setInt("FCM", record.fcm);
		swipeRecord.setInt("FDA", record.fda);
		swipeRecord.setInt("FD1", record.fd1);
		swipeRecord.setInt("FD2", record.fd2);
		swipeRecord.setInt("FDM", record.fdm);
		swipeRecord.commit();
	}

}
