/*
 * Registers component callbacks on the application context when constructed; its collect
 * contributes no fields and leaves the map unchanged.
 */
package com.alibaba.motu.crashreporter.builder.collectorService.collector.lifecycle;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.alibaba.motu.crashreporter.builder.collectorService.collector.InternalCollector;
import com.alibaba.motu.crashreporter.global.CrashReportField;

import java.util.Map;

public final class ContextCallbackCollector implements InternalCollector {
    private Context context;

    public ContextCallbackCollector(Context context) {
        this.context = context;
        // Below API level 14 only a warning is logged and nothing is registered. At 14 or above,
        // registration also needs the application context to be an Application instance, or it is
        // skipped without a message.
        if (14 <= Build.VERSION.SDK_INT) {
            if (this.context.getApplicationContext() instanceof Application) {
                this.context.getApplicationContext().registerComponentCallbacks(new ComponentCallbacksListener(this, (byte) 0));
            }
        } else {
            Log.w("MotuCrashReporter", String.format("build version %s not suppert registerComponentCallbacks, registerActivityLifecycleCallbacks failed.", new Object[]{Integer.valueOf(Build.VERSION.SDK_INT)}));
        }
    }

    /**
     * Adds nothing to the map.
     */
    @Override
    public final void collect(Map<CrashReportField, String> map) {
    }
}
