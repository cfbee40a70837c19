/*
 * Keeps a store of referrer hosts taken from page URLs and asks the DNS resolver singleton to
 * resolve them in the background, at most once per network key per hour. addUrl filters out
 * invalid URLs and private hosts, records the rest and runs refresh once on first use. refresh
 * resolves every stored referrer unless the current network key still has an unexpired entry in
 * expiryTimes. recordAccess pushes that key's expiry an hour ahead and seeds the store only when
 * it is empty. cleanIfNeeded flushes the store at most once per five minutes unless forced.
 */
package com.uc.webview.network.dispatch;

import android.net.ParseException;
import android.os.SystemClock;

import com.pnf.dex2jar0;
import com.uc.webkit.GlobalSettings;
import com.uc.webview.network.NetworkConfig;
import com.uc.webview.network.ParsedUrl2;
import com.uc.webview.network.ReferrerManager;
import com.uc.webview.network.UrlUtils;
import com.uc.webview.network.dns.UcdnsManager;
import com.uc.webview.network.dns.UcdnsResolver;
import com.uc.webview.utils.DeviceInfo2;

import java.util.LinkedHashMap;

public final class HostCache extends BaseComponent {
    private static HostCache instance = null;
    private ReferrerManager cacheStore = new ReferrerManager();
    /**
     * Maps a NetworkConfig key to the uptime in milliseconds before which refresh skips resolution
     * for that network.
     */
    private LinkedHashMap<String, Long> expiryTimes = new LinkedHashMap<>();
    /**
     * Uptime in milliseconds after which the next flush may run; the initial 0 lets the first
     * check flush.
     */
    private long lastCleanupTime = 0L;
    private boolean initialized = false;

    public HostCache() {
        // The store loads its saved contents only when the JoinUeImprovement setting is on;
        // otherwise it starts as constructed.
        boolean enabled = GlobalSettings.getInstance().getBoolValue("JoinUeImprovement");
        if (enabled) {
            cacheStore.load();
        }
    }

    public static HostCache getInstance() {
        if (instance == null) {
            instance = new HostCache();
        }
        return instance;
    }

    private void cleanIfNeeded(boolean force) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Example: a flush at uptime 1000 sets the next allowed time to 301000, so unforced calls
        // before then do nothing.
        if (lastCleanupTime < SystemClock.uptimeMillis() || force) {
            cacheStore.flush();
            lastCleanupTime = SystemClock.uptimeMillis() + 300000L;
        }
    }

    public final void addUrl(String url) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (UrlUtils.isValidUrl(url)) {
            ParsedUrl2 parsedUrl;
            try {
                parsedUrl = new ParsedUrl2(url);
            } catch (ParseException nothing) {
                return;
            }
            // The first valid URL triggers refresh even if its host is then rejected as private,
            // because initialized is set inside refresh.
            if (!initialized) {
                refresh();
            }
            // Private addresses are never added to the store, so they are never resolved.
            if (!DeviceInfo2.isPrivateAddress(parsedUrl.host)) {
                cacheStore.dispatchResources(url);
                cacheStore.addReferrer(parsedUrl.host);
                cleanIfNeeded(false);
            }
        }
    }

    public final void addRecord(String url1, String url2) {
        if (url1 != null && url2 != null) {
            cacheStore.addResource(url1, url2);
        }
    }

    public final void refresh() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        initialized = true;
        String key = NetworkConfig.getInstance().getCurrentKey();
        // A missing key or an expiry at or before now triggers resolution; for example, an expiry
        // of 5000 read at uptime 5000 resolves again.
        boolean needsRefresh = !expiryTimes.containsKey(key) || expiryTimes.get(key) <= SystemClock.uptimeMillis();
        if (needsRefresh) {
            UcdnsResolver.getInstance().resolveHostsAsync(cacheStore.getReferrers(), UcdnsManager.MODE_OFF);
        }
    }

    public final void recordAccess(String url) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        String key = NetworkConfig.getInstance().getCurrentKey();
        // One hour, measured on the uptime clock, which does not advance during deep sleep.
        expiryTimes.put(key, Long.valueOf(SystemClock.uptimeMillis() + 3600000L));
        // The URL seeds the store only when the store is empty; otherwise only the expiry changes.
        if (cacheStore.isEmpty()) {
            cacheStore.addReferrers(url);
            cleanIfNeeded(false);
        }
    }

    public final void forceCleanup() {
        cleanIfNeeded(true);
    }
}
