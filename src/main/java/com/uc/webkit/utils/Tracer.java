/*
 * Keeps at most one trace section open. start closes a section that is still open before it opens
 * a new one, and stop closes a section only when one is open.
 */
package com.uc.webkit.utils;

import com.uc.webkit.helper.SystemTrace;

/**
 * Traces a page load in the system trace: started when the core begins a document load, stopped
 * at its first visually non-empty layout. A stop with no load traced does nothing.
 */
public final class Tracer {
    private static boolean started;

    private Tracer() {
    }

    public static synchronized void start() {
        // Without this, a second start with no stop between would leave a section unclosed.
        if (started) {
            SystemTrace.endSection();
        }
        SystemTrace.beginSection("WebView.pageLoad");
        started = true;
    }

    public static synchronized void stop() {
        if (started) {
            SystemTrace.endSection();
            started = false;
        }
    }
}
