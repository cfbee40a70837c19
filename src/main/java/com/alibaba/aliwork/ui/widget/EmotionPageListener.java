/*
 * Forwards page selections of an emotion panel's pager to the panel's showNavigator, with the
 * index of the newly shown page. Scroll and scroll-state callbacks are ignored.
 */
package com.alibaba.aliwork.ui.widget;

import android.support.v4.view.ViewPager;

/**
 * 表情面板切换表情页
 * 
 */
final class EmotionPageListener implements ViewPager.OnPageChangeListener {

    final EmotionPanel panel;

    EmotionPageListener(EmotionPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        panel.showNavigator(position);
    }
}
