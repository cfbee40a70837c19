/*
 * Counts error keys for NetErrorStat under this buffer's lock and flushes the collected counts
 * through the count map's report after every 300 recorded keys.
 */
package com.uc.webview.network;

import com.pnf.dex2jar0;
import com.uc.webview.business.stat.model.CustomCountMap;

final class ErrorStatBuffer {
    final NetErrorStat owner;
    private CustomCountMap statReporter;

    private int count;

    ErrorStatBuffer(NetErrorStat netErrorStat) {
        owner = netErrorStat;
        statReporter = new CustomCountMap();
        count = 0;
    }

    public final void record(String key) {
        dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
        synchronized (this) {
            statReporter.increment(key);
            ++count;
            // The counter resets only here, so the 300th, 600th and so on recorded key triggers a
            // report.
            if (count >= 300) {
                statReporter.report();
                count = 0;
            }
        }
    }
}
