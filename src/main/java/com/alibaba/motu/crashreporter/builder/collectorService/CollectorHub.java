/*
 * Gathers report fields from two groups of collectors: three internal ones built at construction
 * from the given context, and external ones the app registers later. A report builder calls
 * collectInternal with a map keyed by CrashReportField and collectExternal with a string-keyed
 * map. Each call hands its map to the matching composite, which fills it in place.
 */
package com.alibaba.motu.crashreporter.builder.collectorService;

import android.content.Context;

import com.alibaba.motu.crashreporter.builder.collectorService.collector.ExternalCollector;
import com.alibaba.motu.crashreporter.builder.collectorService.collector.lifecycle.ActivityMonitor;
import com.alibaba.motu.crashreporter.builder.collectorService.collector.lifecycle.ContextCallbackCollector;
import com.alibaba.motu.crashreporter.builder.collectorService.collector.lifecycle.FieldLogCollector;
import com.alibaba.motu.crashreporter.global.CrashReportField;

import java.util.Map;

/**
 * Holds the collectors that fill a report: the app's lifecycle and the system log, plus any
 * external ones the app adds.
 */
public final class CollectorHub {
    private final InternalCollectorComposite internal = new InternalCollectorComposite(this);
    private final ExternalCollectorComposite external = new ExternalCollectorComposite(this);

    public CollectorHub(Context context) {
        // The context goes to the two lifecycle collectors, while the log collector is tied to the
        // SYS_LOG field.
        internal.addCollector(new ActivityMonitor(context));
        internal.addCollector(new ContextCallbackCollector(context));
        internal.addCollector(new FieldLogCollector(CrashReportField.SYS_LOG));
    }

    public void addExternalCollector(ExternalCollector collector) {
        // A null collector is ignored instead of being stored.
        if (collector != null) {
            external.collectors.add(collector);
        }
    }

    public void collectInternal(Map<CrashReportField, String> map) {
        internal.collect(map);
    }

    public void collectExternal(Map<String, String> map) {
        external.collect(map);
    }
}
