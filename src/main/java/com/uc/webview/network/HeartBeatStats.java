/*
 * Counts heartbeat activity into a HeartBeat stat map and keeps today's heartbeat total, which
 * HeartBeatManager compares with its traffic limit. saveRecord reports the date and total as stat
 * records and writes them to private SharedPreferences, and readVerified requires StatStore and
 * the preferences to agree. getDailyCount loads the stored total once, after checkStorage has
 * reconciled the two stores, and recordHeartBeat then grows and saves it. Any storage failure pins
 * the total to 50000 and counts the error message in the stat map.
 */
package com.uc.webview.network;

import android.content.Context;
import android.content.SharedPreferences;

import com.uc.webkit.UCMobileWebKit;
import com.uc.webview.business.stat.serial.StatCategory;
import com.uc.webview.business.stat.model.MapValue;
import com.uc.webview.business.stat.model.StatStore;
import com.uc.webview.business.stat.model.StringValue;
import com.uc.webview.utils.DeviceInfo2;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class HeartBeatStats {
	private static HeartBeatStats instance;
	private static final SimpleDateFormat dateFormat;
	private static SharedPreferences prefs;
	private MapValue statReporter;
	/**
	 * Heartbeats counted today, including the stored total once getDailyCount has loaded it.
	 */
	private int totalCount;
	private int timerValue;
	/**
	 * -1 until the first event is set.
	 */
	private int lastEvent;
	private boolean initialized;

	static {
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		HeartBeatStats.prefs = null;
	}

	private HeartBeatStats() {
		super();
		this.statReporter = new MapValue(StatCategory.CORE_STAT, "HeartBeat");
		this.totalCount = 0;
		this.timerValue = 0;
		this.lastEvent = -1;
		this.initialized = false;
	}

	private static int parseIntOrDefault(String value, int defaultValue) {
		if(value != null) {
			try {
				defaultValue = ((int)Integer.valueOf(value));
			}
			catch(Exception e) {
			}
		}

		return defaultValue;
	}

	public static synchronized HeartBeatStats getInstance() {
		if(HeartBeatStats.instance == null) {
			HeartBeatStats.instance = new HeartBeatStats();
		}

		return HeartBeatStats.instance;
	}

	private void saveRecord(String k, String v) throws Exception {
		synchronized(this) {
			// An empty key skips the stat report but is still written to the preferences.
			if(k.equals("")) {
			}
			else {
				new StringValue(StatCategory.CORE_SERIALIZE, k, v).report();
			}

			HeartBeatStats.putPref(k, v);
		}
	}

	private static String buildEventKey(int eventType, int kind) {
		int id = -1;
		// Example: event 3 with TOTAL gives S3T, resume (-100) with HOT gives S6H, and an unlisted
		// event such as the initial -1 gives S-1H or S-1T.
		switch(eventType) {
			case -100: {
				id = 6;
				break;
			}
			case 1: {
				id = 1;
				break;
			}
			case 2: {
				id = 2;
				break;
			}
			case 3: {
				id = 3;
				break;
			}
			case 4: {
				id = 4;
				break;
			}
			case 5: {
				id = 5;
				break;
			}
		}

		if(kind == HeartBeatKind.HOT) {
			return "S" + id + "H";
		}

		return "S" + id + "T";
	}

	private String readVerified(String key, String defaultValue) throws Exception {
		synchronized(this) {
			String store = StatStore.getValue(key, defaultValue);
			String pref = HeartBeatStats.getPref(key, defaultValue);
			// A mismatch throws NtEq, whose message callers count under keys prefixed with A or B.
			if(!store.equals(pref)) {
				throw new Exception("NtEq");
			}

			return store;
		}
	}

	private static void putPref(String key, String value) throws Exception {
		HeartBeatStats.ensurePrefs();
		SharedPreferences.Editor editor = HeartBeatStats.prefs.edit();
		editor.putString(key, value);
		DeviceInfo2.applyEditor(editor);
	}

	private static String getPref(String key, String defaultValue) throws Exception {
		HeartBeatStats.ensurePrefs();
		return HeartBeatStats.prefs.getString(key, defaultValue);
	}

	private boolean checkStorage() {
		boolean ok = true;
		synchronized(this) {
			try {
				// Writing CHECK and reading it back proves the preferences work; otherwise IOErr
				// is thrown.
				HeartBeatStats.putPref("CHECK", "OK");
				if(HeartBeatStats.getPref("CHECK", "_null").equals("OK")) {
					Date today = new Date();
					String dStore = StatStore.getValue("HB_RECORD_DATE", "_null");
					String dPref = HeartBeatStats.getPref("HB_RECORD_DATE", "_null");
					// When the stores disagree, a date missing from StatStore is taken from the
					// preferences; otherwise StatStore's date wins. The chosen date is then saved
					// again.
					if(!dStore.equals(dPref)) {
						if(dStore.equals("_null")) {
							dStore = dPref;
						}
						else if(dPref.equals("_null")) {
						}

						this.saveRecord("HB_RECORD_DATE", dStore);
					}

					if(!dStore.equals("_null")) {
						Date dDate = HeartBeatStats.dateFormat.parse(dStore);
						// Counts whole days since the stored date, truncated toward zero. A date
						// 33 hours ahead gives -1 and fails with DtNOK, while one 9 hours ahead
						// gives 0 and passes.
						if(((int)((today.getTime() - dDate.getTime()) / 86400000)) < 0) {
							throw new Exception("DtNOK");
						}
					}

					String countStore = StatStore.getValue("HB_TOTAL", "50000");
					String countPref = HeartBeatStats.getPref("HB_TOTAL", "50000");
					if(!countStore.equals(countPref)) {
						// Unequal totals keep the larger one, reading missing or unparsable values
						// as 50000; 120 and 80 save 120.
						this.saveRecord("HB_TOTAL", String.valueOf(Math.max(HeartBeatStats.parseIntOrDefault(countStore, 50000), HeartBeatStats.parseIntOrDefault(countPref, 50000))));
					}
				}
				else {
					throw new Exception("IOErr");
				}
			}
			catch(Exception e) {
				this.statReporter.updateInt(e.getMessage(), 1);
				this.statReporter.commit();
				ok = false;
			}
		}

		return ok;
	}

	private static void ensurePrefs() throws Exception {
		if(HeartBeatStats.prefs == null) {
			try {
				// Any failure getting the context or preferences becomes CGEr.
				HeartBeatStats.prefs = UCMobileWebKit.getInstance().getContext().getSharedPreferences("HB_LOCAL", Context.MODE_PRIVATE);
			}
			catch(Exception e) {
				throw new Exception("CGEr");
			}
		}
	}

	public final void setEvent(int eventId) {
		synchronized(this) {
			this.lastEvent = eventId;
			// The event is remembered so later ticks attribute their HOT counts to it.
			this.statReporter.updateInt(HeartBeatStats.buildEventKey(this.lastEvent, HeartBeatKind.TOTAL), 1);
		}
	}

	public final void recordHeartBeat(int connectTime, int intervalMs) {
		synchronized (this) {
			this.statReporter.updateInt("hbt", 1);
			if(connectTime > 0) {
				// Connect time is summed only when positive, and ctT counts how many were added.
				this.statReporter.updateInt("ctT", 1);
				this.statReporter.updateInt("ctTot", connectTime);
			}

			this.statReporter.updateInt("ivlTot", intervalMs);
			++this.totalCount;
			// Whenever the total reaches a multiple of 50, the stats are committed. The total is
			// saved if the stored date is today; on a new day it restarts at 0.
			if((this.totalCount >= 50) && this.totalCount % 50 == 0) {
				this.statReporter.commit();
				try {
					String now = HeartBeatStats.dateFormat.format(new Date());
					if(this.readVerified("HB_RECORD_DATE", "").equals(now)) {
						this.saveRecord("HB_TOTAL", this.totalCount + "");
					}
					else {
						this.totalCount = 0;
						this.saveRecord("HB_RECORD_DATE", now);
						this.saveRecord("HB_TOTAL", "0");
					}
				}
				catch(Exception e) {
					this.statReporter.updateInt("A" + e.getMessage(), 1);
					this.statReporter.commit();
					try {
						// 50000 is above the default traffic limit of 2500, so heartbeats stop
						// after a storage error.
						this.totalCount = 50000;
						this.saveRecord("HB_TOTAL", "50000");
					}
					catch(Exception ignored) {
					}
				}
			}
		}
	}

	public final void onTick() {
		synchronized(this) {
			// Every tick raises the manager's weight by 0.5 before any network check.
			HeartBeatManager.getInstance().adjustWeight(0.5f);
			if(HeartBeatManager.getInstance().isMobileNetworkUsable()) {
				if(HeartBeatManager.getInstance().isTimerRunning()) {
					this.statReporter.updateInt("hbmrt", 1);
					int timer = HeartBeatManager.getInstance().getTimerValue();
					// hhbt counts ticks on which the timer's request count changed since the
					// previous tick.
					if(this.timerValue != timer) {
						this.statReporter.updateInt("hhbt", 1);
						this.timerValue = timer;
					}

					this.statReporter.updateInt(HeartBeatStats.buildEventKey(this.lastEvent, HeartBeatKind.HOT), 1);
				}
			}
		}
	}

	public final int getDailyCount() {
		int count = 50000;
		synchronized(this) {
			// Only the first call reads storage; later calls return the in-memory total.
			if(!this.initialized) {
				this.initialized = true;
				if(this.checkStorage()) {
					try {
						String now = HeartBeatStats.dateFormat.format(new Date());
						if(this.readVerified("HB_RECORD_DATE", "").equals(now)) {
							// Adds the stored total to heartbeats already recorded before this
							// first call: 40 stored plus 3 recorded gives 43.
							this.totalCount += HeartBeatStats.parseIntOrDefault(this.readVerified("HB_TOTAL", "0"), 0);
						}
						else {
							this.saveRecord("HB_RECORD_DATE", now);
							this.saveRecord("HB_TOTAL", "" + this.totalCount);
						}
					}
					catch(Exception e) {
						this.statReporter.updateInt("B" + e.getMessage(), 1);
						this.statReporter.commit();
						try {
							this.totalCount = 50000;
							this.saveRecord("HB_TOTAL", "50000");
						}
						catch(Exception ignored) {
						}
					}

					count = this.totalCount;
				}
				else {
					// A failed storage check leaves the returned count at 50000 and saves 50000.
					try {
						this.totalCount = 50000;
						this.saveRecord("HB_TOTAL", "50000");
					}
					catch(Exception ignored) {
					}
				}
			}
			else {
				count = this.totalCount;
			}
		}

		return count;
	}
}
