package com.uc.webview.network;

import java.io.File;

/** Bookkeeping of the HTTP disk cache's stores. */
public final class CacheUtils {
    private CacheUtils() {
    }

    /** Bytes the cached files take in each store, indexed like HttpCacheStore's stores (0 for a missing one). */
    public static long[] getStoreUsage() {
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
}
