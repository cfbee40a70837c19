/*
 * Collects cache counters and timings that CacheManager and other package code update through
 * fields and small adder methods. report(true) packs them into a single MapValue of short keys,
 * adds it to a StatGroup, sends it, and zeroes everything. report(false) does nothing and returns
 * false. Per-type arrays have 17 slots indexed by resource type; the cleanup arrays have five
 * buckets.
 */
package com.uc.webview.network;

import com.pnf.dex2jar0;
import com.uc.webview.business.stat.serial.StatCategory;
import com.uc.webview.business.stat.model.MapValue;
import com.uc.webview.business.stat.model.StatGroup;

public final class CacheStats {
    /**
     * Indexed by resource type 0 to 16. Types 0 and 1 are reported together as file counts, 3, 4
     * and 6 each get their own key, and the rest are folded into "other" values by subtraction.
     */
    int fetchCounts[] = new int[17];
    int hitCounts[] = new int[17];
    long hitBytes[] = new long[17];
    int totalCount;
    int entryCount;

    int pageCount;
    long totalBytes;
    long pageDelaySum;
    int hitCount3;
    long responseBytes;
    long timeoutBytes;
    /**
     * Sized from CacheManager.QUERY_TYPE_COUNT when this object is built, and indexed by the
     * QUERY_TYPE_* constants.
     */
    int queryCounts[] = new int[CacheManager.QUERY_TYPE_COUNT];
    long queryTimes[] = new long[CacheManager.QUERY_TYPE_COUNT];

    long cleanupTimeSum;
    int cleanupCount;

    int nlCount;
    long nlTimeSum;
    int timeoutCount;

    int totalTimeCount;
    long cacheCheckTime;
    long maxTotalTime;
    long pageViewBytes;
    int fneCount;
    int fne1Count;
    int fne2Count;
    int prqstCount;
    int phitCount;
    int memHitCount;

    int memTimeCount;
    long updateTimeSum;
    long updateCount;
    int addCount;
    long memCostSum;
    long deleteTimeSum;
    int deleteCount;
    int deleteCacheWriteCount;
    long maxFootprint;
    int hitCount0to3;
    int hitCount3to7;
    int hitCount7to8;
    int hitCount8to10;
    int hitCount10to12;
    int hitCount12to15;
    long ihmTime;
    int unmatchedCount;

    int nchCount;
    long ccfSum;
    long ccfCount;
    int ncCount;
    int fhCount;
    int bfCount;

    /**
     * Cleanup buckets are reported as 0 "cc", 1 "cf", 2 "cj", 3 "ci" and 4 "co", with byte sums
     * under the matching "s" keys.
     */
    int cleanCounts[] = new int[5];
    long cleanBytes[] = new long[5];

    boolean reported = false;
    private StatGroup reporter = new StatGroup(StatCategory.CORE_STAT, "core_cache_opt");

    public final void incrementUnmatched() {
        unmatchedCount++;
    }

    /** A load served from the cache, counted and timed in nlc/nlt. */
    public final void addLoadTime(long time) {
        // nlt is reported as nlTimeSum / nlCount, so each call must pass one load's duration.
        nlCount++;
        nlTimeSum += time;
    }

    public final void addQueryTime(int type, long time) {
        // type must be below QUERY_TYPE_COUNT, or the array index throws.
        queryTimes[type] += time;
        queryCounts[type]++;
    }

    public final void updateMaxFootprint(long value) {
        // Keeps the largest value seen since the last report, sent as "dft".
        if (value > maxFootprint) {
            maxFootprint = value;
        }
    }

    /**
     * Builds and sends one report and resets every counter while holding this object's lock. The
     * return value only says whether flush was requested. If anything throws while building, the
     * report is dropped, the counters keep their values, and the result is still true.
     */
    public final boolean report(boolean flush) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        boolean result = false;
        synchronized (this) {
            if (flush) {
                try {
                    // The first three size slots are reported in whole megabytes. Integer division
                    // turns 3,500,000 bytes into 3, and a slot under 1 MB is reported as 0 even
                    // though it is non-zero.
                    long[] usage = CacheUtils.getStorageSizes();
                    long entries = CacheUtils.getEntryCount();
                    MapValue item = StatGroup.newItem();

                    item.setInt("F", fetchCounts[0] + fetchCounts[1]);
                    item.setInt("C", fetchCounts[3]);
                    item.setInt("J", fetchCounts[4]);
                    item.setInt("I", fetchCounts[6]);
                    // "O" is everything not covered by F, C, J and I. Example: total 100 with F
                    // 40, C 10, J 5 and I 20 gives O 25.
                    item.setInt("O", totalCount - fetchCounts[0] - fetchCounts[1] - fetchCounts[3] - fetchCounts[4] - fetchCounts[6]);
                    if (hitCount3 > 0) {
                        item.setInt("h3", hitCount3);
                    }

                    item.setInt("hc", hitCounts[3]);
                    item.setInt("hj", hitCounts[4]);
                    item.setInt("hi", hitCounts[6]);
                    int fileHits = hitCounts[0] + hitCounts[1];
                    if (fileHits > 0) {
                        item.setInt("hf", fileHits);
                    }

                    // Other hits come from entryCount minus the named types, and are sent only
                    // when positive.
                    int otherHits = entryCount - hitCounts[3] - hitCounts[4] - hitCounts[6] - fileHits;
                    if (otherHits > 0) {
                        item.setInt("ho", otherHits);
                    }

                    if (usage[0] > 0) {
                        item.setLong("T0", usage[0] / 1048576L);
                    }

                    if (usage[1] > 0) {
                        item.setLong("T1", usage[1] / 1048576L);
                    }

                    if (usage[2] > 0) {
                        item.setLong("T2", usage[2] / 1048576L);
                    }

                    item.setLong("CC", entries);
                    item.setLong("chs", hitBytes[3] / 1024L);
                    item.setLong("jhs", hitBytes[4] / 1024L);
                    item.setLong("ihs", hitBytes[6] / 1024L);
                    if (fileHits > 0) {
                        item.setLong("fhs", (hitBytes[0] + hitBytes[1]) / 1024L);
                    }

                    // Bytes not attributed to types 0, 1, 3, 4 or 6 are sent in KB as "ohs" when
                    // positive.
                    long remainingBytes = totalBytes - hitBytes[3] - hitBytes[4] - hitBytes[6] - hitBytes[0] - hitBytes[1];
                    if (remainingBytes > 0) {
                        item.setLong("ohs", remainingBytes / 1024L);
                    }

                    if (pageCount > 0) {
                        item.setInt("P", pageCount);
                        // Average page delay by integer division, sent only when pages were
                        // counted, which also avoids dividing by zero.
                        item.setLong("pd", pageDelaySum / (long) pageCount);
                        item.setLong("pvs", pageViewBytes / 1024L);
                    }

                    // Each query type's average time is sent only if that type ran at least once
                    // in the period.
                    if (queryCounts[CacheManager.QUERY_TYPE_INIT] > 0) {
                        item.setLong("qit", queryTimes[CacheManager.QUERY_TYPE_INIT] / queryCounts[CacheManager.QUERY_TYPE_INIT]);
                    }

                    if (queryCounts[CacheManager.QUERY_TYPE_START] > 0) {
                        item.setLong("qst", queryTimes[CacheManager.QUERY_TYPE_START] / queryCounts[CacheManager.QUERY_TYPE_START]);
                    }

                    if (queryCounts[CacheManager.QUERY_TYPE_DELETE] > 0) {
                        item.setLong("qdt", queryTimes[CacheManager.QUERY_TYPE_DELETE] / queryCounts[CacheManager.QUERY_TYPE_DELETE]);
                    }

                    if (queryCounts[CacheManager.QUERY_TYPE_UPDATE] > 0) {
                        item.setLong("qut", queryTimes[CacheManager.QUERY_TYPE_UPDATE] / queryCounts[CacheManager.QUERY_TYPE_UPDATE]);
                    }

                    if (queryCounts[CacheManager.QUERY_TYPE_RETRIEVE] > 0) {
                        item.setLong("qtrt", queryTimes[CacheManager.QUERY_TYPE_RETRIEVE] / queryCounts[CacheManager.QUERY_TYPE_RETRIEVE]);
                    }

                    // clt divides cleanupTimeSum (from addCleanupTime) by cleanupCount (from
                    // incrementCleanup), so the two calls must be paired.
                    if (cleanupCount > 0) {
                        item.setLong("clt", cleanupTimeSum / cleanupCount);
                    }

                    if (nlCount > 0) {
                        item.setInt("nlc", nlCount);
                        item.setLong("nlt", nlTimeSum / nlCount);
                    }

                    item.setInt("cc", cleanCounts[0]);
                    item.setInt("cj", cleanCounts[2]);
                    item.setInt("ci", cleanCounts[3]);
                    item.setInt("cf", cleanCounts[1]);
                    if (cleanCounts[4] > 0) {
                        item.setInt("co", cleanCounts[4]);
                    }

                    item.setLong("ccs", cleanBytes[0] / 1024L);
                    item.setLong("cjs", cleanBytes[2] / 1024L);
                    item.setLong("cis", cleanBytes[3] / 1024L);
                    item.setLong("cfs", cleanBytes[1] / 1024L);
                    if (cleanBytes[4] > 0) {
                        item.setLong("cos", cleanBytes[4] / 1024L);
                    }

                    if (fhCount > 0) {
                        item.setInt("fh", fhCount);
                    }

                    if (timeoutCount > 0) {
                        item.setInt("tc", timeoutCount);
                    }

                    if (timeoutBytes > 0) {
                        item.setLong("ts", timeoutBytes / 1024L);
                    }

                    item.setInt("nc", ncCount);
                    item.setLong("rs", responseBytes / 1024L);
                    if (fneCount > 0) {
                        item.setInt("fne", fneCount);
                    }

                    if (fne1Count > 0) {
                        item.setInt("fne1", fne1Count);
                    }

                    if (fne2Count > 0) {
                        item.setInt("fne2", fne2Count);
                    }

                    if (totalTimeCount > 0) {
                        item.setInt("tt", totalTimeCount);
                    }

                    if (maxTotalTime > 0) {
                        item.setLong("mtt", maxTotalTime);
                    }

                    if (cacheCheckTime > 0) {
                        item.setLong("cct", cacheCheckTime);
                    }

                    item.setInt("mhit", memHitCount);
                    if (memTimeCount > 0) {
                        item.setInt("mtc", memTimeCount);
                    }

                    if (updateCount > 0) {
                        item.setLong("umt", updateTimeSum / updateCount);
                    }

                    if (memTimeCount > 0) {
                        item.setLong("mctt", memCostSum / (long) memTimeCount);
                    }

                    if (deleteCount > 0) {
                        item.setLong("delt", deleteTimeSum / (long) deleteCount);
                    }

                    if (deleteCacheWriteCount > 0) {
                        item.setInt("dcwr", deleteCacheWriteCount);
                    }

                    if (maxFootprint > 0) {
                        item.setLong("dft", maxFootprint);
                    }

                    item.setInt("add", addCount);
                    if (hitCount0to3 > 0) {
                        item.setInt("hit0to3", hitCount0to3);
                    }
                    if (hitCount3to7 > 0) {
                        item.setInt("hit3to7", hitCount3to7);
                    }
                    if (hitCount7to8 > 0) {
                        item.setInt("hit7to8", hitCount7to8);
                    }
                    if (hitCount8to10 > 0) {
                        item.setInt("hit8to10", hitCount8to10);
                    }
                    if (hitCount10to12 > 0) {
                        item.setInt("hit10to12", hitCount10to12);
                    }
                    if (hitCount12to15 > 0) {
                        item.setInt("hit12to15", hitCount12to15);
                    }
                    // ihmTime is sent and cleared at once; the general reset below clears it
                    // again.
                    if (ihmTime > 0) {
                        item.setLong("ihmt", ihmTime);
                        ihmTime = 0;
                    }

                    if (unmatchedCount > 0) {
                        item.setInt("unm", unmatchedCount);
                    }

                    if (nchCount > 0) {
                        item.setInt("nch", nchCount);
                    }

                    if (ccfCount > 0) {
                        item.setLong("ccf", ccfSum / ccfCount);
                    }

                    if (bfCount > 0) {
                        item.setInt("bf", bfCount);
                    }

                    if (prqstCount > 0) {
                        item.setInt("prqst", prqstCount);
                    }

                    if (phitCount > 0) {
                        item.setInt("phit", phitCount);
                    }

                    reporter.addItem(item);
                    // flush is always true inside this branch, so every built item is sent
                    // immediately.
                    if (flush) {
                        reporter.report();
                    }

                    totalCount = 0;

                    // The bound 16 matches the 17-slot per-type arrays.
                    for (int idx = 0; idx <= 16; ++idx) {
                        fetchCounts[idx] = 0;
                        hitCounts[idx] = 0;
                        hitBytes[idx] = 0;
                    }

                    cleanupCount = 0;
                    entryCount = 0;
                    pageCount = 0;
                    totalBytes = 0;
                    hitCount3 = 0;

                    for (int idx = 0; idx < queryCounts.length; ++idx) {
                        queryCounts[idx] = 0;
                        queryTimes[idx] = 0;
                    }

                    pageDelaySum = 0;
                    cleanupTimeSum = 0;
                    nlCount = 0;
                    nlTimeSum = 0;
                    timeoutCount = 0;
                    timeoutBytes = 0;
                    totalTimeCount = 0;
                    cacheCheckTime = 0;
                    maxTotalTime = 0;
                    pageViewBytes = 0;
                    fneCount = 0;
                    fne1Count = 0;
                    fne2Count = 0;
                    responseBytes = 0;
                    ncCount = 0;
                    fhCount = 0;
                    memHitCount = 0;
                    memTimeCount = 0;
                    updateTimeSum = 0;
                    updateCount = 0;
                    addCount = 0;
                    memCostSum = 0;
                    deleteTimeSum = 0;
                    deleteCount = 0;
                    deleteCacheWriteCount = 0;
                    maxFootprint = 0;
                    hitCount0to3 = 0;
                    hitCount3to7 = 0;
                    hitCount7to8 = 0;
                    hitCount8to10 = 0;
                    hitCount10to12 = 0;
                    hitCount12to15 = 0;
                    ihmTime = 0;
                    unmatchedCount = 0;
                    nchCount = 0;
                    ccfSum = 0;
                    ccfCount = 0;
                    bfCount = 0;
                    prqstCount = 0;
                    phitCount = 0;

                    // cleanBytes and cleanCounts share the length 5, so one loop clears both.
                    for (int idx = 0; idx < cleanBytes.length; ++idx) {
                        cleanBytes[idx] = 0;
                        cleanCounts[idx] = 0;
                    }
                } catch (Exception e) {
                }
                result = true;
            }
        }
        return result;
    }

    public final void incrementCleanup() {
        // Counts one cleanup toward the "clt" average.
        cleanupCount++;
    }

    public final void addDeleteTime(long time) {
        // Sum and count feed "delt", the average delete time.
        deleteTimeSum += time;
        deleteCount++;
    }

    public final void addUpdateTime(long time) {
        // Sum and count feed "umt", the average update time.
        updateTimeSum += time;
        updateCount += 1L;
    }

    public final void addCleanupTime(long time) {
        // Only the sum is kept here; the count comes from incrementCleanup.
        cleanupTimeSum += time;
    }
}
