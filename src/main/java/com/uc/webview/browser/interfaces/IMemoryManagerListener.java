/*
 * Two callbacks: one asks the host for a memory report, the other passes a low-memory level.
 */
package com.uc.webview.browser.interfaces;

/** The host's memory manager: asked for a memory report and told of low-memory levels. */
public interface IMemoryManagerListener {
    void requestMemoryReport();

    void notifyLowMemory(int level);
}
