/*
 * Stand-in for the Nebula H5 container (the maker's SDK, not served by any registry): the entry point: the service that starts pages, the provider registry and the event dispatcher.
 */
package com.alipay.mobile.nebulacore;

import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.nebulacore.core.H5PageImpl;

import java.util.HashMap;
import java.util.Map;

public final class Nebula {
    private static final H5Service SERVICE = new H5Service();
    private static final ProviderManager PROVIDERS = new ProviderManager();
    private static final Dispatcher DISPATCHER = new Dispatcher();

    private Nebula() {
    }

    public static H5Service getService() {
        return SERVICE;
    }

    public static ProviderManager getProviderManager() {
        return PROVIDERS;
    }

    public static Dispatcher getDispatcher() {
        return DISPATCHER;
    }

    /** Providers by interface name. */
    public static final class ProviderManager {
        private final Map<String, Object> providers = new HashMap<String, Object>();

        public synchronized void setProvider(String name, Object provider) {
            providers.put(name, provider);
        }

        @SuppressWarnings("unchecked")
        public synchronized <T> T getProvider(String name) {
            return (T) providers.get(name);
        }
    }

    /** Sends an event along its target page, that page's session and the service. */
    public static final class Dispatcher {
        public boolean dispatch(H5Event event, H5BridgeContext context) {
            if (event.getTarget() instanceof H5PageImpl) {
                return ((H5PageImpl) event.getTarget()).dispatch(event, context);
            }
            return SERVICE.getPluginManager().dispatch(event, context);
        }
    }
}
