/*
 * Turns taps and long presses on the zoom overlay into callbacks on the owner's touch listener. It
 * records a statistic and the touch kind in owner.touchState first; OverlayViewAttacher reports
 * and clears that state when the overlay hides. Both handlers return true, so the event counts as
 * consumed even when no listener is set.
 */
package com.uc.webkit;

import android.view.MotionEvent;
import android.view.ViewGroup;

import com.pnf.dex2jar0;
import com.uc.webview.business.stat.WebViewStat;

// Handler of touch event forwarding.
final class TouchForwarder implements ImageZoomOverlay.OverlayTouchListener {
    final WebViewEx owner;
    final ViewGroup container;
    private final ViewGroup host;

    TouchForwarder(WebViewEx owner, ViewGroup container) {
        this.owner = owner;
        this.container = container;
        this.host = container;
    }

    // OverlayTouchListener overrides
    @Override
    public final boolean onTap(MotionEvent event) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        WebViewStat.getInstance().recordText("cxr_pz_c");
        owner.touchState = 1;
        if (owner.touchListener != null) {
            // The vertical scroll is reduced by the title height, so a scrollY of 300 with an
            // 80-pixel title is reported as 220.
            owner.touchListener.onOverlayPrimaryAction(event, owner.getScrollX(), owner.getScrollY() - owner.getTitleHeight(),
                    owner.getScale());
        }
        return true;
    }

    @Override
    public final boolean onLongPress(MotionEvent event) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        WebViewStat.getInstance().recordText("cxr_pz_l");
        owner.touchState = 2;
        if (owner.touchListener != null) {
            owner.touchListener.onOverlaySecondaryAction(event, owner.getScrollX(), owner.getScrollY() - owner.getTitleHeight(),
                    owner.getScale());
        }
        return true;
    }
}
