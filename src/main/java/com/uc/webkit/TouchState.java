/*
 * Active state after a forwarded delta: a plain scroll clears the counters, restarts the timer,
 * counts that scroll and switches to ResetState; other events follow GestureState.
 */
package com.uc.webkit;

final class TouchState extends GestureState {
    final ScrollStatTracker parent;

    public TouchState(ScrollStatTracker owner, ScrollStatTracker outer) {
        super(owner, outer);
        this.parent = owner;
        super.outer = outer;
    }

    @Override
    public final void addScroll(int dx, int dy) {
        this.parent.timer.reset();
        this.outer.reset();
        this.parent.timer.start();
        this.outer.recordScroll(dx, dy);
        this.outer.setState(this.outer.getResetState());
    }
}
