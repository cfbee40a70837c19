/*
 * Public defaults: empty app version, stuck watchdog on, and a 5000 ms stuck timeout.
 */
package com.alibaba.motu.crashreporter;

/**
 * The app's settings for the reporter.
 */
public class ReporterConfigure {
    public String appVersion = "";
    public boolean enableStuckWatchDog = true;
    public int stuckTimeoutMs = 5000;
}
