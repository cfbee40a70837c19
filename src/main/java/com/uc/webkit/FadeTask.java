/*
 * Drives the scroll bar fade-out. The first run puts the owner in state 4 and starts a 200 ms
 * window; later runs invalidate the view until the alpha reaches 0, then set state 0.
 */
package com.uc.webkit;

import android.os.SystemClock;

import com.pnf.dex2jar0;

public final class FadeTask implements Runnable {
    final ScrollBar owner;
    long duration;
    long startTime;

    public FadeTask(ScrollBar owner) {
        super();
        this.owner = owner;
    }

    int getAlpha() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
if(this.owner.getState() != 4) {
return 208;
}

long now = SystemClock.uptimeMillis();
// Alpha falls linearly from 208 to 0. For example, 100 ms into a 200 ms fade gives 208 -
// 100*208/200 = 104.
return now > this.startTime + this.duration ? 0 : (int) (208L - (now - this.startTime) * 208L / this.duration);
}

@Override
public void run() {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    if (this.owner.getState() != 4) {
        this.duration = 200;
        this.startTime = SystemClock.uptimeMillis();
        this.owner.setState(4);
        return;
    }

    if (this.getAlpha() > 0) {
        this.owner.view.invalidate();
        return;
    }

    this.owner.setState(0);
}
}
