/*
 * Runs the looper that executes all of MemoryMonitor's scheduled tasks. Its handler stays null
 * until run has prepared the looper, which is why callers check it.
 */
package com.uc.webkit.utils;

import android.os.Looper;

import com.pnf.dex2jar0;

final class MonitorThread extends Thread {
    public Looper looper;
    public com.uc.webview.utils.CoreHandler handler;
    final MemoryMonitor owner;

    public MonitorThread(MemoryMonitor monitor) {
        super((Runnable) null, "MM.Checker");
        owner = monitor;
    }

    @Override
    public final void run() {
        dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
        try {
            Looper.prepare();
            looper = Looper.myLooper();
            handler = new com.uc.webview.utils.CoreHandler(looper);
            android.os.Process.setThreadPriority(3);
            // Posted only after handler is assigned, so resumeTask lands on this looper and starts
            // sampling.
            owner.postResumeTask();
            Looper.loop();
        } catch (Exception e) {
        }
    }

}
