package com.alibaba.smartoa;

final class SplashFinishRunnable implements Runnable {
    final SplashDelayRunnable delayRunnable;

    SplashFinishRunnable(SplashDelayRunnable delayRunnable) {
        this.delayRunnable = delayRunnable;
    }

    @Override
    public final void run() {
        SplashActivity.access$2500(this.delayRunnable.activity);
    }
}
