/*
 * Idle state that waits for the first movement of a gesture: fling and end events are ignored, and
 * the first scroll or forwarded delta starts the timer, is counted, and moves the tracker on.
 */
package com.uc.webkit;

final class PendingState extends GestureState {
    final ScrollStatTracker parent;

    public PendingState(ScrollStatTracker owner, ScrollStatTracker outer) {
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
        if(!this.parent.timer.isRunning()) {
            this.parent.timer.start();
        }

        this.outer.recordScroll(dx, dy);
        // A plain scroll leads to the reset state, while a forwarded delta leads to the touch
        // state.
        this.outer.setState(this.outer.getResetState());
    }

    @Override
    public final void forwardScroll(int dx, int dy) {
        if(!this.parent.timer.isRunning()) {
            this.parent.timer.start();
        }

        this.outer.recordScroll(dx, dy);
        this.outer.setState(this.outer.getTouchState());
    }
}
