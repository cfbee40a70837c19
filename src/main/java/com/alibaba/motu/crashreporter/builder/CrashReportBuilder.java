/*
 * Builds crash, native crash and stuck report texts. Each build method starts from
 * getInternalData, which runs the collector hub and adds version, nick, patch and counter fields,
 * then sets type, thread, message and stack; format turns that map, the external data and any
 * tombstone map into text. initBuilder must run first, since every other method uses the context,
 * settings and hub it stores. Native crash details can be stored early with setNativeMassage and
 * built later by the no-argument buildNativeCrashReport.
 */
package com.alibaba.motu.crashreporter.builder;

import android.content.Context;
import android.os.Looper;

import com.alibaba.motu.crashreporter.CrashReportSettings;
import com.alibaba.motu.crashreporter.ReporterConfigure;
import com.alibaba.motu.crashreporter.builder.collectorService.CollectorHub;
import com.alibaba.motu.crashreporter.builder.helper.CrashContextHelper;
import com.alibaba.motu.crashreporter.builder.info.AppInfoUtils;
import com.alibaba.motu.crashreporter.global.BaseDataContent;
import com.alibaba.motu.crashreporter.global.CrashReportDataForSave;
import com.alibaba.motu.crashreporter.global.CrashReportField;
import com.alibaba.motu.crashreporter.store.ICrashReportStorage;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds report texts: the collected fields as "FIELD: value" lines, then the message and stack.
 */
public class CrashReportBuilder implements ICrashReportBuilder {
    private Context context;
    private ReporterConfigure configure;
    private CrashReportSettings settings;
    private CollectorHub collectorHub;
    /**
     * Set together by setNativeMassage; nativeCrashId null means nothing is stored yet.
     */
    private Map nativeTombstone;
    private String nativeCrashId;
    private String nativeAggregation;
    private String nativeAddition;

    @Override
    public boolean initBuilder(Context context, ReporterConfigure configure, CrashReportSettings settings,
                               ICrashReportStorage crashReportStorage, ICrashReportStorage idoltReportStorage) {
        // Both storages are ignored and the result is always true.
        this.context = context;
        this.configure = configure;
        this.settings = settings;
        this.collectorHub = new CollectorHub(context);
        return true;
    }

    public CollectorHub getCollectorHub() {
        return collectorHub;
    }

    @Override
    public Map<String, String> getExternalData() {
        // Extras are copied under the map's own lock, then the collector hub adds its entries to
        // the copy; a new map is built per call, so extras changed later show up in later reports.
        Map<String, String> map = new LinkedHashMap<>();
        synchronized (settings.extras) {
            map.putAll(settings.extras);
        }
        collectorHub.collectExternal(map);
        return map;
    }

    @Override
    public CrashReportDataForSave buildJavaCrashReport(String message, String stacktrace, String threadName, Map tombstoneInfo) {
        // Java reports carry the stored crash count; the alive, stuck and native counters are
        // written as 0.
        Map<CrashReportField, String> data = getInternalData(0, CrashContextHelper.getCrashCount(context), 0, 0);
        data.put(CrashReportField.REPORT_TYPE, "java");
        data.put(CrashReportField.THREAD_NAME, threadName);
        data.put(CrashReportField.MESSAGE, message);
        data.put(CrashReportField.STACK_TRACE, stacktrace);
        return new CrashReportDataForSave(1, format(data, tombstoneInfo));
    }

    @Override
    public CrashReportDataForSave buildNativeCrashReport() {
        // Null until setNativeMassage has stored a crash id; after that the stored aggregation
        // becomes the message, the addition text the stack and the stored map the extra lines.
        if (nativeCrashId == null) {
            return null;
        }
        return buildNativeCrashReport(nativeAggregation, nativeAddition, null, nativeTombstone);
    }

    @Override
    public CrashReportDataForSave buildNativeCrashReport(String message, String stacktrace, String filePath, Map tombstoneInfo) {
        // Native reports set the native counter to 1 and the others to 0.
        Map<CrashReportField, String> data = getInternalData(0, 0, 0, 1);
        data.put(CrashReportField.REPORT_TYPE, "native");
        data.put(CrashReportField.MESSAGE, message);
        // A file path wins over the stacktrace argument; an unreadable file gives null, and format
        // then writes no stack section at all.
        data.put(CrashReportField.STACK_TRACE, filePath != null ? getNativeStackTrace(filePath) : stacktrace);
        return new CrashReportDataForSave(3, format(data, tombstoneInfo));
    }

    /**
     * The stack of the main thread at the time the watchdog found it stuck.
     */
    @Override
    public CrashReportDataForSave buildStuckReport(String extraInfo) {
        Map<CrashReportField, String> data = getInternalData(0, 0, CrashContextHelper.getStuckCount(context), 0);
        data.put(CrashReportField.REPORT_TYPE, "stuck");
        // The main thread's stack is sampled when this runs, from the calling thread, not at the
        // moment the stall began.
        Thread main = Looper.getMainLooper().getThread();
        data.put(CrashReportField.THREAD_NAME, main.getName());
        data.put(CrashReportField.MESSAGE, extraInfo);
        StringBuilder sb = new StringBuilder();
        for (StackTraceElement element : main.getStackTrace()) {
            // Frames are written as in a Java stack trace, e.g. "\tat Foo.run(Foo.java:42)".
            sb.append("\tat ").append(element).append('\n');
        }
        data.put(CrashReportField.STACK_TRACE, sb.toString());
        return new CrashReportDataForSave(2, format(data, null));
    }

    @Override
    public Map<CrashReportField, String> getInternalData(int aliveSeconds, int crashCount, int stuckCount, int nativeCount) {
        // An EnumMap, so format writes fields in CrashReportField declaration order however they
        // were added; the puts below replace any value the hub collected for the same field.
        Map<CrashReportField, String> map = new EnumMap<>(CrashReportField.class);
        collectorHub.collectInternal(map);
        map.put(CrashReportField.APP_VERSION, configure.appVersion);
        // A nick that was never set stays null here, and format skips null values, so such a
        // report simply has no USER_NICK line.
        map.put(CrashReportField.USER_NICK, settings.userNick);
        map.put(CrashReportField.PATCH_VERSION, AppInfoUtils.getPatchSuccessedVersion());
        map.put(CrashReportField.ALIVE_SECONDS, String.valueOf(aliveSeconds));
        map.put(CrashReportField.CRASH_COUNT, String.valueOf(crashCount));
        map.put(CrashReportField.STUCK_COUNT, String.valueOf(stuckCount));
        map.put(CrashReportField.NATIVE_COUNT, String.valueOf(nativeCount));
        return map;
    }

    @Override
    public String getNativeStackTrace(String filePath) {
        StringBuilder sb = new StringBuilder();
        // The reader is closed on every path; any read error drops the partial text and returns
        // null. Each line gets a '\n', even a last line that had none.
        try (BufferedReader reader = new BufferedReader(new FileReader(filePath))) {
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
        } catch (Exception e) {
            return null;
        }
        return sb.toString();
    }

    @Override
    public void setNativeMassage(Map tombstoneInfo, String uniqueCrashId, String aggregationInfo, String nativeAdditionInfo) {
        // Overwrites whatever an earlier call stored.
        nativeTombstone = tombstoneInfo;
        nativeCrashId = uniqueCrashId;
        nativeAggregation = aggregationInfo;
        nativeAddition = nativeAdditionInfo;
    }

    @Override
    public void buildAbortFlag(ReporterConfigure builder, BaseDataContent baseDataContent, int mark) {
        if (baseDataContent != null) {
            baseDataContent.abortFlag = mark;
        }
    }

    /**
     * A report reads: internal fields as "NAME: value" lines without STACK_TRACE and null values,
     * then external data, then the extra map, then a blank line and the stack, e.g. "MESSAGE:
     * boom", "channel: x", an empty line and the "\tat ..." lines.
     */
    private String format(Map<CrashReportField, String> data, Map extra) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<CrashReportField, String> e : data.entrySet()) {
            if (e.getKey() != CrashReportField.STACK_TRACE && e.getValue() != null) {
                sb.append(e.getKey().name()).append(": ").append(e.getValue()).append('\n');
            }
        }
        for (Map.Entry<String, String> e : getExternalData().entrySet()) {
            sb.append(e.getKey()).append(": ").append(e.getValue()).append('\n');
        }
        if (extra != null) {
            for (Object key : extra.keySet()) {
                // The extra map is raw, so keys and values are written through their string form
                // and a null value appears as "null".
                sb.append(key).append(": ").append(extra.get(key)).append('\n');
            }
        }
        String stack = data.get(CrashReportField.STACK_TRACE);
        if (stack != null) {
            // The blank line separates the header lines from the stack text.
            sb.append('\n').append(stack);
        }
        return sb.toString();
    }
}
