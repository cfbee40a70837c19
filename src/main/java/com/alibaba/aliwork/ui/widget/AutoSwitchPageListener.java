/*
 * Keeps a looping image carousel in place and its indicator current. When a swipe comes to rest on
 * the first or last adapter slot, the listener moves the host's pager to the matching inner slot.
 * It also passes each newly selected position to the host's refreshIndicator. It reads the host's
 * image list and inner pager directly.
 */
package com.alibaba.aliwork.ui.widget;

import android.support.v4.view.ViewPager;

import com.pnf.dex2jar0;

final class AutoSwitchPageListener implements ViewPager.OnPageChangeListener {

    final AutoSwitchViewPager pager;

    AutoSwitchPageListener(AutoSwitchViewPager pager) {
        this.pager = pager;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // A single image is left alone, since with one slot the wrap target of size minus two
        // would be negative.
        if (pager.mImageList.size() != 1) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // With five slots, settling on slot 0 jumps to slot 3 and settling on slot 4 jumps
                // to slot 1. Passing false skips the scroll animation, so the jump is not seen.
                if (pager.mPager.getCurrentItem() == 0) {
                    pager.mPager.setCurrentItem(pager.mImageList.size() - 2, false);
                }
                if (pager.mPager.getCurrentItem() == pager.mImageList.size() - 1) {
                    pager.mPager.setCurrentItem(1, false);
                }
            }
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        pager.refreshIndicator(position);
    }
}
