/*
 * Implements ComponentCallbacks for ContextCallbackCollector and keeps a reference to it. Both
 * callbacks only write a debug line under the reporter's log tag and change no state.
 */
package com.alibaba.motu.crashreporter.builder.collectorService.collector.lifecycle;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.util.Log;

/**
 * Logs configuration changes and low memory for ContextCallbackCollector.
 */
final class ComponentCallbacksListener implements ComponentCallbacks {
    final ContextCallbackCollector owner;

    ComponentCallbacksListener(ContextCallbackCollector owner, byte unused) {
        this.owner = owner;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.d("MotuCrashReporter", "onConfigurationChanged");
    }

    @Override
    public void onLowMemory() {
        Log.d("MotuCrashReporter", "onLowMemory");
    }
}
