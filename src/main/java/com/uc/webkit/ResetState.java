/*
 * Active state after a plain scroll: a forwarded delta starts a fresh measurement by clearing the
 * counters and restarting the timer, counts that delta, and moves to TouchState; other events use
 * the defaults.
 */
package com.uc.webkit;

final class ResetState extends GestureState {
    final ScrollStatTracker parent;

    public ResetState(ScrollStatTracker owner, ScrollStatTracker outer) {
        super(owner, outer);
        this.parent = owner;
        super.outer = outer;
    }

    @Override
    public final void forwardScroll(int dx, int dy) {
        this.parent.timer.reset();
        this.outer.reset();
        this.parent.timer.start();
        this.outer.recordScroll(dx, dy);
        this.outer.setState(this.outer.getTouchState());
    }
}
