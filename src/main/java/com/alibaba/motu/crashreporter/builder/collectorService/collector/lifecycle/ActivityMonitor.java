/*
 * Tracks which activity is current, the last lifecycle event and a list of app states, and writes
 * them into a report map on collect. The constructor registers an ActivityLifecycleListener on the
 * Application and passes it this monitor. collect reads the two volatile fields without locking
 * and reads the state list under lock.
 */
package com.alibaba.motu.crashreporter.builder.collectorService.collector.lifecycle;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;

import com.alibaba.motu.crashreporter.builder.collectorService.collector.InternalCollector;
import com.alibaba.motu.crashreporter.global.CrashReportField;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Follows the activities through their lifecycle callbacks: the last component and event, and the
 * app's states (1 foreground, 2 background) for the report.
 */
public final class ActivityMonitor implements InternalCollector {
    final Object lock = new Object();
    volatile ComponentName currentComponent;
    volatile String lastEvent;
    List<Integer> stateTracker;

    public ActivityMonitor(Context context) {
        // Without an Application context no listener is registered and stateTracker stays null, so
        // collect then writes no APP_STATE.
        if (context != null && context.getApplicationContext() instanceof Application) {
            stateTracker = new ArrayList<>();
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new ActivityLifecycleListener(this));
        }
    }

    void recordState(int state) {
        stateTracker.add(state);
    }

    @Override
    public void collect(Map<CrashReportField, String> map) {
        // Each field is written only once it has been set, so its key stays absent rather than
        // mapped to null.
        if (currentComponent != null) {
            map.put(CrashReportField.CURRENT_ACTIVITY, currentComponent.getClassName());
        }
        if (lastEvent != null) {
            map.put(CrashReportField.LIFECYCLE_EVENT, lastEvent);
        }
        synchronized (lock) {
            if (stateTracker != null && !stateTracker.isEmpty()) {
                // Only the newest state is reported: after states 1 then 2, APP_STATE is "2".
                map.put(CrashReportField.APP_STATE, String.valueOf(stateTracker.get(stateTracker.size() - 1)));
            }
        }
    }
}
