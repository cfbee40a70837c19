/*
 * Tracks the HTTP disk cache: an in-memory map from URL to CacheEntry, guarded by locking on the
 * map, and the files in three stores. load reads the map from the index file in store 0 and marks
 * the cache ready. Changes set a dirty flag, and commitPending writes the map back only when that
 * flag is set. Lookups, expiry checks and trimming all work from this map, and collectTrimFiles
 * finds store files that no entry owns.
 */
package com.uc.webview.network;

import android.content.Context;

import com.uc.webview.utils.DeviceInfo2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Bookkeeping of the HTTP disk cache: the index of cached entries by URL, kept in memory and saved
 * to an index file in the first store, and the usage of the stores.
 */
public final class CacheUtils {
    private static final String INDEX_FILE = "cache_index";
    /** Suffix of the URL under which forced caching stores non-image responses. */
    private static final String PROXY_MARKER = "__UCPROXY__";
    /**
     * Keyed by CacheEntry.url, so a forced-cache entry whose url carries the marker sits beside
     * the plain one.
     */
    private static final Map<String, CacheEntry> index = new HashMap<String, CacheEntry>();
    /**
     * volatile because load sets it on one thread while isReady may read it on another.
     */
    private static volatile boolean ready = false;
    /**
     * Read and written only while the index lock is held.
     */
    private static boolean dirty = false;

    private CacheUtils() {
    }

    /** Bytes the cached files take in each store, indexed like HttpCacheStore's stores (0 for a missing one). */
    public static long[] getStoreUsage() {
        // Three slots, one per store. A missing directory or an unreadable listing leaves its slot
        // at 0, and subdirectories are not counted.
        long[] used = new long[3];
        for (int si = 0; si < used.length; si++) {
            String dir = HttpCacheStore.getStoreDir(si);
            File[] files = dir == null ? null : new File(dir).listFiles();
            if (files == null) {
                continue;
            }
            for (File f : files) {
                if (f.isFile()) {
                    used[si] += f.length();
                }
            }
        }
        return used;
    }

    /** Sets up the stores; true when the cache can be used. */
    public static boolean init(Context context, short policy, String oem) {
        return HttpCacheStore.init(context, policy, oem);
    }

    /** Reads the saved index and marks the cache ready. */
    @SuppressWarnings("unchecked")
    public static void load() {
        File file = indexFile();
        // With no store 0 or no readable file, the index stays empty; only a HashMap is accepted,
        // which is what commitPending writes.
        Object saved = file == null ? null : DeviceInfo2.readObject(file);
        synchronized (index) {
            if (saved instanceof HashMap) {
                index.putAll((HashMap<String, CacheEntry>) saved);
            }
        }
        // Set even when nothing was loaded, so an empty cache also counts as ready.
        ready = true;
    }

    public static boolean isReady() {
        return ready;
    }

    private static File indexFile() {
        String dir = HttpCacheStore.getStoreDir(0);
        return dir == null ? null : new File(dir, INDEX_FILE);
    }

    /** The entry for url; under forced caching the marked entry is preferred. */
    static CacheEntry getEntry(String url, boolean forceCache) {
        synchronized (index) {
            CacheEntry entry = forceCache ? index.get(url + PROXY_MARKER) : null;
            return entry != null ? entry : index.get(url);
        }
    }

    static boolean hasEntry(String url, boolean forceCache) {
        return getEntry(url, forceCache) != null;
    }

    /**
     * Whether a body for url is on disk and may be used: fresh, or expired when allowExpired is set.
     */
    static boolean checkCacheFile(String url, boolean isMainResource, boolean allowExpired, boolean forceCache, boolean sync) {
        CacheEntry entry = getEntry(url, forceCache);
        // No entry, no recorded path or a deleted body file all count as a miss.
        if (entry == null || entry.filePath == null || !new File(entry.filePath).exists()) {
            return false;
        }
        // Fresh means the later of expires and softExpires is still ahead. With expires 5000,
        // softExpires 0 and now 4000 the check passes; at now 6000 it passes only when
        // allowExpired is set.
        return allowExpired || Math.max(entry.expires, entry.softExpires) > System.currentTimeMillis();
    }

    static void saveEntry(CacheEntry entry) {
        synchronized (index) {
            // An entry for the same url replaces the old one; the old entry's body file is not
            // deleted here.
            index.put(entry.url, entry);
            dirty = true;
        }
    }

    /** Drops the entry of url and deletes its body. */
    static void removeEntry(String url) {
        CacheEntry entry;
        synchronized (index) {
            entry = index.remove(url);
            dirty |= entry != null;
        }
        // The file is deleted after the lock is released, so disk work does not hold up other
        // users of the index.
        if (entry != null) {
            entry.discard();
        }
    }

    static void updateExpires(String url, String expiresString, long expires) {
        synchronized (index) {
            CacheEntry entry = index.get(url);
            if (entry != null) {
                entry.expiresString = expiresString;
                entry.expires = expires;
                dirty = true;
            }
        }
    }

    /** Saves the index if it changed; true when it was written. */
    static boolean commitPending() {
        File file = indexFile();
        synchronized (index) {
            if (!dirty || file == null) {
                return false;
            }
            // A HashMap copy is written so that load's instanceof check accepts it. A failed write
            // leaves dirty set, so the next call tries again.
            dirty = !DeviceInfo2.writeObject(file, new HashMap<String, CacheEntry>(index));
            return !dirty;
        }
    }

    public static int getEntryCount() {
        synchronized (index) {
            return index.size();
        }
    }

    /** Bytes of all cached bodies. */
    public static long getTotalSize() {
        long total = 0;
        // Sums getStoreUsage, so it counts every file in the stores, including the index file and
        // files that no entry owns.
        for (long used : getStoreUsage()) {
            total += used;
        }
        return total;
    }

    public static long[] getStorageSizes() {
        return getStoreUsage();
    }

    /** Starts a session: drops entries that have expired. */
    static void prepareSession() {
        trim();
    }

    /** Drops expired entries that carry no validator, and their bodies. */
    static void trim() {
        long now = System.currentTimeMillis();
        List<CacheEntry> dropped = new ArrayList<CacheEntry>();
        synchronized (index) {
            Iterator<CacheEntry> it = index.values().iterator();
            while (it.hasNext()) {
                CacheEntry e = it.next();
                // An expired entry that has a Last-Modified or ETag is kept. For example,
                // max(expires, softExpires) of 1000 at now 2000, with neither validator, is
                // dropped.
                if (Math.max(e.expires, e.softExpires) < now && e.lastModified == null && e.etag == null) {
                    it.remove();
                    dropped.add(e);
                }
            }
            dirty |= !dropped.isEmpty();
        }
        for (CacheEntry e : dropped) {
            e.discard();
        }
    }

    /** Whether a file in store si belongs to an indexed entry. */
    public static boolean isValidEntry(String name, int si) {
        // The index file always counts as valid, so collectTrimFiles never lists it.
        if (INDEX_FILE.equals(name)) {
            return true;
        }
        String path = HttpCacheStore.getStorePath(name, si);
        synchronized (index) {
            // A linear scan over all entries for each name, so checking a whole store costs files
            // times entries.
            for (CacheEntry e : index.values()) {
                if (path != null && path.equals(e.filePath)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Full paths of the store files that no indexed entry owns. */
    public static List<String> collectTrimFiles() {
        List<String> files = new ArrayList<String>();
        for (int si = 0; si < 3; si++) {
            String dir = HttpCacheStore.getStoreDir(si);
            String[] names = dir == null ? null : new File(dir).list();
            if (names == null) {
                continue;
            }
            for (String name : names) {
                if (!isValidEntry(name, si)) {
                    // Paths are joined with "/" under the store directory; nothing is deleted
                    // here.
                    files.add(dir + "/" + name);
                }
            }
        }
        return files;
    }
}
