/*
 * Implements the bundle context by passing work to three collaborators: service lookups go to the
 * service registry, routing goes to the router manager, and event delivery goes to the event bus.
 * Registration and removal methods ignore null arguments. They change the collaborators' maps and
 * lists directly while holding that collaborator's own monitor. sendEvent queues events per thread
 * and drains them through EventBus.post, so an event sent from inside a receiver is delivered
 * after the current one. ungetService gives back one service reference and notifies the factory
 * when the last reference is released.
 */
package com.alibaba.footstone.framework;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.footstone.framework.event.EventBus;
import com.alibaba.footstone.framework.event.PostingThreadState;
import com.alibaba.footstone.framework.router.RouterManager;
import com.alibaba.footstone.framework.service.ServiceHolder;
import com.alibaba.footstone.framework.service.ServiceRegistry;
import com.pnf.dex2jar0;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * BundleContextImpl, BundleContext backed by a service registry, a router manager and an event bus
 *
 */
final class BundleContextImpl implements BundleContext {
    /**
     * Service store; its monitor guards every change this class makes to the registry's instances,
     * factories and holders maps.
     */
    private final ServiceRegistry services;
    /**
     * Router; its monitor guards the bus list, which registerRouterBus keeps in comparator order.
     */
    private final RouterManager router;
    /**
     * Event bus; its monitor guards the receiver map, and EventBus.post takes the same lock when
     * it reads that map.
     */
    private final EventBus eventBus;

    public BundleContextImpl(ServiceRegistry services, RouterManager router, EventBus eventBus) {
        this.services = services;
        this.router = router;
        this.eventBus = eventBus;
    }

    @Override
    public final <T> T getGlobalService(Class<T> iface) {
        return services.getInstance(iface);
    }

    @Override
    public final Intent getRouterIntent(Context activity, String uri) {
        dex2jar0.mark(dex2jar0.isSet() ? 1 : 0);
        // With no params, an empty mutable map is passed and the flags default to 0.
        return router.resolveIntent(activity, uri, new HashMap<String, String>(), 0);
    }

    @Override
    public final Intent getRouterIntent(Context activity, String uri, Map<String, String> params) {
        dex2jar0.mark(dex2jar0.isSet() ? 1 : 0);
        return router.resolveIntent(activity, uri, params, 0);
    }

    @Override
    public final <T> T getService(Class<T> iface) {
        return services.getService(iface);
    }

    @Override
    public final <T extends Event> void registerEventReceiver(Class<T> cls, EventReceiver<T> receiver) {
        dex2jar0.mark(dex2jar0.isSet() ? 1 : 0);
        // The same receiver added twice is kept twice, so it receives each event twice.
        if (cls != null && receiver != null) {
            synchronized (eventBus) {
                List<EventReceiver> receivers = eventBus.subscriptionsByEventType.get(cls);
                if (receivers == null) {
                    // A copy-on-write list lets post iterate the receivers outside the lock while
                    // others register or unregister.
                    receivers = new CopyOnWriteArrayList<EventReceiver>();
                    eventBus.subscriptionsByEventType.put(cls, receivers);
                }
                receivers.add(receiver);
            }
        }
    }

    @Override
    public final <T> void registerGlobalService(Class<T> iface, T instance) {
        dex2jar0.mark(dex2jar0.isSet() ? 1 : 0);
        if (iface != null && instance != null) {
            synchronized (services) {
                // A second registration for the same interface replaces the first instance.
                services.instances.put(iface, instance);
            }
        }
    }

    @Override
    public final void registerRouterBus(RouterBus bus) {
        dex2jar0.mark(dex2jar0.isSet() ? 1 : 0);
        if (bus != null) {
            synchronized (router) {
                // The contains check keeps a bus from being listed twice.
                if (!router.busList.contains(bus)) {
                    // keep the buses sorted by the router's comparator
                    int index = Collections.binarySearch(router.busList, bus, router.comparator);
                    // binarySearch returns minus the insertion point minus one when no equal bus
                    // is found, so -3 gives index 2. A bus that compares equal to an existing one
                    // is inserted at that bus's position.
                    router.busList.add(index < 0 ? -index - 1 : index, bus);
                }
            }
        }
    }

    @Override
    public final <T> void registerServiceFactory(Class<T> iface, ServiceFactory factory) {
        dex2jar0.mark(dex2jar0.isSet() ? 1 : 0);
        if (iface != null && factory != null) {
            synchronized (services) {
                // Replaces any earlier factory for the same interface.
                services.factories.put(iface, factory);
            }
        }
    }

    @Override
    public final boolean router(Context activity, String uri) {
        dex2jar0.mark(dex2jar0.isSet() ? 1 : 0);
        // Overloads without flags pass 0.
        return router.openUrl(activity, uri, 0);
    }

    @Override
    public final boolean router(Context activity, String uri, int flags) {
        return router.openUrl(activity, uri, flags);
    }

    @Override
    public final boolean router(Context activity, String uri, Map<String, String> params) {
        dex2jar0.mark(dex2jar0.isSet() ? 1 : 0);
        return router.openUrl(activity, uri, params, 0);
    }

    @Override
    public final boolean router(Context activity, String uri, Map<String, String> params, int flags) {
        return router.openUrl(activity, uri, params, flags);
    }

    @Override
    public final <T extends Event> void sendEvent(T eventObj) {
        dex2jar0.mark(dex2jar0.isSet() ? 1 : 0);
        if (eventObj != null) {
            // Each thread gets its own queue, so no lock is needed here.
            PostingThreadState state = eventBus.currentPostingThreadState.get();
            List<Event> eventQueue = state.eventQueue;
            // A receiver that sends an event from inside onEvent on this thread only appends it
            // here; the outer loop below then delivers it after the current event, keeping send
            // order.
            eventQueue.add(eventObj);
            // only the outermost send on this thread drains the queue
            if (!state.isPosting) {
                // Computed once per drain and passed to post, which uses it to decide whether
                // main-thread and background events can run in place.
                boolean isMainThread = Looper.getMainLooper() == Looper.myLooper();
                state.isPosting = true;
                try {
                    while (!eventQueue.isEmpty()) {
                        eventBus.post(eventQueue.remove(0), isMainThread);
                    }
                } finally {
                    // Reset even when a receiver throws; any events still in the queue stay there
                    // and are delivered by the next send on this thread.
                    state.isPosting = false;
                }
            }
        }
    }

    @Override
    public final <T> void ungetService(Class<T> iface) {
        dex2jar0.mark(dex2jar0.isSet() ? 1 : 0);
        if (iface != null) {
            synchronized (services) {
                ServiceHolder holder = services.holders.get(iface);
                // Each call drops one reference. For example, with a count of 2 the first call
                // leaves 1, and the second removes the holder and tells the factory. An interface
                // with no holder is ignored.
                if (holder != null && holder.refCount.decrementAndGet() == 0) {
                    services.holders.remove(iface);
                    ServiceFactory factory = services.factories.get(iface);
                    if (factory != null) {
                        factory.ungetService(iface);
                    }
                }
            }
        }
    }

    @Override
    public final <T extends Event> void unregisterEventReceiver(Class<T> cls, EventReceiver<T> receiver) {
        dex2jar0.mark(dex2jar0.isSet() ? 1 : 0);
        if (cls != null && receiver != null) {
            synchronized (eventBus) {
                List<EventReceiver> receivers = eventBus.subscriptionsByEventType.get(cls);
                if (receivers != null) {
                    // An emptied list stays in the map; post then finds it empty and returns
                    // false.
                    receivers.remove(receiver);
                }
            }
        }
    }

    @Override
    public final <T> void unregisterGlobalService(Class<T> iface) {
        dex2jar0.mark(dex2jar0.isSet() ? 1 : 0);
        if (iface != null) {
            synchronized (services) {
                services.instances.remove(iface);
            }
        }
    }

    @Override
    public final void unregisterRouterBus(RouterBus bus) {
        dex2jar0.mark(dex2jar0.isSet() ? 1 : 0);
        if (bus != null) {
            synchronized (router) {
                router.busList.remove(bus);
            }
        }
    }

    @Override
    public final <T> void unregisterServiceFactory(Class<T> iface) {
        dex2jar0.mark(dex2jar0.isSet() ? 1 : 0);
        if (iface != null) {
            synchronized (services) {
                // Holders already handed out stay in the registry; a later ungetService that drops
                // one to zero finds no factory and skips the callback.
                services.factories.remove(iface);
            }
        }
    }

}
