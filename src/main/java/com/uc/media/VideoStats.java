/*
 * Static helpers for video statistics, with all state held in static fields. getRow keeps one
 * VideoStatRow per tag and creates it on first lookup. submit adds an item to the "u3js_vs" group
 * and reports it straight away. getCpuInfo parses /proc/cpuinfo into a key/value cache on first
 * use. It returns the Processor entry, with "neon" appended when the Features entry mentions it.
 */
package com.uc.media;

import android.util.Log;

import com.uc.media.interfaces.IVideoStat;
import com.uc.webview.business.stat.serial.StatCategory;
import com.uc.webview.business.stat.model.MapValue;
import com.uc.webview.business.stat.model.StatGroup;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class VideoStats implements IVideoStat {
    /**
     * Both arrays hold twelve entries, indexed 0 to 11.
     */
    public static final String[] DIGITS              = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B" };
    public static final String[] ACTION_NAMES        = { "SetDataSource", "Start", "Pause", "Seek", "EnterFullScreen", "ExitFullScreen", "Reset", "OnError", "OnPrepare", "OnCompletion",
            "OnStopPlayBack", "InVisibility" };
    private static StatGroup     reporter            = new StatGroup(StatCategory.CORE_STAT, "u3js_vs");
    private static HashMap<String, VideoStatRow> statRows = new HashMap<String, VideoStatRow>();
    
    private static final Map<String, String> cpuInfo = new HashMap();
    private static final Map<String, String> extraInfo = new HashMap();

    public static VideoStatRow getRow(String tag) {
        VideoStatRow ret = null;
        // A tag gets its row the first time it is asked for, and the same instance is returned
        // after that, so every caller using that tag shares one row.
        if (statRows.containsKey(tag)) {
            ret = statRows.get(tag);
        } else {
            ret = new VideoStatRow(tag);
            statRows.put(tag, ret);
        }
        return ret;
    }

    public static MapValue getCurrentStat() {
        return StatGroup.newItem();
    }

    public static void submit(MapValue hashMap) {
        // Each submit reports at once rather than waiting for more items to accumulate.
        reporter.addItem(hashMap);
        reporter.report();
    }
    
    public static String getCpuInfo() {
        // The file is read only while the cache is empty, so a read that fails before storing any
        // pair is tried again on the next call.
        if (cpuInfo.isEmpty()) {
            BufferedReader bf = null;
            try {
                bf = new BufferedReader(new FileReader(new File("/proc/cpuinfo")));
                while (true) {
                    String line = bf.readLine();
                    if (line == null) {
                        break;
                    }
                    if (!line.trim().equals("")) {
                        // Splitting happens on every colon, and only the first two parts are kept.
                        // "Features : swp half neon" stores Features → "swp half neon", while
                        // lines with no colon are skipped.
                        String[] split = line.split(":");
                        if (split.length > 1) {
                            cpuInfo.put(split[0].trim(), split[1].trim());
                        }
                    }
                }
            } catch (Exception e) {
                Log.e("VideoStatRow", "getCpuInfo error : " + e);
            } finally {
                if (bf != null) {
                    try {
                        bf.close();
                    } catch (IOException e2) {
                        Log.e("VideoStatRow", "getCpuInfo error : " + e2);
                    }
                }
            }
        }
        // Lookups are case-sensitive, and the result is null when there is no Processor line. The
        // suffix is joined with no separator, so "ARMv7 (v7l)" becomes "ARMv7 (v7l)neon".
        String processor = cpuInfo.get("Processor");
        String features = cpuInfo.get("Features");
        if (features != null && processor != null && features.contains("neon")) {
            processor += "neon";
        }
        return processor;
    }
}
