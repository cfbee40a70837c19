/*
 * Keeps a per-origin quota table in memory behind the singleton's lock and answers the IWebStorage
 * queries from it. The synchronous getOrigins builds Origin entries with zero usage, and the
 * callback form keys them by origin. Each read is taken under the lock, and answer is called
 * outside it.
 */
package com.uc.webkit;

import android.webkit.ValueCallback;

import com.uc.webview.export.internal.interfaces.IWebStorage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The pages' storage per origin: the quota each origin was given. The data itself lives in the
 * native core.
 */
public final class WebStorage extends CoreStore implements IWebStorage {
    private static WebStorage instance;

    /** Origin to quota in bytes, in the order the origins were first given one. */
    private final Map<String, Long> quotas = new LinkedHashMap<String, Long>();

    private WebStorage() {
    }

    public static synchronized WebStorage getInstance() {
        if (instance == null) {
            instance = new WebStorage();
        }
        return instance;
    }

    /** The origins with their quotas; usage is not known on this side (0). */
    synchronized Collection<com.uc.webview.export.WebStorage.Origin> getOrigins() {
        ArrayList<com.uc.webview.export.WebStorage.Origin> origins = new ArrayList<com.uc.webview.export.WebStorage.Origin>();
        for (Map.Entry<String, Long> e : this.quotas.entrySet()) {
            origins.add(new com.uc.webview.export.WebStorage.Origin(e.getKey(), e.getValue().longValue(), 0L));
        }
        return origins;
    }

    @Override
    public synchronized void deleteAllData() {
        this.quotas.clear();
    }

    @Override
    public synchronized void deleteOrigin(String origin) {
        this.quotas.remove(origin);
    }

    /** Answers a map of origin to its Origin entry. */
    @Override
    public void getOrigins(ValueCallback<Map> callback) {
        HashMap<String, com.uc.webview.export.WebStorage.Origin> map = new HashMap<String, com.uc.webview.export.WebStorage.Origin>();
        // Copied into a HashMap, so the map the callback gets does not keep the insertion order.
        for (com.uc.webview.export.WebStorage.Origin origin : getOrigins()) {
            map.put(origin.getOrigin(), origin);
        }
        answer(callback, (Map) map);
    }

    @Override
    public void getQuotaForOrigin(String origin, ValueCallback<Long> callback) {
        Long quota;
        synchronized (this) {
            quota = this.quotas.get(origin);
        }
        // An origin never given a quota, or since deleted, answers 0.
        answer(callback, Long.valueOf(quota != null ? quota.longValue() : 0L));
    }

    @Override
    public void getUsageForOrigin(String origin, ValueCallback<Long> callback) {
        answer(callback, Long.valueOf(0L));
    }

    @Override
    public synchronized void setQuotaForOrigin(String origin, long quota) {
        // A null origin is ignored rather than stored as a map key.
        if (origin != null) {
            this.quotas.put(origin, Long.valueOf(quota));
        }
    }
}
