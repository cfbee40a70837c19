/*
 * Bridges memory observer callbacks to native code: each callback becomes a message code with up
 * to two int arguments passed to nativeMemListenerCoreModuleMsg. Nothing is sent until native code
 * calls finishRegNative, and the first message forwarded after that is preceded by one MSG_INIT.
 * Native code also calls back through the static @Jni methods to reset MemoryMonitor or feed it
 * statistics.
 */
package com.uc.webview.memory;

import com.uc.webkit.utils.MemoryMonitor;
import com.uc.webkit.utils.MemoryObserver;
import com.uc.webview.export.annotations.Jni;

public class MemListenerCoreModule extends MemoryObserver {
	private static boolean registered = false;
	private static MemListenerCoreModule instance = null;

	private final int MSG_INIT = 0x1;
	private final int MSG_LOW_MEMORY = 0x2;
	private final int MSG_REPORT = 0x3;
	private final int MSG_TRIM = 0x4;
	private final int MSG_VISIBILITY = 0x5;
	private final int MSG_BACKGROUND = 0x6;
	private final int MSG_LEVEL = 0x7;

	private boolean initSent = false;

	protected MemListenerCoreModule() {
		// Dropped if native registration has not happened yet; the deferred MSG_INIT in
		// sendMessage covers that case.
		sendMessage(MSG_INIT, 0, 0);
	}

	public static MemListenerCoreModule getInstance() {
		if(instance == null) {
			instance = new MemListenerCoreModule();
		}
		return instance;
	}

	/**
	 * Called from native code once it can take messages; from then on sendMessage forwards instead
	 * of discarding.
	 */
	@Jni
	public static void finishRegNative() {
		if(!registered) {
			registered = true;
		}
	}

    @Override
	protected final void onSample() {
		sendMessage(MSG_REPORT, 0, 0);
	}

    @Override
	protected final void onLevel(int level) {
		sendMessage(MSG_LOW_MEMORY, level, 0);
	}

    @Override
	protected final void onForeground(boolean visibility) {
		// Booleans travel as 1 or 0 in the argument slots.
		sendMessage(MSG_VISIBILITY, visibility ? 1 : 0, 0);
	}

    @Override
	protected final void onPressure(boolean background, boolean trim) {
		sendMessage(MSG_BACKGROUND, background ? 1 : 0, trim ? 1 : 0);

		// A trim request also makes MemoryMonitor report at once, after the native side has been
		// told.
		if(trim) {
			MemoryMonitor.getInstance().reportNow();
		}
	}

    @Override
	protected final void onValue(int value) {
		sendMessage(MSG_TRIM, value, 0);
	}

    @Override
	protected final void onLimit(int level) {
		sendMessage(MSG_LEVEL, level, 0);
	}

	// messages are only forwarded once the native side has registered
	private void sendMessage(int message, int arg1, int arg2) {
		if(!registered) {
			return;
		}
		// initSent makes the init message go out once, just before the first forwarded message.
		if(!initSent) {
			nativeMemListenerCoreModuleMsg(MSG_INIT, 0, 0);
			initSent = true;
		}
		nativeMemListenerCoreModuleMsg(message, arg1, arg2);
	}

	private native void nativeMemListenerCoreModuleMsg(int msg, int arg1, int arg2);

	/**
	 * Called from native code; point is not read, and MemoryMonitor.reset is called once
	 * getInstance has run.
	 */
	@SuppressWarnings("unused")
	@Jni
	public static void onMemoryAllocEvent(int point) {
		MemoryMonitor.getInstance();
		MemoryMonitor.reset();
	}

	/**
	 * Native code pushes one set of memory figures here, handed unchanged to
	 * MemoryMonitor.recordStats.
	 */
	@SuppressWarnings("unused")
	@Jni
	public static void reportMemory(final String name, final int core, int highPrivate,
			int lowPrivate, long vm, int graphic) {
		MemoryMonitor.getInstance().recordStats(name, core, highPrivate, lowPrivate, vm, graphic);
	}
}
