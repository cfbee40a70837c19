/*
 * Implements the SDK storage interface by delegating to the platform WebStorage singleton, which
 * is fetched once at construction. Quota and usage calls pass their Long callbacks straight
 * through. getOrigins wraps its callback in OriginsCallback so that origin values reach the caller
 * in the SDK's own type.
 */
package com.uc.webview.export.internal.android;

import android.webkit.ValueCallback;
import android.webkit.WebStorage;

import com.pnf.dex2jar0;
import com.uc.webview.export.internal.interfaces.IWebStorage;

import java.util.Map;

public final class WebStorageAdapter implements IWebStorage {
    /**
     * Platform singleton held for the adapter's lifetime; every method forwards to it.
     */
    private WebStorage webStorage;

    public WebStorageAdapter() {
        this.webStorage = WebStorage.getInstance();
    }

    @Override
    public final void deleteAllData() {
        this.webStorage.deleteAllData();
    }

    @Override
    public final void deleteOrigin(String str) {
        this.webStorage.deleteOrigin(str);
    }

    @Override
    public final void getOrigins(ValueCallback<Map> valueCallback) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // The wrapper converts the map before the caller sees it; a null caller callback makes the
        // wrapper discard the result.
        this.webStorage.getOrigins(new OriginsCallback(this, valueCallback));
    }

    @Override
    public final void getQuotaForOrigin(String str, ValueCallback<Long> valueCallback) {
        this.webStorage.getQuotaForOrigin(str, valueCallback);
    }

    @Override
    public final void getUsageForOrigin(String str, ValueCallback<Long> valueCallback) {
        this.webStorage.getUsageForOrigin(str, valueCallback);
    }

    @Override
    @Deprecated
    public final void setQuotaForOrigin(String str, long j) {
        this.webStorage.setQuotaForOrigin(str, j);
    }
}
