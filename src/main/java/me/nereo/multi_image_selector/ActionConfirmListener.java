/*
 * Click handler that deletes the shown image from the viewer fragment's lists, reports it, then
 * closes the viewer or moves to a neighbouring page.
 */
package me.nereo.multi_image_selector;

import android.view.View;

/**
 * Deletes the shown image once the user confirms; the viewer closes when none is left.
 */
final class ActionConfirmListener implements View.OnClickListener {
    final MultiImageShowFragment fragment;

    ActionConfirmListener(MultiImageShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int position = fragment.mCurrentPosition;
        String path = fragment.mPaths.remove(position);
        // Preview and rect lists may be null or shorter than the paths, so each is removed from
        // only when it has that index.
        if (fragment.mPreViewPaths != null && fragment.mPreViewPaths.size() > position) {
            fragment.mPreViewPaths.remove(position);
        }
        if (fragment.mOrginorRects != null && fragment.mOrginorRects.size() > position) {
            fragment.mOrginorRects.remove(position);
        }
        if (fragment.mCallBack != null) {
            fragment.mCallBack.onImageDelete(path, position);
        }
        // With no image left, a callback's onDone takes precedence over finishing the activity.
        if (fragment.mPaths.isEmpty()) {
            if (fragment.mCallBack != null) {
                fragment.mCallBack.onDone();
            } else if (fragment.getActivity() != null) {
                fragment.getActivity().finish();
            }
            return;
        }
        // Example: deleting position 2 of 3 leaves 2 paths, so the current position becomes min(2,
        // 1) = 1.
        fragment.mCurrentPosition = Math.min(position, fragment.mPaths.size() - 1);
        // The adapter returns POSITION_NONE, so every page is rebuilt from the shortened lists.
        fragment.mPagerAdapter.notifyDataSetChanged();
        fragment.mViewPager.setCurrentItem(fragment.mCurrentPosition, false);
        fragment.mTitleBar.setTitle(fragment.getPositionStr());
    }
}
