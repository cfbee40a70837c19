/*
 * Samples process memory on a dedicated looper thread and fans the results out to registered
 * MemoryObserver instances. A lazily created singleton starts MonitorThread, whose looper posts
 * resumeTask, and that task runs levelTask to read free and resident memory. levelTask posts
 * applyTask to rate the sample through MemoryLevelEvaluator, and applyTask reschedules levelTask
 * with a level-dependent delay. When statistics monitoring is on, tickTask and reportTask also
 * repeat on the same handler. onPause and onResume stop and restart these loops through the active
 * flag and handler callbacks, and static helpers read /proc files behind short-lived caches.
 */
package com.uc.webkit.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;

import com.pnf.dex2jar0;
import com.uc.webview.browser.interfaces.IMemoryManagerListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Memory Monitor
 **/
public class MemoryMonitor {
    static boolean debugEnabled = false;
    /**
     * Whether the tick and report loops run. It is changed only by setMonitoring, which may clear
     * it again by random sampling.
     */
    static boolean monitoring = false;
    static MemoryReportListener reportListener = null;
    static Context appContext = null;
    private static long lastUpdateDay = 0;

    ConcurrentLinkedQueue<MemoryObserver> observers = new
            ConcurrentLinkedQueue<MemoryObserver>();
    MonitorThread checkerThread = null;
    /**
     * Last level sent to observers. It is -1 until the first evaluation, so the first result
     * always notifies.
     */
    int lastLevel = -1;
    private int lowThresholdKb = Integer.MAX_VALUE; // low memory threshold in kbytes
    private int sysTotalKb = 0;
    int lastFreeKb = 0;
    int lastRssKb = 0;
    long lastSampleTime = 0;
    /**
     * Guards the three sample fields written in levelTask.
     */
    Object sampleLock = new Object();
    int pendingCount = 0;
    Object countLock = new Object();
    ActivityManager activityManager = null;
    ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
    /**
     * Cleared by pauseTask. levelTask and applyTask check it, so runs queued after a pause do
     * nothing.
     */
    boolean active = true;
    /**
     * Set when total memory could not be read. resumeTask then never starts the level loop.
     */
    boolean totalUnknown = false;
    ConcurrentHashMap<String, MemoryStat> memStats = new
            ConcurrentHashMap<String, MemoryStat>();
    int tickCounter = 1;
    Context context = null;
    /**
     * Last report handed to scheduleSave. It is not cleared after writing, so an identical later
     * report is ignored.
     */
    static String pendingReport = null;
    /**
     * Writes the pending report to the file that MemoryLevelEvaluator.loadRatio parses. Any I/O
     * error is swallowed.
     */
    private static final Runnable saveTask = new Runnable() {
        @Override
        public final void run() {
            dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
            try {
                if (pendingReport != null) {
                    if (getInstance() != null && getInstance().context != null) {
                        String file = getDataDir(getInstance().context)
                                + "/coredata/memory/";
                        file += "B2472ED967272F1B9EAA45CC78265D70";
                        FileOutputStream fw = new FileOutputStream(file);
                        byte[] buf = pendingReport.getBytes();
                        fw.write(buf, 0, buf.length);
                        fw.close();
                    }
                }
            } catch (Exception e) {
            }
        }
    };
    private final Runnable resumeTask = new Runnable() { // run in checker thread
        @Override
        public final void run() {
            dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
            // Removing before posting keeps at most one queued levelTask, so repeated resumes do
            // not start parallel loops.
            if (!MemoryMonitor.this.totalUnknown) {
                MemoryMonitor.this.active = true;
                MemoryMonitor.this.checkerThread.handler.removeCallbacks(levelTask);
                MemoryMonitor.this.checkerThread.handler.post(levelTask);
            }
            if (MemoryMonitor.monitoring) {
                MemoryMonitor.this.checkerThread.handler.removeCallbacks(tickTask);
                // The first tick comes after 14 s and the first report after 15 s. Afterwards each
                // task reschedules itself.
                MemoryMonitor.this.checkerThread.handler.postDelayed(tickTask, 14000);
                MemoryMonitor.this.checkerThread.handler.removeCallbacks(reportTask);
                MemoryMonitor.this.checkerThread.handler.postDelayed(reportTask, 15000);
            }
        }
    };
    /**
     * Together with active = false this ends the level loop: both tasks are removed and any copy
     * posted later returns at once.
     */
    private final Runnable pauseTask = new Runnable() { // run in checker thread
        @Override
        public final void run() {
            dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
            MemoryMonitor.this.active = false;
            MemoryMonitor.this.checkerThread.handler.removeCallbacks(applyTask);
            MemoryMonitor.this.checkerThread.handler.removeCallbacks(levelTask);
            if (MemoryMonitor.monitoring) {
                MemoryMonitor.this.checkerThread.handler.removeCallbacks(tickTask);
                MemoryMonitor.this.checkerThread.handler.removeCallbacks(reportTask);
            }
        }
    };
    final Runnable levelTask = new Runnable() { // run in checker thread
        @Override
        public final void run() {
            dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
            if (!active) {
                return;
            }
            int free = getFreeMemKb();
            int rss = getRssKb();
            // The handler is null until MonitorThread has prepared its looper.
            if (MemoryMonitor.this.checkerThread.handler == null) {
                return;
            }
            synchronized (sampleLock) {
                lastFreeKb = free;
                lastRssKb = rss;
                lastSampleTime = System.currentTimeMillis();
            }
            synchronized (countLock) {
                pendingCount = 0;
            }
            // Rating runs as a separate task after the sample is stored.
            checkerThread.handler.post(applyTask);
        }
    };
    final Runnable tickTask = new Runnable() {
        @Override
        public final void run() {
            dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
            for (MemoryObserver m : observers) {
                m.postTick();
            }
            checkerThread.handler.removeCallbacks(tickTask);
            // Repeats every 9.5 s until pauseTask or setMonitoring removes it.
            checkerThread.handler.postDelayed(tickTask, 9500);
        }
    };
    final Runnable reportTask = new Runnable() {
        @Override
        public final void run() {
            dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
            // tickCounter advances only while a listener is set, so this is true on every 30th
            // such run. The millisecond check passes about one time in ten, and both must hold.
            boolean weekly = (reportListener != null) &&
                    (tickCounter++ % 30) == 0;
            boolean daily = (System.currentTimeMillis() % 10) == 0;
            weekly = weekly && daily;
            if (debugEnabled || weekly) {
                StringBuilder sb = new StringBuilder(1000);
                sb.append("outputMemoryReport [");
                Set<String> statKeys = ((AbstractMap<String, MemoryStat>) memStats).keySet();
                Iterator<String> i = statKeys.iterator();
                while (i.hasNext()) {
                    String k = i.next();
                    MemoryStat s = memStats.get(k);
                    if (!s.restored && debugEnabled) {
                        String val = k + ":" + s.value;
                        if (sb.length() + val.length() > 1000) {
                            sb.replace(0, sb.length() - 1, "outputMemoryReport [");
                        }
                        sb.append(val);
                        if (!i.hasNext()) {
                            sb.append("]");
                        } else {
                            sb.append(", ");
                        }
                    }
                }
                // Observers receive the debug flag as the first argument and the sampled flag as
                // the second.
                dispatchStateChange(debugEnabled, weekly);
            }
            checkerThread.handler.removeCallbacks(reportTask);
            checkerThread.handler.postDelayed(reportTask, 10000);
        }
    };
    final Runnable applyTask = new Runnable() { // run in checker thread
        @Override
        public final void run() {
            dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
            if (!active) {
                return;
            }
            // If evaluation throws, the delay stays the one for the previous level. lastLevel -1
            // maps to index 0.
            long dur = MemoryLevelEvaluator.thresholds[Math.max(lastLevel, 0)];
            try {
                int level = getLevelEvaluator().evaluate(lastRssKb,
                        lastFreeKb);
                dur = MemoryLevelEvaluator.thresholds[level];
                // Observers are told only on a change. getLevelEvaluator builds the evaluator on
                // this thread at the first run.
                if (level != lastLevel) {
                    for (MemoryObserver m : observers) {
                        m.setLevel(level);
                    }
                }
                lastLevel = level;
            } catch (Exception e) {
            } finally {
                checkerThread.handler.removeCallbacks(levelTask);
                // The delay counts from the sample time, not from now. Example: level 2 (8000 ms)
                // with the sample taken 300 ms ago gives 7700 ms.
                checkerThread.handler.postDelayed(levelTask, dur +
                        lastSampleTime - System.currentTimeMillis());
            }
        }
    };
    private MemoryLevelEvaluator levelEvaluator = null;

    /**
     * Runs once, from SingletonHolder, with the context set by setContext.
     */
    private MemoryMonitor(Context context) {
        activityManager = (ActivityManager) context.getSystemService(
                Context.ACTIVITY_SERVICE);
        this.context = context;
        if (activityManager != null) {
            activityManager.getMemoryInfo(memoryInfo);
            // MemoryInfo.threshold is in bytes, so shifting by 10 gives kB. Without an
            // ActivityManager it stays Integer.MAX_VALUE, which the evaluator treats as unknown.
            lowThresholdKb = (int) (memoryInfo.threshold >> 10);
        }
        sysTotalKb = getTotalMemKb();
        if (sysTotalKb == -1) {
            totalUnknown = true;
        }
        // The thread posts resumeTask itself once its handler exists, which starts sampling.
        checkerThread = new MonitorThread(this);
        checkerThread.start();
    }

    /**
     * @return MemoryMonitor instance, or null if context is not set
     * @see MemoryMonitor#setContext(Context)
     */
    public static MemoryMonitor getInstance() {
        // Before setContext this returns null and the singleton is not created. After that, the
        // first instance is kept even if setContext is called again.
        if (appContext == null) {
            return null;
        } else {
            return SingletonHolder.INSTANCE;
        }
    }

    /**
     * Set application context.
     * @param context Context
     */
    public static void setContext(Context context) {
        appContext = context;
    }

    /**
     * Set report listener.
     * @param listener MemoryReportListener
     */
    public static void setReportListener(MemoryReportListener listener) {
        reportListener = listener;
    }

    private static IMemoryManagerListener memoryManagerListener = null;
    /**
     * Set memory manager listener.
     *
     * @param listener IMemoryManagerListener
     */
    public static void setMemoryManagerListener(IMemoryManagerListener listener) {
        memoryManagerListener = listener;
    }

    public static void ensureDir(String path)
    {
        try {
            File f = new File(path);
            if (! f.exists()) {
                f.mkdirs();
            }
        } catch (Throwable e) {}
    }

    /**
     * debugEnabled forces monitoring on, and a call that does not change the state returns at
     * once.
     */
    public static void setMonitoring(boolean enabled) {
        enabled = enabled || debugEnabled;
        if (monitoring ^ enabled) {
            monitoring = enabled;
        } else {
            return;
        }
        if (getInstance() != null) {
            // Outside debug mode, only a sampled fraction of enabling calls keep monitoring on.
            // The fraction gets smaller the longer it has been since the package's last update.
            if (monitoring && !debugEnabled) {
                // random sampling depending on the days since the last update
                if (lastUpdateDay <= 0) {
                    try {
                        PackageInfo p = getInstance().context.getPackageManager().
                                getPackageInfo(getInstance().context.getPackageName(), 0);
                        // Read through reflection by field name. Any failure leaves lastUpdateDay
                        // at 0, and monitoring then stays on.
                        java.lang.reflect.Field  lutf = p.getClass().getField("lastUpdateTime");
                        long lastUpdateTime = (Long)lutf.get(p);
                        lastUpdateDay = lastUpdateTime / (1000 * 3600 * 24);
                    } catch (Exception e) {
                    }
                }
                if (lastUpdateDay > 0) {
                    long now = System.currentTimeMillis();
                    long nowDay = now / (1000 * 3600 * 24);
                    // Days are counted from the Unix epoch in UTC, and the day of the update
                    // counts as 1.
                    long deltaDay = nowDay - lastUpdateDay + 1;
                    // [1,30]
                    if (deltaDay < 1) {
                        deltaDay = 1;
                    } else if (deltaDay > 30) {
                        deltaDay = 30;
                    }
                    // stays enabled only when the time is a multiple of deltaDay * 10 ms
                    long deltaMs = now % (deltaDay * 10);
                    long randNeg = 1;
                    // Example: 3 days since the update give deltaDay 4, so the call stays enabled
                    // only when now % 40 is 0, about one in 40.
                    if (deltaMs >= randNeg) {
                        enabled = false;
                    }
                    monitoring = enabled;
                }
            }
            // Only reached when the state changed, so each transition posts or removes the two
            // loops once.
            Handler handler = getInstance().checkerThread.handler;
            if (handler != null) {
                if (monitoring) {
                    handler.postDelayed(getInstance().tickTask, 14000);
                    handler.postDelayed(getInstance().reportTask, 15000);
                } else {
                    handler.removeCallbacks(getInstance().tickTask);
                    handler.removeCallbacks(getInstance().reportTask);
                }
            }
        }
    }

    private void dispatchStateChange(boolean report, boolean save) {
        dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
        for (MemoryObserver m : observers) {
            m.postPressure(report, save);
        }
    }

    /**
     * Debounces report writes: a new report replaces the pending one and restarts a 20 s delay. A
     * report equal to the pending one is ignored, and nothing is stored while the handler is not
     * yet ready.
     */
    public static void scheduleSave(String report) {
        if (pendingReport != null) {
            if (pendingReport.equals(report)) {
                return;
            }
        }
        if (getInstance() == null) {
            return;
        }
        Handler handler = getInstance().checkerThread.handler;
        if (handler != null) {
            pendingReport = report;
            handler.removeCallbacks(saveTask);
            handler.postDelayed(saveTask, 20000);
        }
    }

    private void dispatchForeground(boolean b) {
        dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
        for (MemoryObserver o : observers) {
            o.postForeground(b);
        }
    }

    /**
     * Falls back to /data/local/tmp when the context or its application info is unavailable.
     */
    static String getDataDir(Context context) {
        String filePath = "/data/local/tmp";
        try {
            filePath = context.getApplicationInfo().dataDir;
        } catch (Exception e) {
        }
        return filePath;
    }

    private static long fileCacheExpire = 0;
    private static String fileCacheContent = "";
    private static String fileCachePath = "";
    /**
     * Single-slot cache shared by every caller. A read of a different path evicts it, and a hit
     * needs the same path within 5 s.
     */
    static String readProcFile(String path) throws IOException {
        long now = System.currentTimeMillis();
        if (fileCachePath.equals(path) && now < fileCacheExpire) {
            return fileCacheContent;
        } else {
            long cacheTtl = 5000;
            fileCacheExpire = now + cacheTtl;
            fileCachePath = path;
            // Expiry and path are set before reading, so a failed read returns an empty string for
            // that path until the 5 s pass.
            fileCacheContent = "";
        }
        String result = "";
        FileInputStream fs = null;
        try {
            fs = new FileInputStream(path);
            // Only one read of up to 2048 bytes is made, so text past that point is not seen, and
            // the string is built from the whole buffer.
            byte[] data = new byte[2048];
            int n = fs.read(data, 0, data.length);
            if (n > 0) {
                result = new String(data);
                fileCacheContent = result;
            }
        } catch (Exception e) {
        } finally {
            if (fs != null) {
                fs.close();
            }
        }
        return result;
    }

    public static void reset() {
    }

    private static int cachedTotalKb = -1;
    private static int cachedMaxKb = -1;
    private static long totalExpireTime = 0;
    private static long cacheTtl = 5000;
    /**
     * /proc/meminfo, MemTotal
     * @return total kbytes
     */
    public static int getTotalMemKb() {
        try {
            // A positive total is kept for the life of the process. -1 is returned when the file
            // or the pattern fails.
            if (cachedTotalKb > 0) {
                return cachedTotalKb;
            }
            String content = readProcFile("/proc/meminfo");
            String pattern = "MemTotal:\\s*(\\d+)\\s*kB";
            Pattern p = Pattern.compile(pattern);
            Matcher m = p.matcher(content);
            if (m.find()) {
                int tot = Integer.parseInt(m.group(1));
                cachedTotalKb = tot;
                return tot;
            }
        } catch (Exception e) {
        }
        return -1;
    }

    private static Pattern memFreePattern = Pattern.compile(
            "MemFree:\\s*(\\d+)\\s*kB");
    private static Pattern cachedPattern = Pattern.compile(
            "Cached:\\s*(\\d+)\\s*kB"); // Cached not inc SwapCached
    private static int cachedFreeKb = -1;
    private static long freeExpireTime = 0;
    private static long freeCacheTtlMs = 5000;
    public static int getFreeMemKb() {
        try {
            long now = System.currentTimeMillis();
            // Positive values are reused for 5 s, while -1 forces a fresh read on every call.
            if (cachedFreeKb > 0) {
                if (now < freeExpireTime) {
                    return cachedFreeKb;
                }
            }
            freeExpireTime = now + freeCacheTtlMs;
            long m = -1;
            if (getInstance() != null) {
                MemoryMonitor monitor = getInstance();
                if (monitor.activityManager != null) {
                    monitor.activityManager.getMemoryInfo(monitor.memoryInfo);
                    m = monitor.memoryInfo.availMem;
                }
            }
            if (m > 0) {
                // availMem is in bytes, so shifting by 10 gives kB.
                int mem = (int) (m >> 10);
                cachedFreeKb = mem;
                return cachedFreeKb;
            }
            // Example: MemFree 100000 and Cached 200000 give 300000. If MemFree is absent, the sum
            // starts from this -1.
            cachedFreeKb = -1;
            // fall back to MemFree + Cached from /proc/meminfo
            String content = readProcFile("/proc/meminfo");
            Matcher m1 = memFreePattern.matcher(content);
            if (m1.find()) {
                cachedFreeKb = Integer.parseInt(m1.group(1));
            }
            Matcher m2 = cachedPattern.matcher(content);
            if (m2.find()) {
                cachedFreeKb += Integer.parseInt(m2.group(1));
            }
            return cachedFreeKb;
        } catch (Exception e) {
        }
        return -1;
    }

    private static Pattern vmRssPattern = Pattern.compile(
            "VmRSS:\\s*(\\d+)\\s*kB");
    private static int cachedRssKb = -1;
    private static long rssExpireTime = 0;
    private static long rssCacheTtlMs = 5000;
    public static int getRssKb() {
        try {
            long now = System.currentTimeMillis();
            // Same 5 s reuse rule as getFreeMemKb. Alternating with meminfo reads evicts the
            // readProcFile slot, so each refresh reads the file again.
            if (cachedRssKb > 0) {
                if (now < rssExpireTime) {
                    return cachedRssKb;
                }
            }
            rssExpireTime = now + rssCacheTtlMs;
            String content = readProcFile("/proc/self/status");
            Matcher m = vmRssPattern.matcher(content);
            if (m.find()) {
                int size = Integer.parseInt(m.group(1));
                cachedRssKb = size;
                return cachedRssKb;
            }
        } catch (Exception e) {
        }
        return -1;
    }

    /**
     * Called by MonitorThread once its handler exists, and by onResume.
     */
    final void postResumeTask() {
        dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
        if (checkerThread.handler != null) {
            checkerThread.handler.post(resumeTask);
        }
    }

    /**
     * Forwards the value to each observer's setValue, which delivers it through onLimit.
     */
    public final void notifyLevelChanged(int level) {
        dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
        for (MemoryObserver o : observers) {
            o.setValue(level);
        }
    }

    public final void addObserver(MemoryObserver observer) {
        observers.add(observer);
    }

    /**
     * The first sample creates the stat. Later ones add to sum and count, widen min and max, and
     * set value to the latest sample.
     */
    public final void recordSample(String name, int usageKb) {
        dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
        MemoryStat stat = memStats.get(name);
        if (stat == null) {
            stat = new MemoryStat(this, usageKb);
            memStats.put(name, stat);
        } else {
            stat.sum += usageKb;
            stat.count++;
            stat.min = Math.min(stat.min, usageKb);
            stat.max = Math.max(stat.max, usageKb);
            stat.value = usageKb;
        }
    }

    /**
     * Replaces the stored aggregates with the given ones instead of accumulating.
     */
    public final void recordStats(String name, int usageKb, int min, int max,
                                  long sum, int count) {
        MemoryStat stat = memStats.get(name);
        if (stat == null) {
            stat = new MemoryStat(this, usageKb, min, max, sum, count);
            memStats.put(name, stat);
        } else {
            stat.value = usageKb;
            stat.min = min;
            stat.max = max;
            stat.sum = sum;
            stat.count = count;
            assert stat.restored;
        }
    }

    /**
     * Observers get true on pause and false on resume. The pause itself runs later on the checker
     * thread.
     */
    public final void onPause() {
        dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
        dispatchForeground(true);
        if (checkerThread.handler != null) {
            checkerThread.handler.post(pauseTask);
        }
    }

    public final void onResume() {
        dispatchForeground(false);
        postResumeTask();
    }

    /**
     * Runs on the checker thread and needs reportListener set, since it is called without a null
     * check. Each stat goes to onStat, then onReportEnd is called once.
     */
    public final void reportNow() {
        dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
        if (checkerThread.handler != null) {
            checkerThread.handler.post(new Runnable() {
                @Override
                public final void run() {
                    Set<String> statKeys = ((AbstractMap<String, MemoryStat>) memStats).keySet();
                    Iterator<String> i = statKeys.iterator();
                    while (i.hasNext()) {
                        String k = i.next();
                        MemoryStat s = memStats.get(k);
                        reportListener.onStat(k, s);
                    }
                    reportListener.onReportEnd();
                }
            });
        }
    }

    /**
     * Created lazily with the total memory and low-memory threshold read in the constructor. It is
     * first called from applyTask on the checker thread.
     */
    public final MemoryLevelEvaluator getLevelEvaluator() {
        dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
        if (levelEvaluator == null) {
            levelEvaluator = new MemoryLevelEvaluator(context,
                    sysTotalKb, lowThresholdKb);
        }
        return levelEvaluator;
    }

    /**
     * Construction is deferred until getInstance first touches INSTANCE, and class initialization
     * makes that happen once.
     */
    private static class SingletonHolder {
        static final MemoryMonitor INSTANCE = new MemoryMonitor(MemoryMonitor.appContext);

        private SingletonHolder() {
        }

    }

}
