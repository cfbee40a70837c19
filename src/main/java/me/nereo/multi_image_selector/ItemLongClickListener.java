/*
 * Long-press handler that opens the activity's context menu anchored on the view pager.
 */
package me.nereo.multi_image_selector;

import android.view.View;

/**
 * A long press on an image opens the save menu.
 */
final class ItemLongClickListener implements View.OnLongClickListener {
    final MultiImageShowFragment fragment;

    ItemLongClickListener(MultiImageShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false when detached or before the pager exists leaves the press unconsumed.
        if (fragment.getActivity() == null || fragment.mViewPager == null) {
            return false;
        }
        fragment.getActivity().openContextMenu(fragment.mViewPager);
        return true;
    }
}
