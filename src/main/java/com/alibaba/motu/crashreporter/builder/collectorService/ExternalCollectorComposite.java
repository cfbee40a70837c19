/*
 * Fans one collect call out to a list of external collectors, each adding entries to the same
 * string-keyed map in list order.
 */
package com.alibaba.motu.crashreporter.builder.collectorService;

import com.alibaba.motu.crashreporter.logging.CrashLogger;
import com.alibaba.motu.crashreporter.builder.collectorService.collector.ExternalCollector;
import com.pnf.dex2jar0;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

final class ExternalCollectorComposite implements ExternalCollector {
    public LinkedList<ExternalCollector> collectors = new LinkedList<>();
    final CollectorHub owner;

    ExternalCollectorComposite(CollectorHub collectorHub) {
        this.owner = collectorHub;
    }

    @Override
    public final void collect(Map<String, String> map) {
        dex2jar0.record(dex2jar0.probe() ? 1 : 0);
        Iterator<ExternalCollector> it = this.collectors.iterator();
        while (it.hasNext()) {
            // Catching per collector means a throwing collector is logged and skipped while later
            // ones still run; on an empty list the map is left untouched.
            try {
                it.next().collect(map);
            } catch (Exception e) {
                CrashLogger.error("External collect error.", e);
            }
        }
    }
}
