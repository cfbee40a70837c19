/*
 * Gives a ViewPager whose swipe paging can be turned off at runtime. When `noScroll` is set, the
 * pager neither intercepts nor consumes touch events, so touches pass through to the page's own
 * views. Pages can still be changed in code. The single-argument `setCurrentItem` always jumps
 * without animation.
 */
package com.alibaba.aliwork.bundle.home;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能滚动的ViewPager
 */
public class NoScrollViewPager extends ViewPager {
    /**
     * Starts false, so the pager swipes normally until `setNoScroll(true)` is called.
     */
    private boolean noScroll = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false leaves the gesture with the child views instead of turning it into a
        // page drag.
        return noScroll ? false : super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return noScroll ? false : super.onTouchEvent(ev);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        // Always passes false, so calls without a flag jump straight to the page and skip the
        // animation.
        super.setCurrentItem(item, false);
    }

}
