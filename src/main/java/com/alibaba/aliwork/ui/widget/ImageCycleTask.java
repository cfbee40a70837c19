/*
 * Each run moves the carousel forward one page. Unless the host's isStop flag is set, it then
 * reposts the host's timer task on the host's handler after the host's delay, so the cycle
 * repeats.
 */
package com.alibaba.aliwork.ui.widget;

import com.pnf.dex2jar0;

final class ImageCycleTask implements Runnable {

    ImageCycleTask(AutoSwitchViewPager pager) {
        this.pager = pager;
    }

    @Override
    public final void run() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (pager.mImageList != null) {
            if (pager.mImageList.size() > 0) {
                // This is an animated step. When it settles on the last wrap slot, the page
                // listener moves the pager back to slot 1.
                pager.mPager.setCurrentItem(pager.mPager.getCurrentItem() + 1);
                if (!pager.isStop) {
                    pager.mHandler.postDelayed(pager.mImageTimerTask, pager.mDelay);
                }
            }
        }
    }

    final AutoSwitchViewPager pager;
}
