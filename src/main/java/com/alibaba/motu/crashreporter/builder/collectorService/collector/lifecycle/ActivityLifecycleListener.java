/*
 * Receives activity lifecycle callbacks and records on the shared monitor the component of the
 * activity involved and the last event as name:milliseconds. Started and resumed report state 1 to
 * the monitor, and stopped and destroyed report state 2, each under the monitor's lock and only
 * while its state tracker is set. Created, paused and save-instance-state update just the
 * component and event text. The target annotation marks API level 14, where these callbacks exist.
 */
package com.alibaba.motu.crashreporter.builder.collectorService.collector.lifecycle;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.pnf.dex2jar0;

@TargetApi(14)
final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    /**
     * Monitor holding the current component, last event text, lock and state tracker; each
     * callback writes the first two, and four of them also use the lock and tracker.
     */
    final ActivityMonitor owner;

    ActivityLifecycleListener(ActivityMonitor activityMonitor) {
        this.owner = activityMonitor;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        dex2jar0.record(dex2jar0.probe() ? 1 : 0);
        this.owner.currentComponent = activity.getComponentName();
        this.owner.lastEvent = "onActivityCreated";
        // The plain name set just above is replaced at once, so only the formatted form stays; for
        // example, a call at 1234567 ms leaves onActivityCreated:1234567.
        this.owner.lastEvent = String.format("%s:%s", "onActivityCreated", Long.valueOf(System.currentTimeMillis()));
        Log.d("MotuCrashReporter", "onActivityCreated");
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        dex2jar0.record(dex2jar0.probe() ? 1 : 0);
        this.owner.currentComponent = activity.getComponentName();
        this.owner.lastEvent = "onActivityDestroyed";
        this.owner.lastEvent = String.format("%s:%s", "onActivityDestroyed", Long.valueOf(System.currentTimeMillis()));
        Log.d("MotuCrashReporter", "onActivityDestroyed");
        // The null check and the call sit inside the lock, so code taking the same lock cannot
        // clear the tracker between them; 2 is what the stopped and destroyed callbacks report.
        synchronized (this.owner.lock) {
            if (this.owner.stateTracker != null) {
                this.owner.recordState(2);
            }
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        dex2jar0.record(dex2jar0.probe() ? 1 : 0);
        this.owner.currentComponent = activity.getComponentName();
        // Paused only refreshes the component and event text; it neither logs nor reports a state.
        this.owner.lastEvent = String.format("%s:%s", "onActivityPaused", Long.valueOf(System.currentTimeMillis()));
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        dex2jar0.record(dex2jar0.probe() ? 1 : 0);
        this.owner.currentComponent = activity.getComponentName();
        this.owner.lastEvent = "onActivityResumed";
        this.owner.lastEvent = String.format("%s:%s", "onActivityResumed", Long.valueOf(System.currentTimeMillis()));
        Log.d("MotuCrashReporter", "onActivityResumed");
        synchronized (this.owner.lock) {
            if (this.owner.stateTracker != null) {
                this.owner.recordState(1);
            }
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        dex2jar0.record(dex2jar0.probe() ? 1 : 0);
        this.owner.currentComponent = activity.getComponentName();
        this.owner.lastEvent = String.format("%s:%s", "onActivitySaveInstanceState", Long.valueOf(System.currentTimeMillis()));
        Log.d("MotuCrashReporter", "onActivitySaveInstanceState");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        dex2jar0.record(dex2jar0.probe() ? 1 : 0);
        this.owner.currentComponent = activity.getComponentName();
        this.owner.lastEvent = String.format("%s:%s", "onActivityStarted", Long.valueOf(System.currentTimeMillis()));
        Log.d("MotuCrashReporter", "onActivityStarted");
        // Started and resumed both report 1, so a start followed by a resume records the same
        // state twice.
        synchronized (this.owner.lock) {
            if (this.owner.stateTracker != null) {
                this.owner.recordState(1);
            }
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        dex2jar0.record(dex2jar0.probe() ? 1 : 0);
        this.owner.currentComponent = activity.getComponentName();
        this.owner.lastEvent = "onActivityStopped";
        this.owner.lastEvent = String.format("%s:%s", "onActivityStopped", Long.valueOf(System.currentTimeMillis()));
        Log.d("MotuCrashReporter", "onActivityStopped");
        synchronized (this.owner.lock) {
            if (this.owner.stateTracker != null) {
                this.owner.recordState(2);
            }
        }
    }
}
