/*
 * Reports preread keyword samples and name counts through one lazily created instance.
 * reportSample adds a row to a StatGroup and flushes it after 20 samples or once 20 minutes have
 * passed since the last flush. reportName forwards to a nested Batcher, which counts names in a
 * CustomCountMap with the same thresholds but its own counters. The sample count and time are
 * static, while the group and batcher belong to the instance.
 */
package com.uc.webview.business.stat;

import android.os.SystemClock;

import com.uc.webkit.GlobalSettings;
import com.uc.webview.business.stat.serial.StatCategory;
import com.uc.webview.business.stat.model.CustomCountMap;
import com.uc.webview.business.stat.model.MapValue;
import com.uc.webview.business.stat.model.StatGroup;
import com.uc.webview.ucflags.WebPreference;

public final class StatReporter {
	private static StatReporter instance = null;
	/**
	 * Read once when the class initializes, so every sample carries the same language value.
	 */
	private static final String uiLang = GlobalSettings.getInstance().getStringValue("UBISiLang");
	private static int reportCount = 0;
	private static long lastReportTime = SystemClock.elapsedRealtime();
	private Batcher batcher = new Batcher(this);
	private StatGroup stat = new StatGroup(StatCategory.CORE_STAT, "u3jz_prereadkw", "l", "i", "g");

	private StatReporter() {
	}

	public static StatReporter getInstance() {
		if (instance == null) {
			instance = new StatReporter();
		}
		return instance;
	}

	public void reportSample(int kwType, int type, int atonce, int modeled) {
		// A negative keyword type drops the sample without touching the counters.
		if (kwType < 0) {
			return;
		}
		MapValue v = StatGroup.newItem();
		v.setString("l", uiLang);
		v.setInt("i", kwType);
		v.setInt("g", type);
		v.setInt("m", atonce);
		v.setInt("c", modeled);
		stat.addItem(v);
		++reportCount;
		// flush after 20 samples or 20 minutes
		if (reportCount >= 20 || lastReportTime + 20 * 60 * 1000 < SystemClock.elapsedRealtime()) {
			if (WebPreference.getInstance() != null) {
				WebPreference.getInstance();
				WebPreference.isFeatureEnabled();
			}
			stat.report();
			reportCount = 0;
			lastReportTime = SystemClock.elapsedRealtime();
		}
	}

	public void reportName(String name) {
		batcher.add(name);
	}

	/**
	 * Flushes independently of reportSample: the 20th name, or the first name after 20 minutes,
	 * reports the counts and restarts both the count and the clock.
	 */
	static final class Batcher {
		private CustomCountMap stat = null;
		private long lastFlushTime = SystemClock.elapsedRealtime();
		private int pendingCount = 0;
		final StatReporter owner;

		Batcher(StatReporter owner) {
			this.stat = new CustomCountMap();
			this.owner = owner;
		}

		public void add(String name) {
			this.stat.increment(name);
			++this.pendingCount;
			if (this.pendingCount >= 20
					|| this.lastFlushTime + 20 * 60 * 1000 < SystemClock.elapsedRealtime()) {
				this.stat.report();
				this.pendingCount = 0;
				this.lastFlushTime = SystemClock.elapsedRealtime();
			}
		}
	}

}
