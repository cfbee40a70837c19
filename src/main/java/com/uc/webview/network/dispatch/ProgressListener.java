/*
 * Lazily created singleton holding one integer, the timeout percentage that TimeoutEstimator
 * pushes through setValue and that callers read through the synchronized getValue.
 */
package com.uc.webview.network.dispatch;

public final class ProgressListener {
	private static ProgressListener listenerInstance = null;

	private int value = 0;
	

	public static synchronized ProgressListener getInstance() {
		if (listenerInstance == null) {
			listenerInstance = new ProgressListener();
		}
		return listenerInstance;
	}

	final void setValue(int val) {
		this.value = val;
	}

	public final synchronized void notifyChanged() {
	}

	public final synchronized int getValue() {
		return this.value;
	}
}
