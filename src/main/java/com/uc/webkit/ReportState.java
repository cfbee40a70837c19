/*
 * State entered when scrolling ends; it holds the gesture's totals until either the gesture end or
 * an enabled change decides how to report them. onReset reports at once with status 0, while
 * onChanged with a flag equal to the recorded one queues a status 1 report and moves to
 * FinishState. Scroll, fling and end events are ignored here.
 */
package com.uc.webkit;

import com.uc.webview.business.stat.FlipSwipingStat;

final class ReportState extends GestureState {
    final ScrollStatTracker parent;

    public ReportState(ScrollStatTracker owner, ScrollStatTracker outer) {
        super(owner, outer);
        this.parent = owner;
        super.outer = outer;
    }

    @Override
    public final void recordFling() {
    }

    @Override
    public final void onScrollEnded(boolean ended) {
    }

    @Override
    public final void addScroll(int dx, int dy) {
    }

    @Override
    public final void onReset() {
        // Averages divide by the scroll count and fall back to 0 when nothing was recorded; e.g.
        // sumDx 300 over 3 scrolls gives avgPx 100.
        int avgCm = 0;
        int avgPx;
        if(this.parent.flingCount != 0) {
            avgCm = ScrollStatTracker.pxToCm(this.parent.sumDx) / this.parent.flingCount;
            avgPx = this.parent.sumDx / this.parent.flingCount;
        } else {
            avgPx = 0;
        }

        // Millimetres come from the y dpi, e.g. sumDy 640 at 320 dpi gives 50; totalInch uses the
        // x dpi instead, giving 2, and stays 0 while that dpi is unset.
        int totalCm = ScrollStatTracker.pxToCm(this.parent.sumDy);
        int totalInch = 0;
        if(ScrollStatTracker.hasXDpi()) {
            totalInch = (int)((float)this.parent.sumDy / ScrollStatTracker.xDpi);
        }

        FlipSwipingStat.getInstance().reportFlipSwiping(0, this.parent.reported, this.parent.flingCount, avgCm, avgPx, this.parent.firstElapsed, this.parent.secondElapsed, totalCm, totalInch);
        this.outer.reset();
        this.outer.setState(this.outer.getPendingState());
    }

    @Override
    public final void forwardScroll(int dx, int dy) {
    }

    @Override
    public final void onChanged(boolean enabled) {
        // A differing flag leaves the state unchanged.
        if(enabled == this.parent.reported) {
            // Drops any earlier queued report so only one payload message is pending.
            if(this.outer.handler.hasMessages(100)) {
                this.outer.handler.removeMessages(100);
            }

            int avgCm = 0;
            int avgPx;
            if(this.parent.flingCount != 0) {
                avgCm = ScrollStatTracker.pxToCm(this.parent.sumDx) / this.parent.flingCount;
                avgPx = this.parent.sumDx / this.parent.flingCount;
            } else {
                avgPx = 0;
            }

            int totalCm = ScrollStatTracker.pxToCm(this.parent.sumDy);
            int totalInch = 0;
            if(ScrollStatTracker.hasXDpi()) {
                totalInch = (int)((float)this.parent.sumDy / ScrollStatTracker.xDpi);
            }

            // The tracker reuses its one payload object for every message, so it is filled only
            // after any earlier queued message has been removed.
            this.parent.payload.owner = this.outer;
            this.parent.payload.status = 1;
            this.parent.payload.scrollCount = this.parent.flingCount;
            this.parent.payload.avgDx = avgCm;
            this.parent.payload.avgDy = avgPx;
            this.parent.payload.elapsedFirst = this.parent.firstElapsed;
            this.parent.payload.elapsedSecond = this.parent.secondElapsed;
            this.parent.payload.totalDyCm = totalCm;
            this.parent.payload.totalDyInch = totalInch;
            this.parent.payload.ended = enabled;
            // Report later unless the state changes again within two seconds.
            this.parent.handler.sendMessageDelayed(this.parent.handler.obtainMessage(100, this.parent.payload), 2000L);
            this.outer.setState(this.outer.getFinishState());
        }

    }
}
