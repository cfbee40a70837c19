/*
 * Runs one daemon thread that, each round, stamps the send time and posts a small task to the core
 * handler that records when it ran. It then sleeps ten seconds and counts a hang if that task has
 * not yet run. The flags and the view set are used under the class lock, which the static methods
 * and the check share. lastAnswer is volatile because the core thread writes it without that lock.
 */
package com.uc.webkit;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * Watches the WebCore thread: every interval it posts a check to the thread's handler and, when
 * the check has not run by the next round, reports the thread as hung for the registered views.
 * The watch stops while the thread is paused on purpose (a blocking dialog).
 */
public final class WebCoreThreadWatchdog implements Runnable {
    private static final String TAG = "WebCoreThreadWatchdog";
    private static final long INTERVAL_MS = 10000L;

    private static WebCoreThreadWatchdog instance;
    private static boolean traceEnabled;

    private final Handler coreHandler;
    private final Set<WebView> webViews = new HashSet<WebView>();
    private volatile long lastAnswer = SystemClock.uptimeMillis();
    private boolean paused;
    private boolean running = true;
    private int hangCount;

    private WebCoreThreadWatchdog(Handler coreHandler) {
        this.coreHandler = coreHandler;
    }

    /** Starts watching the thread of coreHandler. */
    static synchronized void start(Handler coreHandler) {
        // Only the first call with a non-null handler makes the watchdog; later calls are ignored,
        // so there is one watching thread per process.
        if (instance == null && coreHandler != null) {
            instance = new WebCoreThreadWatchdog(coreHandler);
            Thread thread = new Thread(instance, TAG);
            // Daemon, so the watch never keeps the process alive.
            thread.setDaemon(true);
            thread.start();
        }
    }

    /** Clears the hang count of a running watchdog. */
    public static synchronized void init() {
        if (instance != null) {
            instance.hangCount = 0;
        }
    }

    /** Restarts the watch from now. */
    public static synchronized void restart() {
        if (instance != null) {
            // Stamping lastAnswer with the current time gives the round in progress an answer
            // newer than its send time, so a stall from before this call is not counted. resume
            // does the same.
            instance.lastAnswer = SystemClock.uptimeMillis();
            instance.paused = false;
        }
    }

    public static synchronized void setTraceEnabled(boolean enabled) {
        traceEnabled = enabled;
    }

    static synchronized void registerWebView(WebView webView) {
        if (instance != null) {
            instance.webViews.add(webView);
        }
    }

    static synchronized void unregisterWebView(WebView webView) {
        if (instance != null) {
            instance.webViews.remove(webView);
        }
    }

    static synchronized void pause() {
        if (instance != null) {
            instance.paused = true;
        }
    }

    static synchronized void resume() {
        if (instance != null) {
            instance.paused = false;
            instance.lastAnswer = SystemClock.uptimeMillis();
        }
    }

    @Override
    public void run() {
        while (this.running) {
            final long sent = SystemClock.uptimeMillis();
            this.coreHandler.post(new Runnable() {
                @Override
                public void run() {
                    lastAnswer = SystemClock.uptimeMillis();
                }
            });
            try {
                Thread.sleep(INTERVAL_MS);
            } catch (InterruptedException e) {
                // An interrupt during the sleep ends the watch thread.
                return;
            }
            synchronized (WebCoreThreadWatchdog.class) {
                // Example: a round posts at uptime 50000. If the core thread runs the check at
                // 50003, lastAnswer is 50003 and nothing is counted. If the thread is blocked,
                // lastAnswer keeps an older value below 50000 and hangCount rises. Each round
                // posts a new check even when the last one is still queued.
                if (!this.paused && this.lastAnswer < sent && !this.webViews.isEmpty()) {
                    this.hangCount++;
                    if (traceEnabled) {
                        Log.w(TAG, "WebCore thread has not answered for " + (SystemClock.uptimeMillis() - sent)
                                + " ms (" + this.hangCount + ")");
                    }
                }
            }
        }
    }
}
