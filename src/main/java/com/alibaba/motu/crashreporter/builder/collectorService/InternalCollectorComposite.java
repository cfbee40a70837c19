/*
 * Groups internal collectors so that one collect call fills a crash-report map keyed by report
 * field from each of them, in the order they were added.
 */
package com.alibaba.motu.crashreporter.builder.collectorService;

import com.alibaba.motu.crashreporter.logging.CrashLogger;
import com.alibaba.motu.crashreporter.builder.collectorService.collector.InternalCollector;
import com.alibaba.motu.crashreporter.global.CrashReportField;
import com.pnf.dex2jar0;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

final class InternalCollectorComposite implements InternalCollector {
    public LinkedList<InternalCollector> collectors = new LinkedList<>();
    final CollectorHub owner;

    InternalCollectorComposite(CollectorHub collectorHub) {
        this.owner = collectorHub;
    }

    /**
     * Null collectors are dropped here, so this method never puts a null entry into the list; the
     * public list can still be changed directly.
     */
    public final void addCollector(InternalCollector internalCollector) {
        if (internalCollector != null) {
            this.collectors.add(internalCollector);
        }
    }

    @Override
    public final void collect(Map<CrashReportField, String> map) {
        dex2jar0.record(dex2jar0.probe() ? 1 : 0);
        Iterator<InternalCollector> it = this.collectors.iterator();
        while (it.hasNext()) {
            // An exception from one collector is logged and the loop continues, so one broken
            // source does not cost the rest of the report; a later collector can overwrite a key
            // an earlier one put.
            try {
                it.next().collect(map);
            } catch (Exception e) {
                CrashLogger.error("Internal collect error.", e);
            }
        }
    }
}
