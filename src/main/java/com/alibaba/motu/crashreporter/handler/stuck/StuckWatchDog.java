package com.alibaba.motu.crashreporter.handler.stuck;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.motu.crashreporter.MotuCrashReporter;
import com.pnf.dex2jar0;

/**
 * 卡顿检测狗
 */
public final class StuckWatchDog extends Thread {
    /**
     * stuck 触发监听器
     */
    public interface ANRListener {
        void onAppNotResponding(String paramString);

        void onAppMonitorStat(String paramString, int paramInt);
    }

    /**
     * stuck 异常监听器
     */
    public interface InterruptionListener {
        void onInterrupted(InterruptedException paramInterruptedException);
    }

    private static final StuckWatchDog.ANRListener noOpAnrListener = new NoOpANRListener();
    /**
     * stuck 异常监听器
     */
    private static final StuckWatchDog.InterruptionListener loggingInterruptionListener = new LoggingInterruptionListener();
    /**
     * 超时时间（毫秒）
     */
    private final int timeoutMs;
    StuckWatchDog.ANRListener anrListener = noOpAnrListener;
    private StuckWatchDog.InterruptionListener interruptionListener = loggingInterruptionListener;
    /**
     * 主线程 Handler
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    String extraInfo = "";
    private boolean reported = false;
    volatile int heartbeat = 0;
    private final Runnable heartbeatTask = new HeartbeatTask(this);

    public StuckWatchDog() {
        this(5000);
    }

    public StuckWatchDog(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    @Override
    public final void run() {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);
        setName("ANR-WatchDog");
        // counts how often the main thread answered late; after more than 3 times the watchdog backs off for a minute
        int answeredRounds = 1;
        while (!isInterrupted()) {
            int heartbeatBeforePost = heartbeat;
            // the main thread bumps the heartbeat when it runs this task; no change within the timeout means it is stuck
            mainHandler.post(heartbeatTask);
            try {
                // Only whole seconds count: 5000 and 5500 both give five one-second checks, and
                // below 1000 there is no wait.
                int seconds = timeoutMs / 1000;
                for (int second = 1; second <= seconds; second++) {
                    Thread.sleep(1000L);
                    if (heartbeat != heartbeatBeforePost) {
                        this.anrListener.onAppMonitorStat(String.valueOf(second), 1);
                        // answeredRounds starts at 1, so every third answered round pauses 60 s.
                        if (++answeredRounds > 3) {
                            Thread.sleep(60000L);
                            answeredRounds = 1;
                            break;
                        }
                        int remaining = seconds - second;
                        // Sleeps out the rest of the round. An answer at second 2 of 5 waits 3 s
                        // more.
                        Thread.sleep(1000 * remaining);
                        break;
                    }
                }
            } catch (InterruptedException e) {
                this.interruptionListener.onInterrupted(e);
                return;
            }
            // Reports only while the reporter state is -1. The break ends the thread, so each
            // watchdog reports at most once.
            if (heartbeat == heartbeatBeforePost && MotuCrashReporter.getInstance().getCrashReporterState() == -1) {
                anrListener.onAppNotResponding(extraInfo);
                break;
            }
        }
    }
}
