/*
 * Forwards each page selection of the guide ViewPager to GuideActivity.selectIndicator so the
 * matching dot is highlighted; scroll progress and scroll state changes are ignored.
 */
package com.alibaba.smartoa;

import android.support.v4.view.ViewPager;

final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

    final GuideActivity activity;

    GuidePageChangeListener(GuideActivity guideActivity) {
        activity = guideActivity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {
        GuideActivity.selectIndicator(activity, position);
    }
}
