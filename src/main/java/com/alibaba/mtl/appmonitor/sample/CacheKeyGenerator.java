/*
 * A single instance, built eagerly, creates one EventSampler with rate 10000 for each event type
 * and keeps them in an EnumMap. Every type has an entry, so getSampler returns a sampler for any
 * EventType.
 */
package com.alibaba.mtl.appmonitor.sample;

import com.alibaba.mtl.appmonitor.event.EventType;

import java.util.EnumMap;
import java.util.Map;

/**
 * Holds the sampler of each event type and the config last applied to them.
 */
public final class CacheKeyGenerator {
    static final String TAG = "SampleRules";
    private static final CacheKeyGenerator instance = new CacheKeyGenerator();
    String lastConfig;
    final Map<EventType, EventSampler> samplers = new EnumMap<>(EventType.class);

    private CacheKeyGenerator() {
        for (EventType type : EventType.values()) {
            samplers.put(type, new EventSampler(10000));
        }
    }

    public static CacheKeyGenerator getInstance() {
        return instance;
    }

    public EventSampler getSampler(EventType type) {
        return samplers.get(type);
    }
}
