/*
 * Manages the per-origin web storage of one core. The getters answer asynchronously through the
 * given ValueCallback, while the delete and setQuota calls return nothing.
 */
package com.uc.webview.export.internal.interfaces;

import android.webkit.ValueCallback;

import java.util.Map;

/** The pages' storage per origin, of one web view core. */
public interface IWebStorage {
    void deleteAllData();

    void deleteOrigin(String origin);

    void getOrigins(ValueCallback<Map> callback);

    void getQuotaForOrigin(String origin, ValueCallback<Long> callback);

    void getUsageForOrigin(String origin, ValueCallback<Long> callback);

    void setQuotaForOrigin(String origin, long quota);
}
