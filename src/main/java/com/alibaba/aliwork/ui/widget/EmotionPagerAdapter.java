/*
 * Serves the panel's prebuilt page views to a ViewPager, using each view itself as the key for its
 * page.
 */
package com.alibaba.aliwork.ui.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pages of the emotion panel: one grid view per page.
 */
final class EmotionPagerAdapter extends PagerAdapter {

    final EmotionPanel panel;

    EmotionPagerAdapter(EmotionPanel panel) {
        this.panel = panel;
    }

    @Override
    public int getCount() {
        return panel.pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = panel.pageViews.get(position);
        // The stored view must have no parent at this point. destroyItem removes it, so the same
        // view can be added again when its page returns.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
