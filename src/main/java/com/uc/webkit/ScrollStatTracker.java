/*
 * Collects statistics about one scroll gesture at a time and reports them through FlipSwipingStat.
 * Each public event method forwards to the current GestureState object; the states update the
 * shared counters, timer and reported flag, and switch the current state with setState, in a cycle
 * that starts and ends at the pending state. The handler is bound to the looper of the
 * constructing thread and delivers the delayed report that ReportState queues.
 */
package com.uc.webkit;

import android.os.Handler;
import android.os.Message;

import com.uc.webview.business.stat.FlipSwipingStat;

public final class ScrollStatTracker {
    private final int reportMessage = 100;
    Handler handler = null;
    StatPayload payload = null;
    private GestureState pendingState;
    private GestureState resetState;
    private GestureState touchState;
    private GestureState reportState;
    private GestureState finishState;
    private GestureState state;
    /**
     * Counters for the current gesture: the number of recorded deltas and their signed x and y
     * sums; reset() zeroes them.
     */
    int flingCount = 0;
    int sumDx = 0;
    int sumDy = 0;
    int firstElapsed = 0;
    int secondElapsed = 0;
    boolean reported = false;
    ElapsedTimer timer;
    /**
     * Static, so a dpi set once applies to every tracker; 0 means unknown and makes the derived
     * values 0.
     */
    static float xDpi = 0.0F;
    private static float yDpi = 0.0F;

    public ScrollStatTracker() {
        pendingState = new PendingState(this, this);
        resetState = new ResetState(this, this);
        touchState = new TouchState(this, this);
        reportState = new ReportState(this, this);
        finishState = new FinishState(this, this);
        timer = new ElapsedTimer(this);
        payload = new StatPayload();
        state = pendingState;
        handler = new Handler() {
            @Override
            public final void handleMessage(Message message) {
                super.handleMessage(message);
                switch(message.what) {
                    case reportMessage:
                        StatPayload report = (StatPayload)message.obj;
                        FlipSwipingStat.getInstance().reportFlipSwiping(report.status, report.ended, report.scrollCount, report.avgDx, report.avgDy, report.elapsedFirst, report.elapsedSecond, report.totalDyCm, report.totalDyInch);
                        // After the delayed report is sent, the tracker that queued it is cleared
                        // and returned to pending.
                        report.owner.reset();
                        report.owner.setState(report.owner.getPendingState());
                    default:
                }
            }
        };
    }

    public final void recordScroll(int dx, int dy) {
        ++flingCount;
        sumDx += dx;
        sumDy += dy;
    }

    // Converts a pixel distance to millimetres using the y dpi; 0 if it is unknown.
    public static int pxToCm(int px) {
        // E.g. 160 px at 320 dpi gives (int)12.7 = 12.
        return hasYDpi() ? (int)(Math.abs(px) / yDpi * 2.54D * 10.0D) : 0;
    }

    public static void setXDpi(float dpi) {
        xDpi = dpi;
    }

    public static boolean hasXDpi() {
        return xDpi != 0.0F;
    }

    public static void setYDpi(float dpi) {
        yDpi = dpi;
    }

    public static boolean hasYDpi() {
        return yDpi != 0.0F;
    }

    /**
     * No exit or entry hooks run; the new state only receives later events.
     */
    final void setState(GestureState newState) {
        this.state = newState;
    }

    public final void onScrollStateChanged(boolean ended) {
        this.state.onScrollEnded(ended);
    }

    public final void onScrollDelta(int dx, int dy) {
        this.state.addScroll(dx, dy);
    }

    public final void onFlingDelta(int dx, int dy) {
        this.state.forwardScroll(dx, dy);
    }

    public final void onEnabledChanged(boolean enabled) {
        this.state.onChanged(enabled);
    }

    public final void onGestureStart() {
        this.state.recordFling();
    }

    public final void onGestureEnd() {
        this.state.onReset();
    }

    public final void finish() {
        // Abandons the gesture without reporting: timer and counters are cleared and the state
        // goes straight to pending, while a report already queued on the handler stays queued.
        GestureState current = this.state;
        current.owner.timer.reset();
        current.outer.reset();
        current.outer.state = current.outer.pendingState;
    }

    public final void reset() {
        this.flingCount = 0;
        this.sumDx = 0;
        this.sumDy = 0;
        this.reported = false;
        this.firstElapsed = 0;
        this.secondElapsed = 0;
    }

    final GestureState getPendingState() {
        return this.pendingState;
    }

    final GestureState getResetState() {
        return this.resetState;
    }

    final GestureState getTouchState() {
        return this.touchState;
    }

    final GestureState getReportState() {
        return this.reportState;
    }

    final GestureState getFinishState() {
        return this.finishState;
    }
}
