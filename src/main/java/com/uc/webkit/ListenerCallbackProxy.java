/*
 * Shared single instance that unpacks a Bundle result and passes its "arg1" string and "arg2" int
 * to the handler's requestWebResource.
 */
package com.uc.webkit;

import android.os.Bundle;

public final class ListenerCallbackProxy implements BundleListener2 {
	private static ListenerCallbackProxy instance = null;
	private ListenerHandler callback = null;

	private ListenerCallbackProxy(ListenerHandler listener) {
		if (listener != null) {
			callback = listener;
		} else {
			throw new IllegalStateException("The ListenerCallbackProxy should no be null!");
		}
	}

	/**
	 * Only the first call's listener is kept; later calls return that instance and ignore their
	 * argument, and a null listener on the first call throws IllegalStateException.
	 */
	public static ListenerCallbackProxy getInstance(ListenerHandler listener) {
		if (instance == null) {
			instance = new ListenerCallbackProxy(listener);
		}
		return instance;
	}

	@Override
	public final void onResult(Bundle bundle) {
		if (bundle != null) {
			String key = bundle.getString("arg1");
			int bundleKey = bundle.getInt("arg2");
			callback.requestWebResource(key, bundleKey);
		}
	}
}
