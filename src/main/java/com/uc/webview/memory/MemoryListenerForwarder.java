/*
 * Singleton memory observer that passes sample and level callbacks on to one
 * IMemoryManagerListener; with no listener set, both callbacks do nothing.
 */
package com.uc.webview.memory;

import com.uc.webkit.utils.MemoryObserver;
import com.uc.webview.browser.interfaces.IMemoryManagerListener;

public final class MemoryListenerForwarder extends MemoryObserver {
	private static MemoryListenerForwarder instance = null;
    private IMemoryManagerListener listener = null;

    protected MemoryListenerForwarder() {
    }

	public static MemoryListenerForwarder getInstance() {
		if(instance == null) {
			instance = new MemoryListenerForwarder();
		}
		return instance;
	}

    @Override
    protected final void onSample() {
        if (listener != null) {
            listener.requestMemoryReport();
        }
    }

    @Override
    protected final void onLevel(int level) {
        if(listener != null) {
            listener.notifyLowMemory(level);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding.
     */
    public final void setListener(IMemoryManagerListener listener) {
    	this.listener = listener;
    }
}
