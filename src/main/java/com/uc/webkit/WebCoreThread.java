/*
 * Runs on its own thread to stand up the core's message loop. Looper.prepare must come first,
 * because the no-argument Handler binds to the current thread's looper. The handler and the bridge
 * are made inside the WebViewCore.class lock, and notify is called before the lock is released. So
 * a thread waiting on that class wakes only once webCoreHandler is assigned. Looper.loop then
 * blocks for the rest of the thread's life.
 */
package com.uc.webkit;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

/**
 * The WebCore thread. It makes the shared WebCore handler and the bridge, wakes the core that
 * started it (waiting on WebViewCore.class) and then runs its loop. The handler starts a core
 * (0: obj is the core), lowers and restores the thread's priority (1, 2) and hands 100 to 104 to
 * WebViewCoreEx (quit, timers, resources, bridge flush).
 */
final class WebCoreThread implements Runnable {
    static final int INITIALIZE = 0;
    static final int REDUCE_PRIORITY = 1;
    static final int RESUME_PRIORITY = 2;

    @Override
    public void run() {
        Looper.prepare();
        synchronized (WebViewCore.class) {
            WebViewCore.webCoreHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case INITIALIZE:
                            WebViewCore.initCore((WebViewCore) msg.obj);
                            break;
                        case REDUCE_PRIORITY:
                            // THREAD_PRIORITY_DEFAULT is 0 and each LESS_FAVORABLE step adds 1, so
                            // this sets priority 3; RESUME_PRIORITY brings it back to 0.
                            Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT
                                    + 3 * Process.THREAD_PRIORITY_LESS_FAVORABLE);
                            break;
                        case RESUME_PRIORITY:
                            Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
                            break;
                        default:
                            WebViewCoreEx.handleBackgroundMessage(msg);
                            break;
                    }
                }
            };
            JWebCoreJavaBridge.create(Looper.myLooper());
            WebViewCore.class.notify();
        }
        Looper.loop();
    }
}
