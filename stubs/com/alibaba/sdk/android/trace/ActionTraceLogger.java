/* Stub: stand-in for OneSDK's timed action log (not served): logs the action's end and its time. */
package com.alibaba.sdk.android.trace;

import android.util.Log;

public final class ActionTraceLogger {
    private final String name;
    private long start;

    ActionTraceLogger(String name) {
        this.name = name;
    }

    public ActionTraceLogger begin() {
        start = System.currentTimeMillis();
        return this;
    }

    public long getCaseTime() {
        return System.currentTimeMillis() - start;
    }

    public void success() {
        Log.d("trace", name + " success in " + getCaseTime() + " ms");
    }

    public void failed() {
        Log.d("trace", name + " failed in " + getCaseTime() + " ms");
    }
}
