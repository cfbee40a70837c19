/*
 * Accounts for network traffic request by request. recordTraffic first runs checkMalicious, which
 * keeps per-webview, per-cache-key timestamps of large responses and posts a message when one key
 * repeats too often within a configured window. It then adds the byte counts to global totals and
 * feeds per-type counters through a StatBatcher. When detailed logging is on, it also adds a stat
 * item per request and writes capped detail entries for URLs that repeat too often or exceed 5
 * MiB. Most state lives on a lazily created singleton whose constructor reads both config strings
 * and fills four static request-type-to-key tables.
 */
package com.uc.webview.network;

import android.os.SystemClock;

import com.pnf.dex2jar0;
import com.uc.webkit.GlobalSettings;
import com.uc.webkit.UCMobileWebKit;
import com.uc.webkit.WebViewRegistry;
import com.uc.webview.business.settings2.CoreTrafficController;
import com.uc.webview.business.stat.serial.StatCategory;
import com.uc.webview.business.stat.model.MapValue;
import com.uc.webview.business.stat.model.StatGroup;
import com.uc.webview.business.stat.model.StringValue;
import com.uc.webview.export.annotations.Jni;
import com.uc.webview.uc.StateChangeDispatcher;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

public class NetTrafficManager {
    private static NetTrafficManager instance;

    /**
     * Accumulates counters and byte totals, divided by 1000; on every 30th logged request its tick
     * decides when both it and coreStat are reported.
     */
    private StatBatcher statBatcher = new StatBatcher(this);
    /**
     * Gets one item per logged request with the cut, host, page flag, month-day and hour fields;
     * recordTraffic also sets a ds byte count on each item.
     */
    private StatGroup coreStat = new StatGroup(StatCategory.CORE_STAT,
            "u3jz_ts", "cut", "ht", "pr", "td", "th");
    /**
     * Receives one detail entry per rate-limited or oversized request, within the hourly budget
     * kept by the counters below.
     */
    private StringValue detailStat = new StringValue(StatCategory.CORE_STAT, "u3jz_ts2", "", "|");

    /**
     * Static, but read and written only through synchronized instance methods of the singleton; it
     * gates the image-proxy and prefetch counters in recordTraffic.
     */
    private static boolean imageProxyOpened = false;

    /**
     * Copied from NetworkConfig at construction and on refresh; when false, recordTraffic does
     * nothing beyond checkMalicious and the global totals.
     */
    private boolean statEnabled = false;
    /**
     * Set by loadStaticSwitch from its first field; the next three fields come from its other
     * fields and drive the per-URL rate windows.
     */
    private boolean detailedLogEnabled = false;
    private int windowMinutes = 5;
    private int windowThreshold = 10;
    private int minSizeKb = 100;

    /**
     * Start of the current hour-long detail budget; the three counters below reset together once
     * more than 3600000 ms (one hour) have passed.
     */
    private long lastResetTime = System.currentTimeMillis();
    private int sentLogCount = 0;
    private int bigLogCount = 0;
    private int logBytes = 0;

    /**
     * Holds minutes until loadMaliciousConfig multiplies it by 60000; from then on it is compared
     * with elapsedRealtime differences, so the default becomes 300000 ms.
     */
    private int maliciousWindowMs = 5;
    private int maliciousCount = 10;
    private int maliciousSizeKb = 100;

    /**
     * Maps a webview id to cache keys, each with the elapsedRealtime stamps of its large
     * responses, oldest first; checkMalicious prunes empty lists and maps.
     */
    HashMap<Integer, HashMap<String, LinkedList<Long>>> recentRequests = new HashMap<>();

    /**
     * Each table maps a request type to a stat key: Primary is used in the foreground and
     * Secondary in the background. recordTraffic reads the resourceKeys tables for page requests
     * and the pageKeys tables for all other requests. A type that is not listed gives a null key
     * and no per-type stats.
     */
    private static final HashMap<Integer, String> pageKeysPrimary = new HashMap<>();
    private static final HashMap<Integer, String> resourceKeysPrimary = new HashMap<>();
    private static final HashMap<Integer, String> pageKeysSecondary = new HashMap<>();
    private static final HashMap<Integer, String> resourceKeysSecondary = new HashMap<>();

    private int configVersion;

    /**
     * Keyed by the URL's hashCode, so URLs with equal hashes share one window; the whole map is
     * cleared once it holds more than 100 entries.
     */
    private static final HashMap<Integer, TrafficWindow> rateWindows = new HashMap<>();

    private NetTrafficManager() {
        statEnabled = NetworkConfig.getInstance().isStatEnabled();
        loadStaticSwitch();
        loadMaliciousConfig();

        // Types 0 and 1, 6 and 13, 7 and 8, and 9 to 12 with 15 each share one key, while 14 and
        // 16 have their own; the other three tables use the same grouping.
        pageKeysPrimary.put(0, "h_161");
        pageKeysPrimary.put(1, "h_161");
        pageKeysPrimary.put(2, "h_162");
        pageKeysPrimary.put(3, "h_163");
        pageKeysPrimary.put(4, "h_164");
        pageKeysPrimary.put(5, "h_165");
        pageKeysPrimary.put(6, "h_166");
        pageKeysPrimary.put(13, "h_166");
        pageKeysPrimary.put(7, "h_167");
        pageKeysPrimary.put(8, "h_167");
        pageKeysPrimary.put(9, "h_168");
        pageKeysPrimary.put(10, "h_168");
        pageKeysPrimary.put(11, "h_168");
        pageKeysPrimary.put(12, "h_168");
        pageKeysPrimary.put(15, "h_168");
        pageKeysPrimary.put(14, "h_169");
        pageKeysPrimary.put(16, "h_170");

        resourceKeysPrimary.put(0, "h_171");
        resourceKeysPrimary.put(1, "h_171");
        resourceKeysPrimary.put(2, "h_172");
        resourceKeysPrimary.put(3, "h_173");
        resourceKeysPrimary.put(4, "h_174");
        resourceKeysPrimary.put(5, "h_175");
        resourceKeysPrimary.put(6, "h_176");
        resourceKeysPrimary.put(13, "h_176");
        resourceKeysPrimary.put(7, "h_177");
        resourceKeysPrimary.put(8, "h_177");
        resourceKeysPrimary.put(9, "h_178");
        resourceKeysPrimary.put(10, "h_178");
        resourceKeysPrimary.put(11, "h_178");
        resourceKeysPrimary.put(12, "h_178");
        resourceKeysPrimary.put(15, "h_178");
        resourceKeysPrimary.put(14, "h_179");
        resourceKeysPrimary.put(16, "h_180");

        pageKeysSecondary.put(0, "h_181");
        pageKeysSecondary.put(1, "h_181");
        pageKeysSecondary.put(2, "h_182");
        pageKeysSecondary.put(3, "h_183");
        pageKeysSecondary.put(4, "h_184");
        pageKeysSecondary.put(5, "h_185");
        pageKeysSecondary.put(6, "h_186");
        pageKeysSecondary.put(13, "h_186");
        pageKeysSecondary.put(7, "h_187");
        pageKeysSecondary.put(8, "h_187");
        pageKeysSecondary.put(9, "h_188");
        pageKeysSecondary.put(10, "h_188");
        pageKeysSecondary.put(11, "h_188");
        pageKeysSecondary.put(12, "h_188");
        pageKeysSecondary.put(15, "h_188");
        pageKeysSecondary.put(14, "h_189");
        pageKeysSecondary.put(16, "h_190");

        resourceKeysSecondary.put(0, "h_191");
        resourceKeysSecondary.put(1, "h_191");
        resourceKeysSecondary.put(2, "h_192");
        resourceKeysSecondary.put(3, "h_193");
        resourceKeysSecondary.put(4, "h_194");
        resourceKeysSecondary.put(5, "h_195");
        resourceKeysSecondary.put(6, "h_196");
        resourceKeysSecondary.put(13, "h_196");
        resourceKeysSecondary.put(7, "h_197");
        resourceKeysSecondary.put(8, "h_197");
        resourceKeysSecondary.put(9, "h_198");
        resourceKeysSecondary.put(10, "h_198");
        resourceKeysSecondary.put(11, "h_198");
        resourceKeysSecondary.put(12, "h_198");
        resourceKeysSecondary.put(15, "h_198");
        resourceKeysSecondary.put(14, "h_199");
        resourceKeysSecondary.put(16, "h_200");
    }

    /**
     * Synchronized so that concurrent first calls build a single instance; that first call reads
     * GlobalSettings and NetworkConfig through the constructor.
     */
    public static synchronized NetTrafficManager getInstance() {
        if (instance == null) {
            instance = new NetTrafficManager();
        }
        return instance;
    }

    private synchronized void setImageProxyOpened(boolean opened) {
        imageProxyOpened = opened;
    }

    private synchronized boolean isImageProxyOpened() {
        return imageProxyOpened;
    }

    private synchronized void clearRecentRequests() {
        recentRequests.clear();
    }

    /**
     * Parses "window|count|sizeKb", such as "5|10|100", and writes each field as it goes. Returns
     * true only for exactly three integers with a window of 1 to 1440 minutes (one day), a count
     * of at least 2 and a positive size. On false, loadMaliciousConfig overwrites any partly
     * written values with the defaults.
     */
    private boolean parseMaliciousConfig() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        String raw = GlobalSettings.getInstance().getStringValue("malicious_traffic");
        if (raw != null) {
            String[] parts = raw.split("\\|");
            if (parts.length == 3) {
                for (int i = 0; i < 3; i++) {
                    try {
                        int val = Integer.parseInt(parts[i].trim());
                        switch (i) {
                            case 0:
                                this.maliciousWindowMs = val;
                                break;
                            case 1:
                                this.maliciousCount = val;
                                break;
                            default:
                                this.maliciousSizeKb = val;
                                break;
                        }
                    } catch (Exception e) {
                        return false;
                    }
                }
                return this.maliciousWindowMs > 0 && this.maliciousWindowMs <= 1440 && this.maliciousCount > 1 && this.maliciousSizeKb > 0;
            }
            return false;
        }
        return false;
    }

    /**
     * Acts only in stat mode 2, for a response of at least maliciousSizeKb KB (102400 bytes by
     * default) on a webview that is not destroyed. It stamps the request's webview and cache key,
     * then sweeps every tracked key, drops stamps older than the window and prunes empty entries.
     * Once the current key holds maliciousCount stamps, it posts message 7 with the webview id and
     * host name. With the defaults, the 10th such response for one key within 5 minutes triggers
     * it, and so does each later one while the count stays at 10 or more.
     */
    private synchronized void checkMalicious(Request request, long size) {
        if (request != null && NetworkConfig.getInstance().getStatMode() == 2 && size >= this.maliciousSizeKb * 1024) {
            int webViewId = request.webViewId;
            if (webViewId >= 0) {
                if (!WebViewRegistry.isDestroyed(webViewId)) {
                    long currentTimeMs = SystemClock.elapsedRealtime();
                    boolean isNewEntry = false;
                    String cacheKey = request.getCacheKey();
                    HashMap<String, LinkedList<Long>> requestMap = this.recentRequests.get(Integer.valueOf(webViewId));
                    if (requestMap == null) {
                        requestMap = new HashMap<>();
                        this.recentRequests.put(Integer.valueOf(webViewId), requestMap);
                    }
                    LinkedList<Long> timestamps = requestMap.get(cacheKey);
                    if (timestamps == null) {
                        timestamps = new LinkedList<>();
                        timestamps.add(Long.valueOf(currentTimeMs));
                        requestMap.put(cacheKey, timestamps);
                        // The first stamp is already in the list, so the sweep must not add it a
                        // second time.
                        isNewEntry = true;
                    }
                    // Keys are copied to arrays first, so entries can be removed inside the loops
                    // without breaking the iteration.
                    Object[] wvIds = this.recentRequests.keySet().toArray();
                    for (Object obj : wvIds) {
                        Integer wvId = (Integer) obj;
                        HashMap<String, LinkedList<Long>> map = this.recentRequests.get(wvId);
                        for (Object key : map.keySet().toArray()) {
                            String keyCode = (String) key;
                            LinkedList<Long> timestamps2 = map.get(keyCode);
                            Iterator<Long> itor = timestamps2.iterator();
                            // Drop timestamps that fell out of the observation window
                            while (itor.hasNext() && currentTimeMs - itor.next().longValue() >= this.maliciousWindowMs) {
                                itor.remove();
                            }
                            // Stamps are appended in time order, so the loop above stops at the
                            // first stamp still inside the window and keeps it and all later ones.
                            if (timestamps2.size() == 0) {
                                map.remove(keyCode);
                            } else if (wvId.intValue() == webViewId && cacheKey.equals(keyCode)) {
                                if (!isNewEntry) {
                                    timestamps2.add(Long.valueOf(currentTimeMs));
                                }
                                if (timestamps2.size() >= this.maliciousCount) {
                                    MessageHandler.getInstance().obtainMessage(7, wvId.intValue(), 0, request.httpHost.getHostName()).sendToTarget();
                                }
                            }
                        }
                        if (map.size() == 0) {
                            this.recentRequests.remove(wvId);
                        }
                    }
                }
            }
        }
    }

    /**
     * Drops one webview's whole history under the same lock that checkMalicious uses.
     */
    public final void removeRecentRequests(int webViewId) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            this.recentRequests.remove(Integer.valueOf(webViewId));
        }
    }

    /**
     * If request is null, checkMalicious returns at once and nothing else is recorded.
     */
    public final void recordTraffic(Request request, long sent, long received) {
        boolean shouldLog;
        // Runs before the statEnabled check, so malicious-traffic detection does not depend on the
        // stat switch.
        checkMalicious(request, sent + received);
        if (request != null) {
            UCMobileWebKit.sTrafficSent += sent;
            UCMobileWebKit.sTrafficReceived += received;
        }
        if (this.statEnabled && request != null) {
            boolean isPageRequest = request.isPageRequest();
            int requestType = request.getRequestType();
            CoreTrafficController.getInstance().onTrafficUpdate(isPageRequest, requestType, sent, received);
            if (this.detailedLogEnabled) {
                String requestUrl;
                String host;
                // Page requests take their host from the parsed full URL, or an empty host when
                // the URL is malformed; other requests take it from httpHost.
                if (isPageRequest) {
                    requestUrl = request.requestInfo.getFullUrl();
                    URL pageUrl = null;
                    try {
                        pageUrl = new URL(requestUrl);
                    } catch (MalformedURLException e) {
                    }
                    host = pageUrl != null ? pageUrl.getHost() : "";
                } else {
                    host = request.httpHost.getHostName();
                    requestUrl = request.getUrl();
                }
                // A null URL skips all detailed stats, including the rate and size checks.
                if (requestUrl != null) {
                    boolean inForeground = StateChangeDispatcher.getInstance().isForeground();
                    String referer = request.requestInfo.getReferer();
                    boolean proxyOpened = isImageProxyOpened();
                    long totalBytes = sent + received;
                    String countKey;
                    String trafficKey;
                    if (isPageRequest) {
                        if (inForeground) {
                            trafficKey = resourceKeysPrimary.get(Integer.valueOf(requestType));
                        } else {
                            trafficKey = resourceKeysSecondary.get(Integer.valueOf(requestType));
                        }
                        // Types 0 and 14 also bump a request counter: an amount of 1000 adds 1
                        // after StatBatcher divides it by 1000.
                        if (requestType == 0) {
                            countKey = "h_259";
                        } else if (requestType == 14) {
                            countKey = "h_261";
                        } else if (requestType == 6 && proxyOpened) {
                            if (request.requestInfo.isNavigation()) {
                                recordStat("h_270", 1000);
                                recordStat("h_273", totalBytes);
                                String origin = request.requestInfo.getOrigin();
                                if ((referer != null && referer.contains(".baidu.com")) || (requestUrl != null && requestUrl.contains(".baidu.com")) || (origin != null && origin.contains(".baidu.com"))) {
                                    recordStat("h_271", 1000);
                                    recordStat("h_272", totalBytes);
                                }
                            }
                            countKey = null;
                        } else {
                            countKey = null;
                        }
                    } else {
                        if (inForeground) {
                            trafficKey = pageKeysPrimary.get(Integer.valueOf(requestType));
                        } else {
                            trafficKey = pageKeysSecondary.get(Integer.valueOf(requestType));
                        }
                        if (requestType == 0) {
                            countKey = "h_258";
                        } else if (requestType == 14) {
                            countKey = "h_260";
                        } else {
                            // Uses the same proxy counters for non-page type 6 requests, but
                            // without the navigation check and without the h_273 byte total.
                            if (requestType == 6 && proxyOpened) {
                                recordStat("h_270", 1000);
                                String origin = request.requestInfo.getOrigin();
                                if ((referer != null && referer.contains(".baidu.com")) || (requestUrl != null && requestUrl.contains(".baidu.com")) || (origin != null && origin.contains(".baidu.com"))) {
                                    recordStat("h_271", 1000);
                                    recordStat("h_272", totalBytes);
                                }
                            }
                            countKey = null;
                        }
                    }
                    // Runs before the trafficKey check, so prefetches of unmapped types are still
                    // counted here.
                    if (proxyOpened && request.requestInfo.isPrefetch()) {
                        recordStat("h_275", 1000);
                        recordStat("h_276", totalBytes);
                    }
                    // Unmapped request types stop here, which also skips the hourly budget reset
                    // at the end.
                    if (trafficKey != null) {
                        recordStat(trafficKey, totalBytes);
                        // h_160 collects the bytes of every mapped request, whatever its type.
                        recordStat("h_160", totalBytes);
                        if (countKey != null) {
                            recordStat(countKey, 1000);
                        }
                        boolean isOffNet = GlobalSettings.getInstance().getBoolValue("OFFNET_EANBLE");
                        MapValue map = StatGroup.newItem();
                        map.setString("cut", isOffNet ? "1" : "0");
                        map.setString("ht", host);
                        map.setString("pr", isPageRequest ? "1" : "0");
                        // Calendar fields 2, 5 and 11 are MONTH (zero-based, hence the +1),
                        // DAY_OF_MONTH and HOUR_OF_DAY. Each is padded to two digits, so month 3,
                        // day 7, hour 9 gives td "0307" and th "09".
                        Calendar calendar = Calendar.getInstance();
                        String tdStr = "" + (calendar.get(2) + 1);
                        if (tdStr.length() < 2) {
                            tdStr = "0" + tdStr;
                        }
                        if (calendar.get(5) < 10) {
                            tdStr = tdStr + "0" + calendar.get(5);
                        } else {
                            tdStr = tdStr + calendar.get(5);
                        }
                        String thStr = "" + calendar.get(11);
                        if (thStr.length() < 2) {
                            thStr = "0" + thStr;
                        }
                        map.setString("td", tdStr);
                        map.setString("th", thStr);
                        map.setLong("ds", totalBytes);
                        // tickAndFlush runs under the batcher's lock, which is the same lock its
                        // synchronized recordStat takes. On its 30th call it reports the counters,
                        // and then coreStat is reported right after this item is added.
                        boolean shouldFlush = false;
                        synchronized (this.statBatcher) {
                            if (this.statBatcher.tickAndFlush()) {
                                shouldFlush = true;
                            }
                        }
                        synchronized (this.coreStat) {
                            this.coreStat.addItem(map);
                            if (shouldFlush) {
                                this.coreStat.report();
                            }
                        }
                        // Page requests flagged as ignored skip the rate window; other requests of
                        // at least minSizeKb KB (102400 bytes by default) count against the window
                        // for their URL.
                        boolean isPageRedirectHost = isPageRequest && request.requestInfo.isIgnored();
                        boolean rateLimited = false;
                        if (!isPageRedirectHost && totalBytes >= ((long) (this.minSizeKb * 1024))) {
                            int urlCode = requestUrl.hashCode();
                            // With the defaults (5 minutes, threshold 10), the 10th counted
                            // request for one URL within 5 minutes makes checkLimit block the
                            // window and return true; on a window that is already blocked it
                            // returns false.
                            TrafficWindow window = rateWindows.get(Integer.valueOf(urlCode));
                            if (window == null) {
                                window = new TrafficWindow(this);
                            }
                            window.increment();
                            // A blocked window is not stored again, but one already in the map
                            // stays there until the map is cleared.
                            if (!window.isBlocked()) {
                                rateWindows.put(Integer.valueOf(urlCode), window);
                            }
                            rateLimited = window.checkLimit(this.windowMinutes, this.windowThreshold);
                            // Past 100 URLs every window is discarded, blocked ones included, so
                            // counting starts over for all of them.
                            if (rateWindows.size() > 100) {
                                rateWindows.clear();
                            }
                        }
                        // 5242880 bytes is 5 MiB. A request already reported as rate-limited is
                        // not also reported as big, so each entry has one kind, tagged tp 2 or 3.
                        boolean isBigRequest = !rateLimited && totalBytes > 5242880;
                        if (rateLimited || isBigRequest) {
                            // An entry holds the host, page flag, month-day, hour, URL, referer
                            // host (empty when the referer does not parse), referer and byte
                            // total.
                            StringBuilder sb = new StringBuilder();
                            sb.append("ht:").append(host);
                            sb.append(";pr:").append(isPageRequest ? "1" : "0");
                            sb.append(";td:").append(tdStr);
                            sb.append(";th:").append(thStr);
                            sb.append(";ur:").append(requestUrl);
                            URL referUrl = null;
                            try {
                                referUrl = new URL(referer);
                            } catch (MalformedURLException e) {
                            }
                            String referHostOfString = referUrl == null ? "" : referUrl.getHost();
                            sb.append(";rh:").append(referHostOfString);
                            sb.append(";ru:").append(referer);
                            sb.append(";ds:").append(totalBytes);
                            sb.append(";tp:").append(rateLimited ? "2" : "3");
                            // The budget counts characters of the built entry. With 1900 already
                            // logged, a 200-char entry reaches 2100, which is not under 2048, so
                            // it is dropped even when the kind counts are low.
                            int entryLen = sb.toString().length();
                            // At most 5 entries of each kind and 2048 chars per hour
                            if (this.logBytes + entryLen < 2048) {
                                // Each entry has exactly one kind, so only the count for that kind
                                // matters.
                                if (rateLimited && this.sentLogCount < 5) {
                                    shouldLog = true;
                                } else {
                                    shouldLog = false;
                                }
                                if (isBigRequest && this.bigLogCount < 5) {
                                    shouldLog = true;
                                }
                                if (shouldLog) {
                                    this.detailStat.append(sb.toString());
                                    synchronized (this.detailStat) {
                                        this.detailStat.report();
                                    }
                                    if (rateLimited) {
                                        this.sentLogCount++;
                                    }
                                    if (isBigRequest) {
                                        this.bigLogCount++;
                                    }
                                    this.logBytes += entryLen;
                                }
                            }
                        }
                        // The check happens after each mapped request, not on a timer, so after a
                        // quiet hour the counters reset only at the next mapped request.
                        if (System.currentTimeMillis() - this.lastResetTime > 3600000) {
                            this.lastResetTime = System.currentTimeMillis();
                            this.sentLogCount = 0;
                            this.bigLogCount = 0;
                            this.logBytes = 0;
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes the manager's lock, and then, inside StatBatcher.recordStat, the batcher's lock.
     */
    public final synchronized void recordStat(String statKey, long amount) {
        this.statBatcher.recordStat(statKey, amount);
    }

    /**
     * Expects "enabled;windowMinutes;threshold;minSizeKb", such as "1;5;10;100"; extra parts are
     * ignored. A non-numeric part ends the load there, leaving earlier fields already set and the
     * later ones as they were.
     */
    public final void loadStaticSwitch() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            String raw = GlobalSettings.getInstance().getStringValue("NetworkTrafficStaticSwitch");
            if (raw != null) {
                String[] parts = raw.split(";");
                // Fewer than four parts leaves all four fields unchanged.
                if (parts.length >= 4) {
                    for (int i = 0; i < 4; i++) {
                        int val;
                        try {
                            val = Integer.parseInt(parts[i].trim());
                        } catch (Exception e) {
                            return;
                        }
                        switch (i) {
                            case 0:
                                // Any non-zero value turns detailed logging on.
                                this.detailedLogEnabled = val != 0;
                                break;
                            case 1:
                                this.windowMinutes = val;
                                break;
                            case 2:
                                this.windowThreshold = val;
                                break;
                            default:
                                this.minSizeKb = val;
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Called by the constructor, and can be called again to re-read the setting. A failed parse
     * restores the defaults of 5 minutes, 10 hits and 100 KB before the conversion to
     * milliseconds.
     */
    public final void loadMaliciousConfig() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            if (!parseMaliciousConfig()) {
                this.maliciousWindowMs = 5;
                this.maliciousCount = 10;
                this.maliciousSizeKb = 100;
            }
            // Configured in minutes, kept in milliseconds
            this.maliciousWindowMs *= 60000;
            // Clears the history, so counting starts over under the new settings.
            this.recentRequests.clear();
        }
    }

    @Jni
    public static void notifyImageToProxySwitchIsOpened(boolean opened) {
        getInstance().setImageProxyOpened(opened);
    }

    /**
     * Clears the large-response history, re-reads the stat switch and stores the config version;
     * it does not re-read either config string.
     */
    public final void refresh() {
        clearRecentRequests();
        this.statEnabled = NetworkConfig.getInstance().isStatEnabled();
        int version = NetworkConfig.getInstance().getConfigVersion();
        synchronized (this) {
            this.configVersion = version;
        }
    }
}
