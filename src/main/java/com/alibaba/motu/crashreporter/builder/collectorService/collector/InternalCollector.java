/*
 * Built-in collectors fill a map keyed by CrashReportField; ActivityMonitor is one, and
 * CollectorHub calls them.
 */
package com.alibaba.motu.crashreporter.builder.collectorService.collector;

import com.alibaba.motu.crashreporter.global.CrashReportField;

import java.util.Map;

public interface InternalCollector {
    void collect(Map<CrashReportField, String> map);
}
