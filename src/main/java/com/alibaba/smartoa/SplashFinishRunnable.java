/*
 * Runs after the splash delay and passes the SplashActivity held by its SplashDelayRunnable to
 * SplashActivity.enterNextPage.
 */
package com.alibaba.smartoa;

final class SplashFinishRunnable implements Runnable {
    final SplashDelayRunnable delayRunnable;

    SplashFinishRunnable(SplashDelayRunnable delayRunnable) {
        this.delayRunnable = delayRunnable;
    }

    @Override
    public final void run() {
        SplashActivity.enterNextPage(this.delayRunnable.activity);
    }
}
