/*
 * Gathers resource and cache statistics from Bundle events in a singleton and reports them under
 * "core_cache_localstorage". handleEvent dispatches on "arg2". Type 0 stores four totals and
 * reports at once, types 1–3 update size, URL and redirect counters and may report, and types 4–7
 * only count per host. Hosts are turned into short codes by getHostCode, which caches results and
 * uses computeHostCode to map the domain part to a known index or a negative id. flush builds one
 * item from the counters that hold data, reports it and calls reset; the static lookup tables are
 * filled only in getInstance.
 */
package com.uc.webview.business.stat;

import android.os.Bundle;

import com.pnf.dex2jar0;
import com.uc.webview.business.stat.serial.StatCategory;
import com.uc.webview.business.stat.model.MapValue;
import com.uc.webview.business.stat.model.StatGroup;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ResourceStat {
    private static ResourceStat instance = null;
    /**
     * Static and starting at 0, so the first report that meets the event threshold is not held
     * back by the five-minute rule.
     */
    private static long lastFlushTime = 0;
    private static HashMap<String, Integer> domainIndex = new HashMap<>();
    private static HashMap<String, Integer> tldIndex = new HashMap<>();
    /**
     * Keyed by host code; values are the approximate kilobytes computed in case 1.
     */
    private HashMap<String, Integer> sizeSumByHost = new HashMap<>();
    private HashMap<String, Integer> requestsByHost = new HashMap<>();
    private HashMap<String, Integer> urlCountByHost = new HashMap<>();
    private HashMap<String, Integer> pageCountByHost = new HashMap<>();
    private HashMap<String, Integer> typeCountA = new HashMap<>();
    private HashMap<String, Integer> typeCountB = new HashMap<>();
    private HashMap<String, Integer> typeCountC = new HashMap<>();
    /**
     * Holds known-domain codes and empty codes. Negative ids go to hostCodeMissCache, which every
     * reset clears; this cache survives resets and is trimmed only in getHostCode.
     */
    private HashMap<String, String> hostCodeCache = new HashMap<>();
    private HashMap<String, String> hostCodeMissCache = new HashMap<>();
    /**
     * Size bands are under 512, 512–1023, 1024–4095 and 4096–32767. Larger sizes fall in no band
     * but still count in totalRequests.
     */
    private int[] sizeBuckets = new int[4];
    private HashMap<String, Integer> unknownHostIds = new HashMap<>();
    private StatGroup reporter = new StatGroup(StatCategory.CORE_STAT, "core_cache_localstorage");
    private int eventCount = 0;
    private int statS = 0;
    private int statD = 0;
    private int statDm = 0;
    private int statDbs = 0;
    private int totalRequests = 0;
    private int urlRequests = 0;
    private int redirectCount = 0;
    private String lastKey;
    private String lastValue;

    /**
     * Adds amount to the key's count or starts the key at amount; for example, {"3"=2} plus
     * ("3",1) becomes {"3"=3}.
     */
    private static void addCount(HashMap<String, Integer> counterMap, String key, int amount) {
        counterMap.put(key, counterMap.containsKey(key) ? amount + counterMap.get(key).intValue() : amount);
    }

    // Maps a host to the index of its known domain, or to a negative id for unknown domains.
    private String computeHostCode(String host) {
        String result;
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Splits on literal dots; a name with no dot has one segment and gets the empty code.
        String[] segments = host.split("\\.");
        if (segments.length <= 1) {
            this.hostCodeCache.put(host, "");
            result = "";
        } else {
            try {
                Integer.parseInt(segments[segments.length - 1]);
                this.hostCodeCache.put(host, "");
                result = "";
            } catch (Exception e) {
                // A two-letter last label is skipped as a country part, shifting the lookup one
                // label to the left.
                int base = segments[segments.length - 1].length() == 2 ? 1 : 0;
                String suffix = segments[(segments.length - base) - 1];
                String key = (segments.length - base <= 1 || !tldIndex.containsKey(suffix)) ? segments[(segments.length - base) - 1] : segments[(segments.length - base) - 2] + "." + segments[(segments.length - base) - 1];
                if (domainIndex.containsKey(key)) {
                    result = "" + String.valueOf(domainIndex.get(key));
                    this.hostCodeCache.put(host, result);
                } else {
                    // For unknown names the suffix is replaced by its tldIndex number, so
                    // "example.org" is stored as "example.1".
                    String key2 = (segments.length - base <= 1 || !tldIndex.containsKey(suffix)) ? key : segments[(segments.length - base) - 2] + "." + String.valueOf(tldIndex.get(suffix));
                    // A new id equals the table size at first sight, giving 0, 1, 2 and so on,
                    // written with a leading minus; the first unknown domain is "-0".
                    result = "-" + unknownHostIds.size();
                    if (unknownHostIds.containsKey(key2)) {
                        result = "-" + String.valueOf(unknownHostIds.get(key2));
                    } else {
                        unknownHostIds.put(key2, Integer.valueOf(unknownHostIds.size()));
                    }
                    // Negative codes live in the miss cache, which reset clears together with
                    // unknownHostIds, so cached ids never outlive their table.
                    this.hostCodeMissCache.put(host, result);
                }
            }
        }
        return result;
    }

    private String getHostCode(String host) {
        String result;
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Both caches are checked before any parsing, so a host is split at most once between
        // resets.
        if (this.hostCodeCache.containsKey(host)) {
            result = this.hostCodeCache.get(host);
        } else if (this.hostCodeMissCache.containsKey(host)) {
            result = this.hostCodeMissCache.get(host);
        } else {
            // While the cache holds more than 100 entries, each new lookup removes one entry
            // picked by HashMap iteration order, which is arbitrary.
            if (this.hostCodeCache.size() > 100) {
                Iterator<String> iterator = this.hostCodeCache.keySet().iterator();
                if (iterator.hasNext()) {
                    String firstHost = iterator.next();
                    this.hostCodeCache.remove(firstHost);
                }
            }
            result = computeHostCode(host);
        }
        return result;
    }

    /**
     * Joins "key:value;", or "key;" when includeCount is false, in HashMap order. It stops after
     * the entry that takes the text past 100 characters, so the result can exceed 100 by up to one
     * entry.
     */
    private static String joinKeys(HashMap<String, Integer> counterMap, boolean includeCount) {
        String result = "";
        for (Map.Entry<String, Integer> entry : counterMap.entrySet()) {
            result += entry.getKey();
            if (includeCount) {
                result = result + ":" + entry.getValue();
            }
            result += ";";
            if (result.length() > 100) {
                break;
            }
        }
        return result;
    }

    private void flush() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // The lock is re-entrant, so the nested reset call takes it again without blocking.
        synchronized (this) {
            try {
                MapValue stats = StatGroup.newItem();
                // A positive D, set only by type 0, sends just the four totals plus FD; otherwise
                // each request, URL, page and per-type field is added only when it has data.
                if (this.statD > 0) {
                    stats.setInt("S", this.statS);
                    stats.setInt("D", this.statD);
                    stats.setInt("DBS", this.statDbs);
                    stats.setInt("DM", this.statDm);
                } else {
                    if (this.totalRequests > 0) {
                        stats.setInt("CS", this.totalRequests);
                        stats.setInt("U", this.urlRequests);
                        stats.setString("DSS", joinKeys(this.sizeSumByHost, true));
                        stats.setString("DCS", joinKeys(this.requestsByHost, true));
                        // Packs the share of each size bucket, in percent, into one number.
                        int sizeStat = 0;
                        int[] buckets = this.sizeBuckets;
                        int total = this.totalRequests;
                        for (int i = buckets.length; i > 0; i--) {
                            // Walks the bands from last to first, shifting two digits each time.
                            // With a total of 10 and bands {5,3,1,0}, the value goes 0, 10, 1030,
                            // 103050, so the first band ends up in the lowest two digits.
                            sizeStat = (sizeStat * 100) + Math.round((buckets[i - 1] * 100.0f) / total);
                        }
                        stats.setInt("CSS", sizeStat);
                    }
                    if (this.urlCountByHost.size() > 0) {
                        stats.setString("UD", joinKeys(this.urlCountByHost, true));
                    }
                    if (this.pageCountByHost.size() > 0) {
                        stats.setString("PD", joinKeys(this.pageCountByHost, true));
                    }
                    if (this.typeCountB.size() > 0) {
                        stats.setString("OD", joinKeys(this.typeCountB, true));
                    }
                    if (this.typeCountA.size() > 0) {
                        stats.setString("MD", joinKeys(this.typeCountA, true));
                    }
                    if (this.redirectCount > 0) {
                        stats.setInt("CT", this.redirectCount);
                    }
                    if (this.unknownHostIds.size() > 0) {
                        stats.setString("LD", joinKeys(this.unknownHostIds, false));
                    }
                }
                if (this.typeCountC.size() > 0) {
                    stats.setString("FD", joinKeys(this.typeCountC, false));
                }
                this.reporter.merge(stats);
                // reset runs only if report returns normally; an exception skips it, and the
                // counters carry into the next report.
                this.reporter.report();
                reset();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Leaves hostCodeCache and lastFlushTime untouched, so cached known-domain codes and the time
     * spacing survive a report.
     */
    private void reset() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            this.totalRequests = 0;
            this.urlRequests = 0;
            this.statS = 0;
            this.statD = 0;
            this.statDm = 0;
            this.statDbs = 0;
            for (int i = 0; i < this.sizeBuckets.length; i++) {
                this.sizeBuckets[i] = 0;
            }
            this.redirectCount = 0;
            this.lastKey = "";
            this.lastValue = "";
            this.requestsByHost.clear();
            this.sizeSumByHost.clear();
            this.urlCountByHost.clear();
            this.pageCountByHost.clear();
            this.typeCountA.clear();
            this.typeCountB.clear();
            this.typeCountC.clear();
            this.hostCodeMissCache.clear();
            this.unknownHostIds.clear();
            this.eventCount = 0;
        }
    }

    private void countEventAndMaybeFlush() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        this.eventCount++;
        // Both conditions must hold: more than 30 events since the last reset and more than five
        // minutes since the previous timed report. Type 0 reports bypass this check and do not
        // move lastFlushTime.
        if (this.eventCount > 30 && lastFlushTime + 300000L < System.currentTimeMillis()) {
            flush();
            lastFlushTime = System.currentTimeMillis();
        }
    }

    /**
     * The tables are filled inside the same lock that creates the instance, so they are complete
     * before any caller receives it.
     */
    public static synchronized ResourceStat getInstance() {
        ResourceStat resourceStat;
        synchronized (ResourceStat.class) {
            if (instance == null) {
                instance = new ResourceStat();
                // These numbers also appear inside the keys of unknown domains; see
                // computeHostCode.
                tldIndex.put("com", 0);
                tldIndex.put("org", 1);
                tldIndex.put("net", 2);
                tldIndex.put("int", 3);
                tldIndex.put("edu", 4);
                tldIndex.put("gov", 5);
                tldIndex.put("mil", 6);
                tldIndex.put("co", 7);
                // Keys come in both bare-label and label.suffix forms, matching the two key shapes
                // computeHostCode builds.
                domainIndex.put("sina", 0);
                domainIndex.put("sohu.com", 1);
                domainIndex.put("baidu.com", 2);
                domainIndex.put("ifeng.com", 3);
                domainIndex.put("qq.com", 4);
                domainIndex.put("sina.com", 5);
                domainIndex.put("easou.com", 6);
                domainIndex.put("sogou.com", 7);
                domainIndex.put("cmread.com", 8);
                domainIndex.put("yisou.com", 9);
                domainIndex.put("baidu-1img", 10);
                domainIndex.put("weibo", 11);
                domainIndex.put("taobao.com", 12);
                domainIndex.put("google", 13);
                domainIndex.put("qq.com", 14);
                domainIndex.put("jd.com", 15);
                domainIndex.put("people", 16);
                domainIndex.put("youyuan.com", 17);
                domainIndex.put("soso.com", 18);
                domainIndex.put("tmall.com", 19);
                domainIndex.put("qidian.com", 20);
                domainIndex.put("twsapp.com", 21);
                domainIndex.put("tianya", 22);
                domainIndex.put("vk.com", 23);
                domainIndex.put("58.com", 24);
                domainIndex.put("cpwt.net", 25);
                domainIndex.put("huanqiu.com", 26);
                domainIndex.put("jjwxc.com", 27);
                domainIndex.put("163.com", 28);
                domainIndex.put("tx.com", 29);
                domainIndex.put("autohome.com", 30);
                domainIndex.put("ganji.com", 31);
                domainIndex.put("google.com", 32);
                domainIndex.put("9game", 33);
                domainIndex.put("lexun.com", 34);
                domainIndex.put("biquge.com", 35);
                domainIndex.put("23us.com", 36);
                domainIndex.put("tiebaimg.com", 37);
                domainIndex.put("9apps.mobi", 38);
                domainIndex.put("youjizz.com", 39);
                domainIndex.put("qidian.cn", 40);
                domainIndex.put("youtube.com", 41);
                domainIndex.put("mop.com", 42);
                domainIndex.put("zol.com", 43);
                domainIndex.put("hao123.com", 44);
                domainIndex.put("xiaonim.com", 45);
                domainIndex.put("qiushibaike.com", 46);
                domainIndex.put("amazon", 47);
                domainIndex.put("yisou.com", 48);
                domainIndex.put("edns", 49);
                domainIndex.put("renren.com", 50);
                domainIndex.put("eastmoney.com", 51);
                domainIndex.put("400nnn.com", 52);
                domainIndex.put("22tete.com", 53);
                domainIndex.put("vipshop.com", 54);
                domainIndex.put("tiexue.net", 55);
                domainIndex.put("toutiao.com", 56);
                domainIndex.put("zongheng.com", 57);
                domainIndex.put("hupu.com", 58);
                domainIndex.put("youku.com", 59);
                domainIndex.put("facebook.com", 60);
                domainIndex.put("360buy.com", 61);
                domainIndex.put("bing.com", 62);
                domainIndex.put("iqiyi.com", 63);
                domainIndex.put("jumei.com", 64);
                domainIndex.put("fang.com", 65);
                domainIndex.put("tuniu.com", 66);
                domainIndex.put("dangdang.com", 67);
                domainIndex.put("douban.com", 68);
                domainIndex.put("meituan.com", 69);
                domainIndex.put("lefeng.com", 70);
                domainIndex.put("qunar.com", 71);
                domainIndex.put("haodou.com", 72);
                domainIndex.put("leju.com", 73);
                domainIndex.put("tudou.com", 74);
                domainIndex.put("dianping.com", 75);
                domainIndex.put("quecai.com", 76);
                domainIndex.put("chinanews.com", 77);
                domainIndex.put("pconline.com", 78);
                domainIndex.put("it168.com", 79);
                domainIndex.put("yhd.com", 80);
                domainIndex.put("uodoo.com", 81);
                domainIndex.put("baixing.com", 82);
                domainIndex.put("mogujie.com", 83);
                domainIndex.put("ttpod.com", 84);
                domainIndex.put("duowan.com", 85);
            }
            resourceStat = instance;
        }
        return resourceStat;
    }

    public final void handleEvent(Bundle data) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        try {
            // Bundle.getInt returns 0 for a missing key, so an event without "arg2" is handled as
            // type 0. Any exception inside a case, such as a null host reaching split, is
            // swallowed and drops that event.
            switch (data.getInt("arg2")) {
                case 0:
                    int statSSpan = data.getInt("arg3");
                    int statDSpan = data.getInt("arg4");
                    int statDbsSpan = data.getInt("arg5");
                    int statDmSpan = data.getInt("arg6");
                    this.statS = statSSpan;
                    this.statD = statDSpan;
                    this.statDbs = statDbsSpan;
                    this.statDm = statDmSpan;
                    // Reports at once, with no event-count or time check.
                    flush();
                    return;
                case 1:
                    String url = data.getString("arg3");
                    int size = data.getInt("arg4");
                    if (size < 512) {
                        this.sizeBuckets[0] = this.sizeBuckets[0] + 1;
                    } else if (size < 1024) {
                        this.sizeBuckets[1] = this.sizeBuckets[1] + 1;
                    } else if (size < 4096) {
                        this.sizeBuckets[2] = this.sizeBuckets[2] + 1;
                    } else if (size < 32768) {
                        this.sizeBuckets[3] = this.sizeBuckets[3] + 1;
                    }
                    this.totalRequests++;
                    String code = getHostCode(url);
                    // Sizes above 1024 count as whole kilobytes, so 5000 becomes 4; anything up to
                    // 1024 counts as 1.
                    int actualSize = size > 1024 ? size / 1024 : 1;
                    addCount(this.sizeSumByHost, code, actualSize);
                    addCount(this.requestsByHost, code, 1);
                    countEventAndMaybeFlush();
                    return;
                case 2:
                    String url2 = data.getString("arg3");
                    this.urlRequests++;
                    addCount(this.urlCountByHost, getHostCode(url2), 1);
                    countEventAndMaybeFlush();
                    return;
                case 3:
                    this.redirectCount++;
                    countEventAndMaybeFlush();
                    return;
                case 4:
                    String url3 = data.getString("arg3");
                    String codeA = getHostCode(url3);
                    addCount(this.typeCountA, codeA, 1);
                    // Types 4–7 raise eventCount without checking the thresholds, so they never
                    // start a report on their own; they only bring the next one closer.
                    this.eventCount++;
                    return;
                case 5:
                    String url4 = data.getString("arg3");
                    String pageCode = getHostCode(url4);
                    addCount(this.pageCountByHost, pageCode, 1);
                    this.eventCount++;
                    return;
                case 6:
                    String url5 = data.getString("arg3");
                    String codeB = getHostCode(url5);
                    addCount(this.typeCountB, codeB, 1);
                    this.eventCount++;
                    return;
                case 7:
                    String url6 = data.getString("arg3");
                    String codeC = getHostCode(url6);
                    addCount(this.typeCountC, codeC, 1);
                    this.eventCount++;
                    return;
                default:
                    return;
            }
        } catch (Exception e) {
        }
    }
}
