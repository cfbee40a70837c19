/*
 * Click handler for viewer pages, given to each ImageFragment by the pager adapter.
 */
package me.nereo.multi_image_selector;

import android.view.View;

/**
 * A tap on an image closes a plain preview; in the other modes it shows or hides the bars.
 */
final class ItemClickListener implements View.OnClickListener {
    final MultiImageShowFragment fragment;

    ItemClickListener(MultiImageShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.mActionMode == MultiImageShowFragment.MODE_NORMAL) {
            // Plain mode leaves through onBackAction with the fragment's callback.
            fragment.onBackAction(fragment.mCallBack);
        } else {
            // Title bar and bottom toolbar flip together, taking the title bar's current
            // visibility as the reference.
            int visibility = fragment.mTitleBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
            fragment.mTitleBar.setVisibility(visibility);
            fragment.mRlToolbar.rootView.setVisibility(visibility);
        }
    }
}
