/*
 * Routes usage statistics to the shared StatsRecorder; WaStat cannot be instantiated and offers
 * statPV as its static entry point.
 */
package com.uc.webview.export.internal.interfaces;

import com.uc.webview.export.internal.stats.core.StatsRecorder;

/** The SDK's usage statistics. */
public interface IWaStat {
    final class WaStat {
        private WaStat() {
        }

        /** Counts a page view: a page of the core finished loading. */
        public static void statPV(String url) {
            StatsRecorder.getInstance().recordPageFinished(url);
        }
    }
}
