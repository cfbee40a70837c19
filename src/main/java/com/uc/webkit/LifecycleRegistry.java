package com.uc.webkit;

import android.view.View;

import java.util.ArrayList;

/**
 * Process-wide registry. The list is only touched under its own lock, and callbacks run while that
 * lock is held, so a callback that edits the list on the same thread throws
 * ConcurrentModificationException. isActive() is true while the app is paused: players must not
 * start then.
 */
public final class LifecycleRegistry {
	private static ArrayList<LifecycleAware> registered = new ArrayList<LifecycleAware>();
	private static boolean active;

	public static void setActiveForView(View view, boolean active) {
		synchronized (registered) {
			for (LifecycleAware it : registered) {
				if (it.getView() == view)
					it.onVisibilityChanged(active);
			}
		}
	}

	public static boolean isActive() { return active; }

	public static boolean register(LifecycleAware item) {
		synchronized (registered) {
			return registered.add(item);
		}
	}
	
	public static void resumeAll() {
		// The flag is set before notifying, outside the lock.
		active = false;
		synchronized (registered) {
			for (LifecycleAware it : registered) {
				it.onResume();
			}
		}
	}

	public static boolean unregister(LifecycleAware item) {
		synchronized (registered) {
			return registered.remove(item);
		}
	}
	
	public static void pauseAll() {
		active = true;
		synchronized (registered) {
			for (LifecycleAware it : registered) {
				it.onPause();
			}
		}
	}
}
