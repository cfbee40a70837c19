/*
 * Adapts the result of the platform's origin listing for callers of the SDK's storage interface,
 * and is created by WebStorageAdapter.getOrigins. On API level 11 and above, each platform origin
 * is copied into the SDK's origin type under the same key. Below that level the map is passed on
 * unchanged.
 */
package com.uc.webview.export.internal.android;

import android.os.Build;
import android.webkit.ValueCallback;
import android.webkit.WebStorage;

import com.pnf.dex2jar0;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

final class OriginsCallback implements ValueCallback {
    final WebStorageAdapter owner;
    /**
     * May be null, in which case the listing result is dropped.
     */
    private ValueCallback<Map> callback;

    public OriginsCallback(WebStorageAdapter webStorageAdapter, ValueCallback valueCallback) {
        this.owner = webStorageAdapter;
        this.callback = valueCallback;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        Map map = (Map) obj;
        if (this.callback == null) {
            return;
        }
        // From API level 11 each value is cast to the platform WebStorage.Origin, so the
        // conversion runs only there.
        if (Build.VERSION.SDK_INT >= 11) {
            // Convert the platform origins into the SDK's own origin type
            ValueCallback<Map> valueCallback = this.callback;
            Map hashMap = new HashMap();
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                WebStorage.Origin origin = (WebStorage.Origin) entry.getValue();
                // Copies the origin string, quota and usage, so the SDK object holds the same
                // three values.
                com.uc.webview.export.WebStorage.Origin origin2 = new com.uc.webview.export.WebStorage.Origin(
                        origin.getOrigin(), origin.getQuota(), origin.getUsage());
                hashMap.put(entry.getKey(), origin2);
            }
            valueCallback.onReceiveValue(hashMap);
            return;
        }
        // Below API level 11 the caller receives the platform map as is, with no conversion.
        this.callback.onReceiveValue(map);
    }
}
