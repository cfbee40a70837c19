/*
 * Last state of a tracked gesture, entered after a delayed report has been queued: scroll, fling
 * and end events are ignored, and only a change of the enabled flag matters.
 */
package com.uc.webkit;

import com.uc.webview.business.stat.FlipSwipingStat;

final class FinishState extends GestureState {
    final ScrollStatTracker parent;

    public FinishState(ScrollStatTracker owner, ScrollStatTracker outer) {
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
    public final void forwardScroll(int dx, int dy) {
    }

    @Override
    public final void onChanged(boolean enabled) {
        // A flag equal to the recorded one changes nothing; a different flag cancels the
        // two-second delayed report queued on entering this state and reports at once with status
        // 2.
        if(this.parent.reported != enabled) {
            if(this.outer.handler.hasMessages(100)) {
                this.outer.handler.removeMessages(100);
            }

            // Averages are per recorded scroll and stay 0 when none were recorded, which avoids a
            // division by zero.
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

            FlipSwipingStat.getInstance().reportFlipSwiping(2, this.parent.reported, this.parent.flingCount, avgCm, avgPx, this.parent.firstElapsed, this.parent.secondElapsed, totalCm, totalInch);
            // Clears the counters and returns to the pending state for the next gesture.
            this.outer.reset();
            this.outer.setState(this.outer.getPendingState());
        }

    }
}
