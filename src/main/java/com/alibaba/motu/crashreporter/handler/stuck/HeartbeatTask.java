/*
 * Main-thread heartbeat posted by StuckWatchDog; each run proves the main thread is still
 * responsive.
 */
package com.alibaba.motu.crashreporter.handler.stuck;

import com.pnf.dex2jar0;

final class HeartbeatTask implements Runnable {
    final StuckWatchDog dog;

    HeartbeatTask(StuckWatchDog localHDS) {
        dog = localHDS;
    }

    @Override
    public void run() {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);
        // Cycles 0 to 9 (9 becomes 0); the watchdog only checks whether the value changed.
        dog.heartbeat = (1 + dog.heartbeat) % 10;
    }
}
