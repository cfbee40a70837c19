/*
 * Schedules SplashFinishRunnable on the view after about 1500 ms.
 */
package com.alibaba.smartoa;

import android.os.SystemClock;
import android.view.View;

import com.pnf.dex2jar0;

final class SplashDelayRunnable implements Runnable {
    final SplashActivity activity;
    final View view;

    SplashDelayRunnable(SplashActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void run() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        long nowTime = SystemClock.elapsedRealtime();
        // The delay is 1500 minus the time between two back-to-back clock reads, e.g. 1498 ms if 2
        // ms pass.
        this.view.postDelayed(new SplashFinishRunnable(this), 1500 - (SystemClock.elapsedRealtime() - nowTime));
    }
}
