package com.uc.webview.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.util.Log;

import com.uc.webview.export.WebResourceResponse;
import com.uc.webview.export.annotations.Jni;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CacheManager {
    /**
     * Set only by initHandler, so getHandler returns null until that has run.
     */
    private static Handler cacheHandler;
    /**
     * Set by enable(); while false, the native entry points refuse work and onIdle and
     * beginSession do nothing.
     */
    private static boolean initialized = false;
    /**
     * Passed to every CacheUtils lookup; in storeEntry it also moves non-image responses under the
     * addProxyMarker form of their URL.
     */
    private static boolean forceCache = false;
    /**
     * Indices into CacheStats.queryCounts and queryTimes; QUERY_TYPE_COUNT is the length of those
     * arrays, read when CacheStats is constructed.
     */
    public static int QUERY_TYPE_START = 0;
    public static int QUERY_TYPE_INIT = 1;
    public static int QUERY_TYPE_UPDATE = 2;
    public static int QUERY_TYPE_DELETE = 3;
    public static int QUERY_TYPE_RETRIEVE = 4;
    public static int QUERY_TYPE_COUNT = 5;
    /**
     * Handed to HttpCacheStore.init by isPolicyAllowed.
     */
    private static short cachePolicy = 0;
    public static HashMap<String, String> extraHeaders = new HashMap();
    private static CacheStats stats = new CacheStats();
    private static CacheManager instance = new CacheManager();
    /**
     * Entries being written, keyed by the native key; filled by createCacheFile and emptied by
     * saveCacheFile or removeCacheFile.
     */
    private static Map<String, CacheEntry> entries = new HashMap();
    /**
     * Once true, onIdle stops sending message 154; beginSession sets it too.
     */
    private static boolean updatePending = false;
    /**
     * While busy or suspended is true, onIdle skips its maintenance (task draining, commits, size
     * and disk checks).
     */
    private static boolean busy = false;
    private static boolean suspended = false;
    /**
     * FIFO queue filled by postTask and run in order by drainTasks on the idle thread.
     */
    private static LinkedList<Runnable> pendingTasks = new LinkedList();
    /**
     * Both timestamps use the elapsedRealtime clock, which keeps the 15-minute and 2-second
     * throttles in onIdle correct when the wall clock changes.
     */
    private static long lastCleanupTime = SystemClock.elapsedRealtime();
    private static long lastCheckTime = SystemClock.elapsedRealtime();
    /**
     * Matches a whole bare MIME type: an optional "x-" prefix, letters or '*', a slash, then word
     * characters, '+', '*' or '-', then an optional run of dots, word characters, '+' and '-'.
     * "text/html" matches; parameters after ';' must be cut off first, as parseMimeType does.
     */
    private static final Pattern MIME_TYPE_PATTERN = Pattern.compile("^((?:[xX]-)?[a-zA-Z\\*]+/[\\w\\+\\*-]+[\\.[\\w\\+-]+]*)$");

    public static Handler getHandler() {
        return cacheHandler;
    }

    private static CacheEntry buildEntry(int statusCode, ResponseHeaders headers, String mimeType, int flags, String url) {
        boolean isPrivate = false;
        CacheEntry entry;
        // Responses too large for their MIME type are counted in bfCount (reported as "bf") and
        // never cached.
        if (!HttpCacheStore.isEntrySizeAllowed(mimeType, headers.getContentLength())) {
            stats.bfCount++;
            entry = null;
        } else if ("text/cache-manifest".equals(mimeType)) {
            entry = null;
        } else {
            entry = new CacheEntry();
            entry.createTime = System.currentTimeMillis();
            entry.flags = flags;
            String contentDisposition = headers.getContentDisposition();
            if (contentDisposition != null) {
                entry.contentDisposition = contentDisposition;
            }

            entry.expires = -1L;
            entry.expiresString = headers.getExpires();
            if (entry.expiresString != null) {
                try {
                    entry.expires = DateParser.parse(entry.expiresString);
                } catch (IllegalArgumentException ex) {
                    // An Expires value of "-1" or "0" means already stale (0). Any other
                    // unparsable value is logged and leaves -1, so the heuristics below still
                    // apply.
                    if (!"-1".equals(entry.expiresString) && !"0".equals(entry.expiresString)) {
                        Log.e("httpCache", "illegal expires: " + entry.expiresString);
                    } else {
                        entry.expires = 0L;
                    }
                }
            }

            String lastModified = headers.getLastModified();
            if (lastModified != null && lastModified.length() > 0) {
                entry.lastModified = lastModified;
            }

            String etag = headers.getEtag();
            if (etag != null && etag.length() > 0) {
                entry.etag = etag;
            }

            String cacheControl = headers.getCacheControl();
            if (cacheControl != null) {
                // The header is lowercased and split on space, comma and semicolon. Tokens are
                // checked left to right, so a later directive wins: "no-cache, max-age=60" ends
                // with now + 60 s.
                String[] directives = cacheControl.toLowerCase().split("[ ,;]");
                for (int index = 0; index < directives.length; index++) {
                    // no-store rejects the response at once, even if other directives came before
                    // it.
                    if ("no-store".equals(directives[index])) {
                        return null;
                    }

                    if ("private".equals(directives[index])) {
                        isPrivate = true;
                    }

                    if ("no-cache".equals(directives[index])) {
                        entry.expires = 0L;
                        isPrivate = true;
                    } else if (directives[index].startsWith("max-age")) {
                        // Both "max-age=N" and "max-age:N" are accepted; a separator at index 0 or
                        // missing leaves the expiry unchanged.
                        int separator = directives[index].indexOf('=');
                        if (separator < 0) {
                            separator = directives[index].indexOf(':');
                        }

                        if (separator > 0) {
                            String maxAge = directives[index].substring(separator + 1);
                            try {
                                long seconds = Long.parseLong(maxAge);
                                // Negative ages are ignored. max-age=0 sets the expiry to now only
                                // when flags is non-zero; with flags 0 the earlier value stands.
                                if (seconds > 0L || 0L == seconds && flags != 0) {
                                    entry.expires = seconds * 1000L + System.currentTimeMillis();
                                }
                            } catch (NumberFormatException ex) {
                                // "1d" is taken as one day (86400000 ms); any other non-number
                                // makes the entry immediately stale.
                                if ("1d".equals(maxAge)) {
                                    entry.expires = System.currentTimeMillis() + 86400000L;
                                } else {
                                    Log.e("httpCache", "exception in parseHeaders for max-age:" + directives[index].substring(separator + 1));
                                    entry.expires = 0L;
                                }
                            }
                        }
                    }
                }
            }

            String pragma = headers.getPragma();
            if (pragma != null) {
                String[] directives = pragma.toLowerCase().split("[ ,;]");
                for (int index = 0; index < directives.length; index++) {
                    if ("no-cache".equals(directives[index])) {
                        entry.expires = 0L;
                        break;
                    }
                }
            }

            long now = System.currentTimeMillis();
            // Private redirects of secure pages are never cached.
            if (isPrivate && (statusCode == 302 || statusCode == 307) && url.startsWith("https")) {
                entry = null;
            } else {
                // Without explicit freshness, a 301 never expires unless private, a 302 or 307 is
                // stale at once, and anything else needs Last-Modified. A private response without
                // Last-Modified is rejected outright.
                if (entry.expires == -1L) {
                    if (statusCode == 301) {
                        if (!isPrivate) {
                            entry.expires = Long.MAX_VALUE;
                        }
                    } else if (statusCode != 302 && statusCode != 307) {
                        if (entry.lastModified == null) {
                            if (isPrivate) {
                                return null;
                            }

                            entry.expires = 0L;
                        } else {
                            // If Last-Modified cannot be parsed, it counts as one day in the
                            // future, so the age below is negative and the expiry becomes now + 1
                            // day.
                            long modifiedTime = 86400000L + now;
                            try {
                                modifiedTime = DateParser.parse(entry.lastModified);
                            } catch (IllegalArgumentException ex) {
                                Log.e("httpCache", "illegal lastModified: " + entry.lastModified);
                            }

                            // Heuristic freshness: a fifth of the time since the last modification.
                            long age = now - modifiedTime;
                            // Example: Last-Modified 10 days before now gives age 10 days and
                            // expiry now + 2 days. A Last-Modified in the future becomes the
                            // expiry itself.
                            if (age > 0L) {
                                entry.expires = age / 5L + now;
                            } else {
                                entry.expires = modifiedTime;
                            }
                        }
                    } else {
                        entry.expires = 0L;
                    }
                }

                // A response that is already stale is kept only if it can be revalidated, meaning
                // it is not a redirect and has Last-Modified or an ETag.
                if (entry.expires <= now) {
                    switch (statusCode) {
                        case 301:
                        case 302:
                        case 307:
                            return null;
                        default:
                            if (entry.lastModified == null && entry.etag == null) {
                                return null;
                            }
                            break;
                    }
                }

                // An entry that goes stale within 30 s and has no validators is not worth storing.
                if (entry.expires <= now + 30000L && entry.lastModified == null && entry.etag == null) {
                    entry = null;
                } else {
                    entry.statusCode = statusCode;
                    entry.contentLength = headers.getContentLength();
                    // A 200 is rejected when it has zero length, when it is under 128 bytes and
                    // already stale, or when it is stale and flags is 0. Other status codes,
                    // including the 304 used by refreshEntry, skip these checks.
                    if (entry.statusCode == 200) {
                        if (entry.contentLength == 0L) {
                            return null;
                        }

                        if (entry.contentLength > 0L && entry.contentLength < 128L && entry.expires == 0L) {
                            return null;
                        }

                        if (flags == 0 && entry.expires == 0L) {
                            return null;
                        }
                    }

                    entry.contentType = headers.getContentType();
                    entry.contentEncoding = headers.getContentEncoding();
                    entry.contentLanguage = headers.getContentLanguage();
                    entry.crossDomainPolicy = headers.getPermittedCrossDomainPolicies();
                    // headerLength is the total size of header names plus values, as
                    // ResponseHeaders counts it.
                    entry.headerLength = headers.getHeaderNameLength() + headers.getHeaderValueLength();
                }
            }
        }

        return entry;
    }

    /**
     * The cached response of url with its MIME type and charset, or null when nothing (or no body
     * file) is cached for it.
     */
    public static WebResourceResponse getCachedResponse(String url) {
        CacheEntry entry = lookupEntry(url);
        if (entry == null) {
            return null;
        }
        InputStream body = entry.getInputStream();
        if (body == null) {
            return null;
        }
        // The charset comes from the stored Content-Type and Content-Disposition. The MIME type is
        // the one recorded when the entry was stored.
        String charset = MimeUtil.getInstance().parse(entry.contentType, url, entry.contentDisposition).charset;
        return new WebResourceResponse(entry.mimeType, charset, body);
    }

    /**
     * Delegates to CacheUtils.getEntry with the current forceCache flag and returns whatever it
     * finds, or null.
     */
    public static CacheEntry lookupEntry(String url) {
        System.currentTimeMillis();
        CacheEntry entry = CacheUtils.getEntry(url, forceCache);
        System.currentTimeMillis();
        return entry == null ? null : entry;
    }

    /**
     * Filters a response and, if buildEntry accepts it, returns a prepared but not yet saved
     * entry. Whenever removeOld is true, every path that reaches a decision removes the old entry
     * for the URL first, even when nothing new is stored. The one exception is the tiny-response
     * early return. The method returns null when CacheUtils is not ready.
     */
    static CacheEntry storeEntry(String requestKey, String url, int statusCode, ResponseHeaders headers, String mimeType, boolean removeOld, int flags) {
        CacheEntry result = null;
        assert initialized;

        if (CacheUtils.isReady()) {
            if (forceCache && (mimeType == null || mimeType.indexOf("image") < 0)) {
                url = addProxyMarker(url);
            }

            // A 303, and a 301, 302 or 307 with a Location header, never create an entry here;
            // they only clear the old one.
            if (statusCode == 303) {
                if (removeOld) {
                    CacheUtils.removeEntry(url);
                }
            } else if ((statusCode == 301 || statusCode == 302 || statusCode == 307) && !headers.getLocation().isEmpty()) {
                if (removeOld) {
                    CacheUtils.removeEntry(url);
                }
            } else {
                // Tiny responses behind long query strings are not worth caching.
                if (headers.getContentLength() >= 0L && headers.getContentLength() <= 64L) {
                    int queryStart = url.indexOf('?');
                    // The query length includes the '?'. Example: a 40-byte body whose URL has a
                    // 150-character query is counted in ncCount and skipped, and the old entry is
                    // not removed.
                    int queryLength = queryStart >= 0 ? url.length() - queryStart : 0;
                    if (queryLength > 100) {
                        stats.ncCount++;
                        return result;
                    }
                }

                CacheEntry entry = buildEntry(statusCode, headers, mimeType, flags, url);
                if (entry == null) {
                    if (removeOld) {
                        CacheUtils.removeEntry(url);
                    }
                } else {
                    if (removeOld) {
                        CacheUtils.removeEntry(url);
                    }

                    // The key is generated after any proxy marker is added, so marked and unmarked
                    // URLs get different cache keys.
                    entry.cacheKey = CacheKeyGenerator.generate(url);
                    entry.url = url;
                    if (requestKey != null) {
                        entry.requestKey = requestKey;
                    }

                    entry.mimeType = mimeType;
                    // prepare() runs before the entry is returned, because native code starts
                    // appending chunks right after createCacheFile succeeds.
                    entry.prepare();
                    result = entry;
                }
            }
        }

        return result;
    }

    /**
     * Returns "" for a network URL with a non-empty type. Otherwise it guesses from the URL's file
     * extension, and an unknown extension or application/xhtml+xml becomes text/html.
     */
    private static String guessMimeType(String url, String mimeType) {
        String result = "";
        if (!UrlUtils.isNetworkUrl(url) || mimeType.length() == 0) {
            result = MimeUtil.getSingleton().getMimeTypeFromExtension(MimeUtil.getFileExtensionFromUrl(url));
            if (result == null || result.equals("application/xhtml+xml")) {
                result = "text/html";
            }
        }

        return result;
    }

    public static void startCacheThread(Context context) {
        CacheInitThread thread = new CacheInitThread(context);
        // Priority 1 is Thread.MIN_PRIORITY, so cache setup yields to other work.
        thread.setPriority(1);
        thread.start();
    }

    public static void handleMessage(Message message) {
        // Only 1001 is handled; it flushes the writes of the CacheEntry carried in obj.
        switch (message.what) {
            case 1001:
                ((CacheEntry) message.obj).flushWrites();
                break;
            default:
                break;
        }
    }

    static void writeEntry(CacheEntry entry) {
        CacheUtils.saveEntry(entry);
    }

    /**
     * Revalidates a response that was served from the cache, in the background: a conditional GET
     * with the entry's validators. 304 refreshes the entry's expiry; any other answer drops the
     * entry, so the next load fetches the page anew.
     */
    static void submit(final CacheHandlerThread.CacheEntryBuilder builder) {
        // Only GET requests that were served from an existing entry are revalidated.
        if (builder.entry == null || !"GET".equalsIgnoreCase(builder.method)) {
            return;
        }
        RequestExecutor.getInstance().executor.execute(new Runnable() {
            @Override
            public void run() {
                java.net.HttpURLConnection conn = null;
                try {
                    conn = (java.net.HttpURLConnection) new java.net.URL(builder.url).openConnection();
                    if (builder.headers != null) {
                        for (Map.Entry<String, String> h : builder.headers.entrySet()) {
                            conn.setRequestProperty(h.getKey(), h.getValue());
                        }
                    }
                    if (builder.entry.lastModified != null) {
                        conn.setRequestProperty("If-Modified-Since", builder.entry.lastModified);
                    }
                    if (builder.entry.etag != null) {
                        conn.setRequestProperty("If-None-Match", builder.entry.etag);
                    }
                    if (conn.getResponseCode() == 304) {
                        ResponseHeaders headers = new ResponseHeaders();
                        // The status line's null key and empty value lists are skipped, and only
                        // the first value of each header is kept.
                        for (Map.Entry<String, java.util.List<String>> h : conn.getHeaderFields().entrySet()) {
                            if (h.getKey() != null && !h.getValue().isEmpty()) {
                                headers.setHeader(h.getKey(), h.getValue().get(0));
                            }
                        }
                        refreshEntry(builder.url, builder.entry.filePath, headers, builder.entry.mimeType, builder.entry.flags);
                    } else {
                        // Any status other than 304, including a fresh 200, drops the entry
                        // instead of storing the new body.
                        CacheUtils.removeEntry(builder.url);
                    }
                } catch (java.io.IOException e) {
                    // the cached copy stays until it expires
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        });
    }

    /**
     * The task runs later on the looper thread when its queue is idle, inside drainTasks's 30 ms
     * budget.
     */
    public static void postTask(Runnable task) {
        pendingTasks.add(task);
    }

    static void refreshEntry(String url, String filePath, ResponseHeaders headers, String mimeType, int flags) {
        // Recomputes freshness from the revalidation headers as a 304. If buildEntry now rejects
        // them (for example, stale with no validators), both the index entry and the body file go.
        // Otherwise only the expiry is updated.
        CacheEntry entry = buildEntry(304, headers, mimeType, flags, url);
        if (entry == null) {
            CacheUtils.removeEntry(url);

            try {
                new File(filePath).delete();
            } catch (NullPointerException ex) {
            }
        } else {
            CacheUtils.updateExpires(url, entry.expiresString, entry.expires);
        }
    }

    public static synchronized void setCachePolicy(short policy) {
        cachePolicy = policy;
    }

    public static void checkCacheUrls(String[] urls) {
        for (int index = 0; index < urls.length; ++index) {
            CacheUtils.getEntry(urls[index], forceCache);
        }
    }

    public static boolean isCacheEnabledFor(int type) {
        // True only after enable(), and only for types up to 7 or exactly 14. isCacheableType
        // applies the same test without the initialized check.
        return initialized && (type <= 7 || type == 14);
    }

    public static boolean reportStats(boolean flush) {
        return stats.report(flush);
    }

    @Jni
    public static boolean appendCacheFile(String key, int offset, int length) {
        if (!initialized) {
            return false;
        } else if (key != null && key.length() != 0) {
            CacheEntry entry = entries.get(key);
            return entry == null ? false : entry.appendChunk(new Chunk(offset, length));
        } else {
            return false;
        }
    }

    public static CacheManager getInstance() {
        return instance;
    }

    public static synchronized void setForceCache(boolean enabled) {
        forceCache = enabled;
    }

    public static boolean isCacheableType(int type) {
        return type <= 7 || type == 14;
    }

    public static boolean isPolicyAllowed(Context context) {
        return HttpCacheStore.init(context, cachePolicy, "3rd");
    }

    public static CacheStats getStats() {
        return stats;
    }

    public static String addProxyMarker(String url) {
        return url + "['P]";
    }

    @Jni
    public static boolean checkCacheFile(String url, boolean isMainResource, boolean allowExpired, boolean useProxy) {
        boolean found;
        if (!initialized) {
            found = false;
        } else {
            long start = System.currentTimeMillis();
            if (useProxy) {
                // Strip an existing "__UCPROXY__" suffix before looking up the proxied variant.
                if (url.endsWith("__UCPROXY__")) {
                    // 11 is the length of the suffix being stripped, so it is not added twice.
                    url = url.substring(0, url.length() - 11);
                }

                found = CacheUtils.checkCacheFile(url + "__UCPROXY__", isMainResource, allowExpired, forceCache, false);
            } else {
                found = false;
            }

            if (!found) {
                found = CacheUtils.checkCacheFile(url, isMainResource, allowExpired, forceCache, false);
            }

            CacheStats cacheStats = stats;
            cacheStats.ccfSum = System.currentTimeMillis() - start + cacheStats.ccfSum;
            cacheStats.ccfCount += 1L;
        }

        return found;
    }

    @Jni
    public static boolean checkCacheFileForSyncLoad(String url, boolean isMainResource, boolean allowExpired, int loadType) {
        // Same lookup as checkCacheFile, with the last flag set to true and no proxy variant or
        // timing.
        return !initialized ? false : CacheUtils.checkCacheFile(url, isMainResource, allowExpired, forceCache, true);
    }

    @Jni
    public static boolean checkCacheWithoutLoading(String url) {
        return CacheUtils.hasEntry(url, forceCache);
    }

    public static native boolean closeFile(int fd);

    @Jni
    public static boolean createCacheFile(String key, String url, int statusCode, HashMap headerMap, String mimeType, int flags) {
        boolean created = true;
        if (!initialized) {
            instance.deleteCacheEntry(key);
            created = false;
        } else if (key != null && key.length() != 0) {
            switch (statusCode) {
                case 200:
                case 301:
                case 302:
                case 307:
                    ResponseHeaders headers = new ResponseHeaders();
                    int size = headerMap.size();
                    Iterator iterator = headerMap.entrySet().iterator();

                    // The headers are copied by count from the map's iterator into
                    // ResponseHeaders.
                    for (int index = 0; index < size; ++index) {
                        Map.Entry header = (Map.Entry) iterator.next();
                        headers.setHeader((String) header.getKey(), (String) header.getValue());
                    }

                    CacheEntry entry = storeEntry(key, url, statusCode, headers, mimeType, true, 16);
                    if (entry != null) {
                        entries.put(key, entry);
                    } else {
                        instance.deleteCacheEntry(key);
                        created = false;
                    }
                    break;
                default:
                    instance.deleteCacheEntry(key);
                    created = false;
                    break;
            }
        } else {
            created = false;
        }

        return created;
    }

    public final void deleteCacheEntry(String key) {
        // A null or empty key is ignored, so the native side is never called with one.
        if (key != null && key.length() > 0) {
            this.nativeDeleteCache(key);
        }
    }

    public static void initHandler() {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one.
        cacheHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                CacheManager.handleMessage(message);
            }
        };
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                onIdle();
                // Returning true keeps the idle handler registered, so onIdle runs every time the
                // queue goes idle.
                return true;
            }
        });
    }

    // Runs queued tasks for at most 30 ms.
    public static void drainTasks() {
        long start = System.currentTimeMillis();

        // The deadline is checked only between tasks, so a long task still finishes. Example: with
        // start 1000, tasks begin only while the clock is before 1030; the rest wait for the next
        // idle.
        while (pendingTasks.size() > 0 && 30L + start > System.currentTimeMillis()) {
            pendingTasks.removeFirst().run();
        }
    }

    static boolean isCleanupNeeded() {
        // Returns whatever CacheUtils.commitPending returns, or false before init.
        return !initialized ? false : CacheUtils.commitPending();
    }

    public static synchronized void enable() {
        initialized = true;
    }

    public static boolean isEnabled() {
        return initialized;
    }

    public static boolean notifyPendingWrites() {
        boolean sent = false;
        // Message 109 goes to CacheHandlerThread only when the cache holds at least one entry.
        if (initialized && CacheUtils.getEntryCount() > 0) {
            CacheHandlerThread.getHandler().sendEmptyMessage(109);
            sent = true;
        }

        return sent;
    }

    static void onIdle() {
        if (initialized) {
            if (!updatePending) {
                updatePending = true;
                CacheHandlerThread.getHandler().sendEmptyMessage(154);
            }

            if (!busy && !suspended) {
                long now = SystemClock.elapsedRealtime();
                // Sizes are refreshed at most once every 900000 ms (15 minutes).
                if (lastCleanupTime + 900000L < now) {
                    lastCleanupTime = now;
                    HttpCacheStore.refreshSizes();
                }

                drainTasks();
                CacheUtils.commitPending();
                // lastCheckTime moves forward only when the disk is found low. While space is
                // fine, the check repeats on every idle; after a low reading it pauses for 2000
                // ms.
                if (lastCheckTime + 2000L <= now && HttpCacheStore.isDiskLow()) {
                    CacheRemoverHandler remover = CacheRemoverHandler.getInstance();
                    // The remover may not exist yet, in which case the low-disk message is
                    // skipped.
                    if (remover != null) {
                        remover.sendEmptyMessage(104);
                    }

                    lastCheckTime = now;
                }
            }
        }
    }

    static void trimCache() {
        CacheUtils.trim();
    }

    static void resetBusy() {
        busy = false;
    }

    static void resetBusyState() {
        busy = false;
    }

    static void markSuspended() {
        suspended = true;
    }

    static void markResumed() {
        suspended = false;
    }

    public static native int openFile(String path);

    static void beginSession() {
        if (initialized) {
            // Setting updatePending here stops onIdle from sending its own 154 message. The
            // session also increments cacheCheckTime, reported as "cct".
            updatePending = true;
            CacheUtils.prepareSession();
            HttpCacheStore.archiveStores();
            CacheRemoverHandler.getInstance().sendEmptyMessage(101);
            stats.cacheCheckTime += 1L;
        }
    }

    @Jni
    public static long parseExpires(int statusCode, String expires, String cacheControl, String pragma, String lastModified, String mimeType) {
        long result = -1L;
        if (expires != null) {
            try {
                result = DateParser.parse(expires);
            } catch (IllegalArgumentException ex) {
                if (!"-1".equals(expires) && !"0".equals(expires)) {
                    Log.e("httpCache", "illegal expires: " + expires);
                } else {
                    result = 0L;
                }
            }
        }

        if (cacheControl != null) {
            String[] directives = cacheControl.toLowerCase().split("[ ,;]");

            for (int index = 0; index < directives.length; ++index) {
                if ("no-store".equals(directives[index])) {
                    return result;
                }

                if ("no-cache".equals(directives[index])) {
                    result = 0L;
                } else if (directives[index].startsWith("max-age")) {
                    int separator = directives[index].indexOf('=');
                    if (separator < 0) {
                        separator = directives[index].indexOf(':');
                    }

                    if (separator > 0) {
                        String maxAge = directives[index].substring(separator + 1);

                        try {
                            long seconds = Long.parseLong(maxAge);
                            if (seconds >= 0L) {
                                result = System.currentTimeMillis() + seconds * 1000L;
                            }
                        } catch (NumberFormatException ex) {
                            if ("1d".equals(maxAge)) {
                                result = System.currentTimeMillis() + 86400000L;
                            } else {
                                Log.e("httpCache", "exception in parseHeaders for max-age:" + directives[index].substring(separator + 1));
                                result = 0L;
                            }
                        }
                    }
                }
            }
        }

        if (pragma != null && "no-cache".equals(pragma)) {
            result = 0L;
        }

        if (result == -1L) {
            if (statusCode == 301) {
                result = Long.MAX_VALUE;
            } else if (statusCode != 302 && statusCode != 307) {
                if (lastModified == null) {
                    if (mimeType != null && !mimeType.startsWith("text/html")) {
                        result = System.currentTimeMillis() + 86400000L;
                    } else {
                        result = 0L;
                    }
                } else {
                    result = System.currentTimeMillis() + 86400000L;

                    try {
                        result = DateParser.parse(lastModified);
                    } catch (IllegalArgumentException ex) {
                        Log.e("httpCache", "illegal lastModified: " + lastModified);
                    }

                    long age = System.currentTimeMillis() - result;
                    // A Last-Modified in the future is returned as is; an unparsable one gives now
                    // + 1 day.
                    if (age > 0L) {
                        result = System.currentTimeMillis() + age / 5L;
                    }
                }
            } else {
                result = 0L;
            }
        }

        return result;
    }

    @Jni
    public static String parseMimeType(String contentType, String url) {
        String mimeType = "";
        String result;
        if (contentType != null) {
            if (contentType != null) {
                int separator = contentType.indexOf(';');
                String trimmed = (separator >= 0 ? contentType.substring(0, separator) : contentType).trim();

                try {
                    Matcher matcher = MIME_TYPE_PATTERN.matcher(trimmed);
                    mimeType = matcher.find() ? matcher.group(1) : guessMimeType(url, trimmed);
                } catch (IllegalStateException ex) {
                    mimeType = guessMimeType(url, trimmed);
                }
            }

            result = mimeType.toLowerCase();
            if (!"text/plain".equals(result) && !"application/octet-stream".equals(result)) {
                // The WAP XHTML type is normalised to application/xhtml+xml.
                if ("application/vnd.wap.xhtml+xml".equals(result)) {
                    result = "application/xhtml+xml";
                }
            } else {
                String fromExtension = MimeUtil.getSingleton().getMimeTypeFromExtension(MimeUtil.getFileExtensionFromUrl(url));
                result = fromExtension == null ? result : fromExtension;
            }
        } else {
            // With no Content-Type, the type comes only from the URL's extension, defaulting to
            // text/html.
            result = guessMimeType(url, "");
        }

        return result;
    }

    @Jni
    public static void removeCacheFile(String key) {
        if (initialized && key != null && key.length() != 0) {
            // Removing from entries before discard() means later appendCacheFile calls for this
            // key return false.
            CacheEntry entry = entries.remove(key);
            if (entry != null) {
                entry.discard();
            }
        }
    }

    @Jni
    public static void saveCacheFile(String key) {
        if (initialized && key != null && key.length() != 0) {
            // save() runs only for entries still pending; saving or removing a key twice is a
            // no-op the second time.
            CacheEntry entry = entries.remove(key);
            if (entry != null) {
                entry.save();
            }
        }
    }

    public static native boolean writeFile(int fd, int offset, int length);

    public static native boolean writeFile(int fd, byte[] data);

    public final native void nativeDeleteCache(String key);
}
