/*
 * Default behaviour for the scroll statistics states, which TouchState and ResetState mostly
 * inherit: each call updates the owner's timer or counters and may switch the tracker to another
 * state.
 */
package com.uc.webkit;

class GestureState {
    final ScrollStatTracker owner;
    ScrollStatTracker outer;

    public GestureState(ScrollStatTracker owner, ScrollStatTracker outer) {
        this.owner = owner;
        this.outer = outer;
    }

    /**
     * Closes the first interval and at once starts timing the second one.
     */
    public void recordFling() {
        this.owner.timer.stop();
        this.owner.firstElapsed = this.owner.timer.elapsed();
        this.owner.timer.reset();
        this.owner.timer.start();
    }

    public void addScroll(int dx, int dy) {
        this.outer.recordScroll(dx, dy);
    }

    public void onScrollEnded(boolean ended) {
        this.owner.timer.stop();
        this.owner.secondElapsed = this.owner.timer.elapsed();
        this.owner.timer.reset();
        // Remembers the flag so a later onChanged in ReportState or FinishState can compare
        // against it.
        this.owner.reported = ended;
        this.outer.setState(this.outer.getReportState());
    }

    public void onReset() {
    }

    public void forwardScroll(int dx, int dy) {
        this.outer.recordScroll(dx, dy);
    }

    public void onChanged(boolean enabled) {
        this.outer.setState(this.outer.getPendingState());
    }
}
