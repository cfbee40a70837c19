/*
 * Keeps tabs in step with paging: only onPageSelected is overridden, and it selects the tab at the
 * same index, so pages and tabs must line up one to one.
 */
package com.alibaba.aliwork.ui.widget;

import android.support.v4.view.ViewPager;

/**
 * Selects the tab of the page that the ViewPager settles on.
 */
final class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final TabLayout layout;

    TabPageChangeListener(TabLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onPageSelected(int position) {
        layout.getTabAt(position).select();
    }
}
