/*
 * Page change listener for the viewer pager that records the new position and refreshes both bars.
 */
package me.nereo.multi_image_selector;

import android.support.v4.view.ViewPager;

/**
 * Keeps the position text and the check box in step with the shown page.
 */
final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final MultiImageShowFragment fragment;

    PageChangeListener(MultiImageShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.mCurrentPosition = position;
        String text = fragment.getPositionStr();
        fragment.mTitleBar.setTitle(text);
        fragment.mRlToolbar.setTitle(text);
        // Ticks the box only if the new page's path is in the selection, so it reflects choices
        // made on any page.
        fragment.mRlToolbar.checkBox.setChecked(fragment.mSelectedImgs.contains(fragment.mPaths.get(position)));
    }
}
