/*
 * Forwards settings to the core over channel 3 of the bridge. While the core is not ready, values
 * are held in a map; once it is ready, the next call sends that backlog first, and flush drains
 * it.
 */
package com.uc.webview.business.settings;

import android.text.TextUtils;

import com.pnf.dex2jar0;
import com.uc.webview.business.jni.CoreBusinessBridge;
import com.uc.webview.business.settings2.CoreStateHelper;
import com.uc.webview.network.CacheManager;

import java.util.HashMap;
import java.util.Map;

public final class PendingSettings {
    private static PendingSettings sInstance = null;
    /**
     * Values waiting for the core; a later value for the same key overwrites the earlier one.
     */
    private final HashMap<String, String> pendingValues = new HashMap<>();

    private PendingSettings() {
    }

    public static synchronized PendingSettings getInstance() {
        PendingSettings pendingSettings;
        synchronized (PendingSettings.class) {
            if (sInstance == null) {
                sInstance = new PendingSettings();
            }
            pendingSettings = sInstance;
        }
        return pendingSettings;
    }

    // Sends the value to the core once it is ready; until then values are queued.
    private void postToCore(String key, String value) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            if (!CoreStateHelper.isCoreReady()) {
                if (!TextUtils.isEmpty(key) && value != null) {
                    this.pendingValues.put(key, value);
                }
            } else {
                // The backlog goes out in HashMap order, which is unspecified, and always before
                // the current value.
                for (Map.Entry<String, String> entry : this.pendingValues.entrySet()) {
                    CoreBusinessBridge.getInstance().postInfo(3, entry.getKey(), entry.getValue());
                }
                this.pendingValues.clear();
                // flush passes an empty key, which drains the backlog without posting anything
                // more.
                if (!TextUtils.isEmpty(key)) {
                    CoreBusinessBridge.getInstance().postInfo(3, key, value);
                }
            }
        }
    }

    public final void flush() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        postToCore("", "");
    }

    public final synchronized boolean setValue(String key, String value) {
        if (!TextUtils.isEmpty(key)) {
            // A clear-record value with bit 0 set notifies the cache before forwarding, so "3"
            // notifies and "2" does not. A non-numeric value throws NumberFormatException here.
            if ("SETTING_CLEAR_RECORD".equals(key) && (Integer.parseInt(value) & 1) > 0) {
                CacheManager.notifyPendingWrites();
            }
            postToCore(key, value);
        }
        // Returns true in every case, including when an empty key is ignored.
        return true;
    }
}
