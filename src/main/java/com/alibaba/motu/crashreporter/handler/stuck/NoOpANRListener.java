/*
 * Default StuckWatchDog listener that ignores both callbacks until another is assigned.
 */
package com.alibaba.motu.crashreporter.handler.stuck;

final class NoOpANRListener implements StuckWatchDog.ANRListener {
    public void onAppNotResponding(String paramString) {
    }

    public void onAppMonitorStat(String paramString, int paramInt) {
    }
}
