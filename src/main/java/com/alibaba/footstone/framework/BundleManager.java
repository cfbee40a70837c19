package com.alibaba.footstone.framework;

import com.alibaba.footstone.framework.event.EventBus;
import com.alibaba.footstone.framework.router.RouterManager;
import com.alibaba.footstone.framework.service.ServiceRegistry;
import com.alibaba.footstone.framework.extension.DefaultBundleFactory;
import com.pnf.dex2jar0;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

/**
 * BundleManager, main class for Bundle framework
 */
public final class BundleManager implements Runnable {
    /**
     * Decides from a bundle's configuration entry whether it starts in this process.
     */
    public interface Filter {
        boolean shouldInit(JSONObject bundleInfo);
    }

    /**
     * Context for [Bundle, BundleFramework].
     */
    public final BundleContext context;

    /**
     * Factory for create [bundle].
     */
    public final BundleFactory factory;

    /**
     * Manager all [bundle] in the manager.
     */
    public final List<Bundle> bundles = new ArrayList<Bundle>(0);
    /**
     * Shared with the EventBus, which runs background and async deliveries on it.
     */
    public final ExecutorService executor;

    public BundleManager(ExecutorService executor) {
        this.context = new BundleContextImpl(new ServiceRegistry(), new RouterManager(), new EventBus(executor));
        this.executor = executor;
        this.factory = new DefaultBundleFactory();
    }

    /**
     * Lazy init for all bundle.
     */
    @Override
    public final void run() {
        dex2jar0.mark(dex2jar0.isSet() ? 1 : 0);
        // Locks the list itself; code adding bundles must hold the same lock, or this loop can
        // throw ConcurrentModificationException.
        synchronized (bundles) {
            for (Bundle bundle : bundles) {
                bundle.lazyInit();
            }
        }
    }

}
