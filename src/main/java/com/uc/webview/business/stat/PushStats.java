/*
 * Collects push statistics through one lazily created instance, and routes each call to one of
 * several sinks. Some counters are reported at once as a new CustomCounterStat. Others go to a
 * Batcher that flushes a CustomCountMap after 20 records or once 20 minutes have passed. Rule
 * codes and deduplicated drop keys go into two static StringValue accumulators. Proxy errors go to
 * a ProxyErrorStat that batches rows in a StatGroup with the same thresholds. The two StringValue
 * fields and the dedup set are static, so all callers share them.
 */
package com.uc.webview.business.stat;

import android.os.SystemClock;

import com.uc.webview.business.stat.serial.StatCategory;
import com.uc.webview.business.stat.model.CustomCountMap;
import com.uc.webview.business.stat.model.CustomCounterStat;
import com.uc.webview.business.stat.model.MapValue;
import com.uc.webview.business.stat.model.StatGroup;
import com.uc.webview.business.stat.model.StringValue;

import java.util.HashSet;

public final class PushStats {
	private static PushStats instance = null;
	private static StringValue pushRuleStat = new StringValue(StatCategory.CORE_STAT, "u3jz_psrule", "", "|");
	private static StringValue pushDropRule = new StringValue(StatCategory.CORE_STAT, "u3jz_pdrule", "", "|");
	// keys already appended to pushDropRule, used to skip duplicates
	private static HashSet<String> reportedKeys = new HashSet<>();

	private static final class ProxyErrorStat {
		private StatGroup stat = null;
		private long lastFlush = SystemClock.elapsedRealtime();
		private int pending = 0;
		final PushStats owner;

		ProxyErrorStat(PushStats owner) {
			this.owner = owner;
			this.stat = new StatGroup(StatCategory.CORE_STAT, "u3jz_proxyerr", "ht", "rt", "ec");
		}

		public void maybeFlush() {
			++pending;
			// The interval is 20 * 60 * 1000 = 1,200,000 ms of elapsedRealtime. It is checked only
			// when a new item arrives, so an idle batch is not flushed until the next call.
			if (pending >= 20 || lastFlush + 20 * 60 * 1000 < SystemClock.elapsedRealtime()) {
				stat.report();
				pending = 0;
				lastFlush = SystemClock.elapsedRealtime();
			}
		}

		public void add(MapValue stat) {
			this.stat.addItem(stat);
		}
	}

	private static final class Batcher {
		private CustomCountMap stat;
		private long lastFlush;
		private int pending;
		final PushStats owner;

		Batcher(PushStats owner) {
			this.stat = new CustomCountMap();
			this.lastFlush = SystemClock.elapsedRealtime();
			this.pending = 0;
			this.owner = owner;
		}

		private void maybeFlush() {
			++this.pending;
			// The thresholds match ProxyErrorStat: the 20th pending record, or the first record
			// after 20 minutes, triggers a report and restarts both the count and the clock.
			if (this.pending >= 20 || this.lastFlush + 20 * 60 * 1000 < SystemClock.elapsedRealtime()) {
				this.stat.report();
				this.pending = 0;
				this.lastFlush = SystemClock.elapsedRealtime();
			}
		}

		public void recordWithValue(String key, int count) {
			this.stat.add(key, count);
			maybeFlush();
		}

		public void record(String key) {
			this.stat.increment(key);
			maybeFlush();
		}
	}

	private Batcher batcher = new Batcher(this);
	private ProxyErrorStat proxyErrorStat = new ProxyErrorStat(this);
	private int dedupCount = 0;

	private PushStats() {
	}

	public static PushStats getInstance() {
		if (instance == null) {
			instance = new PushStats();
		}
		return instance;
	}

	private void recordWithCount(String key, int count) {
		batcher.recordWithValue(key, count);
	}

	private void recordBatch(String key) {
		batcher.record(key);
	}

	/**
	 * A new stat object is built and reported on every call, with no batching.
	 */
	private static void sendNow(String key, int count) {
		CustomCounterStat stat = new CustomCounterStat(key, count);
		stat.report();
	}

	/**
	 * Types 1 and 4 send the code at once. Types 5 and 6 add the code as a count to the batch.
	 * Types 3 and 7 add one to the batch and ignore the code. Type 2 appends a rule string. Any
	 * other type records nothing.
	 */
	public void recordCode(int type, int code) {
		switch (type) {
		case 1:
			sendNow("h_283", code);
			break;
		case 3:
			recordBatch("h_284");
			break;
		case 5:
			recordWithCount("h_286", code);
			break;
		case 6:
			recordWithCount("h_287", code);
			break;
		case 7:
			recordBatch("h_288");
			break;
		case 2:
			// For example, code 12 produces the entry "rc:12".
			String key = "rc" + ":";
			key = key + code;
			pushRuleStat.append(key);
			synchronized (pushRuleStat) {
				pushRuleStat.report();
			}
			break;
		case 4:
			sendNow("h_285", code);
			break;
		}
	}

	public void recordOnce(String key) {
		// A key seen before is not appended again and does not advance dedupCount.
		if (!reportedKeys.contains(key)) {
			pushDropRule.append(key);
			reportedKeys.add(key);
			++dedupCount;
		}
		// A report happens only after six new keys have been appended since the last one.
		if (dedupCount > 5) {
			synchronized (pushDropRule) {
				pushDropRule.report();
				dedupCount = 0;
				if (reportedKeys.size() > 20) {
					reportedKeys.clear();
				}
			}
		}
	}

	public void recordProxyError(String host, int resultCode, int errorCode) {
		MapValue stat = StatGroup.newItem();
		stat.setString("ht", host);
		stat.setInt("rt", resultCode);
		stat.setInt("ec", errorCode);
		// Each row carries a count of 1.
		stat.setInt("ct", 1);
		// The lock keeps adding the row and the flush check together, so pending matches the rows
		// in the group.
		synchronized (proxyErrorStat) {
			proxyErrorStat.add(stat);
			proxyErrorStat.maybeFlush();
		}
	}
}
