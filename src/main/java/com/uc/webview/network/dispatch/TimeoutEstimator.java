/*
 * Tracks a smoothed request-duration estimate in milliseconds, capped at 13000, and publishes it
 * as a percentage to ProgressListener. Durations arrive through addSample and onTimeout and go
 * into a 300-slot ring. Once 30 seconds have passed and there are enough samples, the estimate
 * moves toward their median. Once 240 seconds have passed, it is instead scaled by the timeout
 * count. A separate three-slot ring filled by recordSlotPercent keeps values that
 * getMaxSlotPercent and getStatsString read back.
 */
package com.uc.webview.network.dispatch;

import android.os.SystemClock;

import com.pnf.dex2jar0;
import com.uc.webview.network.NetworkConfig;

import java.util.Arrays;

public class TimeoutEstimator extends EventSink {
	private static TimeoutEstimator instance = null;
	private long sampleDeadline = 0L;
	private long hardDeadline = 0L;
	private long timeoutEstimate = 0L;
	private int timeoutPercent = 0;
	private int timeoutCount = 0;
	private float smoothing = 0.5F;
	private long[] samples = new long[300];
	private int sampleCount = 0;
	private boolean samplesFull = false;
	private ProgressListener listener = null;
	private int[] slotPercents = new int[3];
	private int[] slotDurations = new int[3];
	private long lastSlotTime = 0L;

	private int slotIndex = 0;

	public static synchronized TimeoutEstimator getInstance() {
		if (instance == null) {
			instance = new TimeoutEstimator();
			// The listener must be set before initTimeout, because updateTimeout writes to it.
			instance.setListener(ProgressListener.getInstance());
			instance.initTimeout();
		}
		return instance;
	}

	private synchronized void setListener(ProgressListener l) {
		assert (this.listener == null) && (l != null);
		this.listener = l;
	}

	private void resetDeadlines() {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		this.sampleDeadline = (SystemClock.uptimeMillis() + 30000L);
		this.hardDeadline = (SystemClock.uptimeMillis() + 240000L);
	}

	private void resetSamples() {
		this.sampleCount = 0;
		this.samplesFull = false;
		this.timeoutCount = 0;
	}

	private void initTimeout() {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		resetSamples();
		this.smoothing = 0.5F;
		long l;
		switch (NetworkConfig.getInstance().getNetworkType()) {
		case 1:
			// The starting estimate depends on network type: 1 gives 719 ms, 2 gives 1254 ms, and
			// any other type gives 184 ms.
			l = 719L;
			break;
		case 2:
			l = 1254L;
			break;
		default:
			l = 184L;
		}

		this.timeoutEstimate = l;
		updateTimeout();
		resetDeadlines();
	}

	private void updateTimeout() {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		if (this.timeoutEstimate >= 13000L) {
			this.timeoutPercent = 100;
			this.listener.setValue(this.timeoutPercent);
		} else {
			// Example: 719 ms gives floor(100 * 719 / 13000) = floor(5.53) = 5 percent.
			this.timeoutPercent = ((int) Math
					.floor(100.0D * (this.timeoutEstimate / 13000.0D)));

			this.listener.setValue(this.timeoutPercent);
		}
	}

	public final void recordSlotPercent(int mappedPercent) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		synchronized (this) {
			// Keeps whole hundreds, so 250 becomes 2, along with the interval since the previous
			// call; the first interval counts from lastSlotTime 0.
			this.slotPercents[this.slotIndex] = (mappedPercent / 100);
			this.slotDurations[this.slotIndex] = ((int) (SystemClock
					.elapsedRealtime() - this.lastSlotTime));

			this.lastSlotTime = SystemClock.elapsedRealtime();
			this.slotIndex = ((++this.slotIndex) % 3);
		}
	}

	public final void addSample(Long duration) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		// Non-positive durations are ignored, and values above 13000 are clamped to 13000.
		if (duration > 0L) {
			if (duration > 13000L) {
				duration = Long.valueOf(13000L);
			}
			// After 300 samples, writing wraps to slot 0, and samplesFull makes later medians use
			// all 300 slots.
			if (this.sampleCount == 300) {
				this.sampleCount = 0;
				this.samplesFull = true;
			}

			this.samples[this.sampleCount] = duration.longValue();
			this.sampleCount += 1;
			assert (this.sampleDeadline > 0L);
			long now = SystemClock.uptimeMillis();
			if ((now >= this.sampleDeadline)
					&& ((this.samplesFull) || (this.sampleCount >= 15L) || (now >= this.hardDeadline))) {

				long l;
				if (now < this.hardDeadline) {
					// Median of the collected samples.
					int count = this.samplesFull ? 300 : this.sampleCount;
					Arrays.sort(this.samples, 0, count);
					// An even count averages the two middle values: 100, 200, 300 and 400 give
					// 250.
					if (count % 2 == 0) {
						l = Math
								.round((this.samples[(count / 2 - 1)] + this.samples[(count / 2)]) / 2L);
					} else {
						l = this.samples[(count / 2)];
					}
					resetSamples();
				} else {
					// Past the hard deadline, two or more timeouts raise the target to 13000, or
					// to 1.2 times an estimate already at 13000; otherwise the target is 10
					// percent below the estimate.
					if (this.timeoutCount >= 2) {
						l = this.timeoutEstimate < 13000L ? 13000L
								: (long) (1.2F * (float) this.timeoutEstimate);
					} else {
						l = (long) (0.9F * (float) this.timeoutEstimate);
					}
					resetSamples();
				}

				// Moves partway toward the target: 719 toward 250 with smoothing 0.5 gives 485,
				// and every later update uses 0.3.
				this.timeoutEstimate = Math
						.round(this.timeoutEstimate + this.smoothing * (l - this.timeoutEstimate));
				if (this.smoothing == 0.5F) {
					this.smoothing = 0.3F;
				}
				updateTimeout();
				resetDeadlines();
				if (this.listener != null) {
					this.listener.notifyChanged();
				}
			}
		}
	}

	public final void onTimeout() {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		addSample(Long.valueOf(13000L));
		// Counted after addSample, so if that call just reset the samples, this timeout still
		// counts toward the next round.
		this.timeoutCount += 1;
	}

	public final void reset() {
		initTimeout();
	}

	public final int getMaxSlotPercent() {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		synchronized (this) {
			// Starts at -1; the slots begin at 0, so the result is -1 only if every slot holds a
			// negative value.
			int i = -1;
			for (int j = 0; j < 3; j++) {
				if (this.slotPercents[j] > i) {
					i = this.slotPercents[j];
				}
			}
			return i;
		}
	}

	public final String getStatsString() {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		synchronized (this) {
			String stats = "";
			for (int i = 0; i < 3; i++) {
				stats = stats + "ct" + i + ":" + this.slotPercents[i] + ";";
			}
			for (int i = 0; i < 3; i++) {
				// Durations are shown in tenths of a second, so 2500 ms appears as 25.
				stats += "s" + i + ":" + this.slotDurations[i] / 100 + ";";
			}
			return stats;
		}
	}
}
