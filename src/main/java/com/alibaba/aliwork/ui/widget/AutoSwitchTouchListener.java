/*
 * Links touches on the carousel to the host's automatic cycling, unless only one image is shown.
 * Each move event calls the host's pushImageCycle, and a lift or cancel calls startImageCycle.
 */
package com.alibaba.aliwork.ui.widget;

import android.view.MotionEvent;
import android.view.View;

import com.pnf.dex2jar0;

final class AutoSwitchTouchListener implements View.OnTouchListener {

    AutoSwitchTouchListener(AutoSwitchViewPager pager) {
        this.pager = pager;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (pager.mImageList.size() != 1) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    pager.startImageCycle();
                    break;
                case MotionEvent.ACTION_MOVE:
                    pager.pushImageCycle();
                    break;
            }
        }
        // Returning false leaves the event unconsumed, so the pager still receives it and can
        // scroll.
        return false;
    }

    final AutoSwitchViewPager pager;
}
