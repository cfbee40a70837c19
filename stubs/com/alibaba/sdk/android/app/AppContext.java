/*
 * Stub: stand-in for the OneSDK core's AppContext (not served): the Android context and a registry
 * of services by type, which the SDK's plugins register and look up. The core's own security
 * service (SecurityGuardService) is there from the start.
 */
package com.alibaba.sdk.android.app;

import android.content.Context;

import com.alibaba.sdk.android.security.SecurityGuardService;

import java.util.HashMap;
import java.util.Map;

public class AppContext {
    private final Context context;
    private final Map<Class<?>, Object> services = new HashMap<>();

    public AppContext(Context context) {
        this.context = context;
        services.put(SecurityGuardService.class, new SecurityGuardService());
    }

    public Context getAndroidContext() {
        return context;
    }

    public synchronized <T> T getService(Class<T> type) {
        return type.cast(services.get(type));
    }

    public synchronized void registerService(Class<?>[] types, Object service, Map<String, String> properties) {
        for (Class<?> type : types) {
            services.put(type, service);
        }
    }
}
