/*
 * Batches statistics and reports them in three groups. Request items are counted per category and
 * reported every tenth item, pair items are reported as soon as they are added, and log strings
 * are appended and reported once the count passes 50. Log strings are chosen by index from two
 * fixed ten-entry tables, and only when prefetching is allowed and stats are enabled. Each batch
 * is guarded by its own lock, while the three public type counters are raised outside any lock.
 */
package com.uc.webview.network.dispatch;

import com.pnf.dex2jar0;
import com.uc.webview.business.stat.model.MapValue;
import com.uc.webview.business.stat.model.StatGroup;
import com.uc.webview.business.stat.model.StringValue;
import com.uc.webview.business.stat.serial.StatCategory;
import com.uc.webview.network.NetworkConfig;

public final class StatReporter {
    private static StatReporter instance = new StatReporter();
    /**
     * Each table has ten entries, so the logging methods accept indexes 0 through 9 only.
     */
    private static final String[] firstMessages = {"", "", "", "", "", "", "", "", "", ""};
    private static final String[] secondMessages = {"", "", "", "", "", "", "", "", "", ""};
    /**
     * Raised by reportRequest for categories 1, 2 and 3; other categories add items but raise no
     * counter.
     */
    public int typeTwoCount = 0;
    public int typeThreeCount = 0;
    public int typeOneCount = 0;
    private int batchCount = 0;
    private StatGroup reportBatch = new StatGroup(StatCategory.CORE_STAT,
            "", "", "", "", "");
    private StringValue logBatch = new StringValue(StatCategory.CORE_STAT,
            "", "", "");
    private int logCount = 0;
    private StatGroup pairBatch = new StatGroup(StatCategory.CORE_STAT, "", "", "");

    StatReporter() {
    }

    public static StatReporter getInstance() {
        return instance;
    }

    private void appendLog(String message) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (NetworkConfig.getInstance().isStatEnabled() && message != null) {
            synchronized (logBatch) {
                logBatch.append(message);
                logCount++;
                // The count is compared before it was raised, so the batch goes out after 51 entries
                if (logCount > 50) {
                    logBatch.report();
                    logCount = 0;
                }
            }
        }
    }

    public final void logFirstMessage(int index) {
        if (PrefetchScheduler.getInstance().isPrefetchAllowed()
                && index <= firstMessages.length - 1
                && index >= 0) {
            appendLog(firstMessages[index]);
        }
    }

    public final void reportPair(int status, int param) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        MapValue item = StatGroup.newItem();
        item.setInt("", status);
        item.setInt("", param);
        // Each item counts as one occurrence under num.
        item.setInt("num", 1);
        synchronized (pairBatch) {
            pairBatch.addItem(item);
            // Unlike the other batches, each pair is reported as soon as it is added.
            pairBatch.report();
        }
    }

    public final void reportRequest(int category, int status, PrefetchTask resource) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        MapValue item = StatGroup.newItem();
        item.setInt("", category);
        switch (category) {
            case 1:
                typeOneCount++;
                break;
            case 2:
                typeTwoCount++;
                break;
            case 3:
                typeThreeCount++;
                break;
        }
        item.setInt("", status);
        if (resource != null) {
            // Priority and host name are added only when a prefetch task is given.
            item.setInt("", resource.priority);
            item.setString("", resource.request.host.getHostName());
        }
        item.setInt("num", 1);
        synchronized (reportBatch) {
            reportBatch.addItem(item);
            batchCount++;
            // Example: the tenth item brings batchCount to 10, so the batch is reported and
            // counting restarts at 0.
            if (batchCount >= 10) {
                reportBatch.report();
                batchCount = 0;
            }
        }
    }

    public final void logSecondMessage(int index) {
        if (PrefetchScheduler.getInstance().isPrefetchAllowed()
                && index <= secondMessages.length - 1
                && index >= 0) {
            appendLog(secondMessages[index]);
        }
    }
}
