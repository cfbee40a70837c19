/*
 * Fills one log field of a crash report from logcat, choosing the buffer by the field the
 * collector was built with.
 */
package com.alibaba.motu.crashreporter.builder.collectorService.collector.lifecycle;

import com.alibaba.motu.crashreporter.builder.collectorService.collector.InternalCollector;
import com.alibaba.motu.crashreporter.builder.collectorService.collector.logcat.LogcatReader;
import com.alibaba.motu.crashreporter.global.CrashReportField;
import com.pnf.dex2jar0;

import java.util.Map;

public final class FieldLogCollector implements InternalCollector {
    private final CrashReportField field;

    public FieldLogCollector(CrashReportField crashReportField) {
        this.field = crashReportField;
    }

    @Override
    public final void collect(Map<CrashReportField, String> map) {
        dex2jar0.record(dex2jar0.probe() ? 1 : 0);
        // SYS_LOG reads with an empty buffer name and a false flag, EVENTS_LOG reads the events
        // buffer and RADIO_LOG the radios buffer, both with true; any other field leaves the map
        // unchanged. The comparison starts from the constant, so a null field falls through
        // without throwing.
        if (CrashReportField.SYS_LOG.equals(this.field)) {
            map.put(CrashReportField.SYS_LOG, LogcatReader.read("", false));
        } else if (CrashReportField.EVENTS_LOG.equals(this.field)) {
            map.put(CrashReportField.EVENTS_LOG, LogcatReader.read("events", true));
        } else if (CrashReportField.RADIO_LOG.equals(this.field)) {
            map.put(CrashReportField.RADIO_LOG, LogcatReader.read("radios", true));
        }
    }
}
