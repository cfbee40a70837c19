/*
 * loadConfig first applies the type-wide settings through updateSampling. It then rebuilds the
 * per-module map from the config's object-valued entries, each with a DimensionSampler created
 * with the sampleRate in effect at that point. isSampled asks the event's module first and falls
 * back to the type-wide check. Both methods are synchronized, so a lookup never sees a
 * half-rebuilt map.
 */
package com.alibaba.mtl.appmonitor.sample;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Sampling of one event type: a rate for all modules, and a dimension sampler for each module the
 * config names as an object.
 */
public class EventSampler extends AbstractSampler<JSONObject> {
    private final Map<String, DimensionSampler> modules = new HashMap<>();

    public EventSampler(int sampleRate) {
        super(sampleRate);
    }

    public synchronized void loadConfig(JSONObject config) {
        updateSampling(config);
        modules.clear();
        for (Map.Entry<String, Object> entry : config.entrySet()) {
            if (entry.getValue() instanceof JSONObject) {
                DimensionSampler sampler = new DimensionSampler(sampleRate);
                sampler.loadDimensions((JSONObject) entry.getValue());
                modules.put(entry.getKey(), sampler);
            }
        }
    }

    /**
     * @param random a number in 0..9999 drawn for this event
     */
    public synchronized boolean isSampled(String module, int random, Map<String, String> dimensions) {
        DimensionSampler sampler = modules.get(module);
        if (sampler != null) {
            Boolean sampled = sampler.shouldSample(random, dimensions);
            // A null answer means the module sampler made no decision, so the type-wide rate
            // decides; a module not in the map goes straight there.
            if (sampled != null) {
                return sampled;
            }
        }
        return isSampled(random);
    }
}
