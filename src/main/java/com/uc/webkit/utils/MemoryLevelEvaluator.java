/*
 * Rates the app's memory state from level 0 (best) to 3 (worst). The constructor picks a step size
 * from total system memory, opens persisted sample histories and builds the limit tables. evaluate
 * feeds each sample into the histories and rebuilds the limits through updateLimits when a history
 * reports a change. It then compares resident size against levelLimits, or free memory against
 * lowLimits when only the min-usage store holds data.
 */
package com.uc.webkit.utils;

import android.content.Context;

import com.pnf.dex2jar0;
import com.uc.webkit.UCMobileWebKit;
import com.uc.webview.memory.SampleHistory;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Memory Level estimator
 */
public final class MemoryLevelEvaluator {
    /**
     * Indexed by level. MemoryMonitor waits this many milliseconds before the next sample, so
     * worse levels are sampled more often.
     */
    static final int[] thresholds = {
        12000, 10000, 8000, 5000,
    };
    private static final String[] levelNames = {
        "VeryGood", "Good", "Bad", "VeryBad",
    };
    /**
     * The two histories are opened only when the matching store is empty and stay null otherwise,
     * so each use checks for null.
     */
    SampleHistory maxUsageStore = null;
    SampleHistory minUsageStore = null;
    SampleHistory maxUsageHistory = null;
    SampleHistory minUsageHistory = null;
    int sysLimitKb = -1;
    /**
     * Shared by all instances. Once loaded it is at least 0.1, so the file is parsed only once per
     * process.
     */
    private static float cachedRatio = -1;
    /**
     * Rows are inclusive kB ranges of total system memory. Both threshold columns hold equal
     * values, so hardware acceleration does not change the pick.
     */
    private final int[][] levelTable = {
        // total-start, total-end, threshold if UCMobileWebKit.isHardwareAccelerated(), threshold otherwise
        {
            1,
            100 * 1024,
            20000,
            20000,
        },
        {
            100 * 1024 + 1,
            200 * 1024,
            21000,
            21000,
        },
        {
            200 * 1024 + 1,
            300 * 1024,
            22000,
            22000,
        },
        {
            300 * 1024 + 1,
            400 * 1024,
            23000,
            23000,
        },
        {
            400 * 1024 + 1,
            500 * 1024,
            24000,
            24000,
        },
        {
            500 * 1024 + 1,
            600 * 1024,
            25000,
            25000,
        },
        {
            600 * 1024 + 1,
            700 * 1024,
            26000,
            26000,
        },
        {
            700 * 1024 + 1,
            800 * 1024,
            27000,
            27000,
        },
        {
            800 * 1024 + 1,
            900 * 1024,
            28000,
            28000,
        },
        {
            900 * 1024 + 1,
            1000 * 1024,
            30000,
            30000,
        },
        {
            1000 * 1024 + 1,
            1100 * 1024,
            32000,
            32000,
        },
        {
            1100 * 1024 + 1,
            1200 * 1024,
            34000,
            34000,
        },
        {
            1200 * 1024 + 1,
            1300 * 1024,
            36000,
            36000,
        },
        {
            1300 * 1024 + 1,
            1400 * 1024,
            38000,
            38000,
        },
        {
            1400 * 1024 + 1,
            1500 * 1024,
            41000,
            41000,
        },
        {
            1500 * 1024 + 1,
            1600 * 1024,
            44000,
            44000,
        },
        {
            1600 * 1024 + 1,
            1700 * 1024,
            47000,
            47000,
        },
        {
            1700 * 1024 + 1,
            1800 * 1024,
            50000,
            50000,
        },
        {
            1800 * 1024 + 1,
            1900 * 1024,
            55000,
            55000,
        },
        {
            1900 * 1024 + 1,
            2000 * 1024,
            60000,
            60000,
        },
        {
            2000 * 1024 + 1,
            2100 * 1024,
            70000,
            70000,
        },
        {
            2100 * 1024 + 1,
            1024 * 1024 * 1024,
            80000,
            80000,
        },
    };
    private int currentThreshold = 30000;
    /**
     * Ascending rss limits: index 0 is the highest rss still rated level 0.
     */
    private int[] levelLimits = {
        -1, -1, -1,
    };
    private boolean useMaxUsage = false;
    /**
     * Descending free-memory limits: index 0 is the least free memory still rated level 0.
     */
    private int[] lowLimits = {
        -1, -1, -1,
    };
    private boolean useMinUsage = false;

    public MemoryLevelEvaluator(Context context, int sysTotalKb, int
                                sysLimitKb) {
        selectThreshold(sysTotalKb);
        this.sysLimitKb = sysLimitKb;
        String mainDataDir = MemoryMonitor.getDataDir(context);
        String memDataDir = MemoryMonitor.getDataDir(context) +
                "/coredata/memory/";
        MemoryMonitor.ensureDir(memDataDir);
        // Use the MaxMemUsage.ser file under UCMobile if it exists
        File prevHistory = new File(mainDataDir +
                "/UCMobile/MaxMemUsage.ser");
        if (prevHistory.exists()) {
            maxUsageStore = new SampleHistory(prevHistory.getPath(), 5);
        } else {
            maxUsageStore = new SampleHistory(memDataDir +
                    "827A75BB386A287702F870230721CABF", 5);
        }
        minUsageStore = new SampleHistory(memDataDir +
                "819794B24B6DB86FDD41A9777934F310", 5);
        // Raw histories are kept only while the store is empty. evaluate records into them and
        // updateLimits derives a total from them.
        if (maxUsageStore.isEmpty()) {
            maxUsageHistory = new SampleHistory(memDataDir +
                    "5E5650F748684AEBB4E02658A69D80A7", 10);
        }
        if (minUsageStore.isEmpty()) {
            minUsageHistory = new SampleHistory(memDataDir +
                    "9F86C6C3BD1477EA3556DFBB00F15F16", 10);
        }
        updateLimits();
    }

    /**
     * Example: totalKb 1536000 falls in row 1400*1024+1..1500*1024, giving 41000, and 3145728
     * falls in the last row, giving 80000.
     */
    private void selectThreshold(int totalKb) {
        dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
        int idx = -1;
        for (int i = 0; i < levelTable.length; ++i) {
            if (levelTable[i][0] <= totalKb && levelTable[
                        i][1] >= totalKb) {
                idx = i;
                break;
            }
        }
        // No row matched, e.g. totalKb -1 when /proc/meminfo was unreadable. The middle row, index
        // 11 of 22, then gives 34000.
        if (idx < 0) {
            idx = levelTable.length / 2;
        }
        if (UCMobileWebKit.isHardwareAccelerated()) {
            currentThreshold = levelTable[idx][2];
        } else {
            currentThreshold = levelTable[idx][3];
        }
    }

    /**
     * Scale factor for the threshold, read from the file that MemoryMonitor's saveTask writes.
     * With no monitor instance it returns 1 without caching, so a later call can still load the
     * file.
     */
    private static float loadRatio() {
        if (MemoryMonitor.getInstance() == null) {
            return 1;
        }
        if (cachedRatio > 0) {
            return cachedRatio;
        }
        String file = MemoryMonitor.getDataDir(MemoryMonitor.
                getInstance().context) + "/coredata/memory/";
        file += "B2472ED967272F1B9EAA45CC78265D70";
        int workRate = -1;
        int n = 100;
        try {
            String content = MemoryMonitor.readProcFile(file);
            Pattern p = Pattern.compile("ldp:\\s*([\\d]+)\\s*");
            Matcher m = p.matcher(content);
            if (m.find()) {
                workRate = Integer.parseInt(m.group(1));
            }
        } catch (Throwable e) {
        }
        // A missing or out-of-range value keeps n at 100, a ratio of 1.0. Accepted values give 0.1
        // to 10, e.g. "ldp: 150" gives 1.5.
        if (workRate >= 10 && workRate <= 1000) {
            n = workRate;
        }
        float rate = n / 100.0F;
        cachedRatio = rate;
        return rate;
    }

    private void updateLimits() {
        dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
        float ratio = loadRatio();
        int threshold = (int) (currentThreshold * ratio);
        useMaxUsage = !maxUsageStore.isEmpty();
        int total = 100000;
        // The total comes from the store average if there is one. Otherwise it is the highest
        // recorded rss+free minus the larger of the system limit and the lowest recorded free
        // memory. The default 100000 is kept when history is missing or the system limit is
        // Integer.MAX_VALUE.
        if (useMaxUsage) {
            total = maxUsageStore.getAverage();
        } else if ((maxUsageHistory == null || maxUsageHistory.
                    isEmpty()) || sysLimitKb == Integer.MAX_VALUE) {
            // keep the default total
        } else {
            int sysLimitKb = this.sysLimitKb;
            if ((minUsageHistory != null && !minUsageHistory.isEmpty())) {
                sysLimitKb = Math.max(minUsageHistory.getMin(),
                        sysLimitKb);
            }
            // Example: history max 500000, sysLimitKb 60000 and min-history minimum 80000 give
            // 420000.
            total = maxUsageHistory.getMax() - sysLimitKb;
        }
        // Example: total 100000 and threshold 30000 give levelLimits {10000, 40000, 70000}. A
        // total below three thresholds makes index 0 negative.
        levelLimits[2] = total - threshold;
        levelLimits[1] = total - threshold * 2;
        levelLimits[0] = total - threshold * 3;
        if (!useMaxUsage) {
            useMinUsage = !minUsageStore.isEmpty();
            if (useMinUsage) {
                int min = minUsageStore.getAverage();
                // Example: average 50000 and threshold 30000 give lowLimits {140000, 110000,
                // 80000}.
                lowLimits[2] = min + threshold;
                lowLimits[1] = min + threshold * 2;
                lowLimits[0] = min + threshold * 3;
            }
        }
    }

    /**
     * @return 0-based level value, 0: best, 3: worst
     */
    public final int evaluate(int rssKb, int freeKb) {
        dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
        // The max history takes any total while empty, then only totals no lower than its average
        // minus the unscaled currentThreshold. The min history mirrors this for freeKb.
        int total = rssKb + freeKb;
        boolean updated = false;
        if (maxUsageHistory != null &&
                (maxUsageHistory.isEmpty() || total >=
                 maxUsageHistory.getAverage() - currentThreshold)) {
            updated = maxUsageHistory.recordMax(total) || updated;
        }
        if (minUsageHistory != null &&
                (minUsageHistory.isEmpty() || freeKb <=
                 minUsageHistory.
                 getAverage() + currentThreshold)) {
            updated = minUsageHistory.recordMin(freeKb) || updated;
        }
        // Limits are rebuilt only when a record call returns true.
        if (updated) {
            updateLimits();
        }
        int level = 0;
        // With levelLimits {10000, 40000, 70000}, rss 50000 gives level 2 and rss 80000 gives
        // level 3.
        if (rssKb <= levelLimits[0]) {
            level = 0;
        } else if (rssKb <= levelLimits[1]) {
            level = 1;
        } else if (rssKb <= levelLimits[2]) {
            level = 2;
        } else {
            level = 3;
        }
        // In this mode free memory overrides the rss rating. With lowLimits {140000, 110000,
        // 80000}, freeKb 120000 gives level 1.
        if (!useMaxUsage && useMinUsage) {
            if (freeKb >= lowLimits[0]) {
                level = 0;
            } else if (freeKb >= lowLimits[1]) {
                level = 1;
            } else if (freeKb >= lowLimits[2]) {
                level = 2;
            } else {
                level = 3;
            }
        }
        return level;
    }

}
