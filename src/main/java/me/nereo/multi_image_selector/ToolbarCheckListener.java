/*
 * Click handler for the viewer's toolbar check box: it adds or removes the current page's path in
 * the fragment's selection, reports the change to the callback, and rewrites the action button.
 */
package me.nereo.multi_image_selector;

import android.view.View;

import com.alibaba.aliwork.ui.dialog.LoadingDialog;

/**
 * Selects or unselects the shown image, at most ImageShowSelectUtil.maxSelectCount of them, and
 * updates the count on the action button.
 */
final class ToolbarCheckListener implements View.OnClickListener {
    final MultiImageShowFragment fragment;

    ToolbarCheckListener(MultiImageShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(View v) {
        String path = fragment.mPaths.get(fragment.mCurrentPosition);
        // The box's checked state at click time is taken as the wanted state.
        if (fragment.mRlToolbar.checkBox.isChecked()) {
            // At the limit the tick is undone and a message shown; nothing is reported.
            if (fragment.mSelectedImgs.size() >= ImageShowSelectUtil.maxSelectCount) {
                fragment.mRlToolbar.checkBox.setChecked(false);
                LoadingDialog.show(fragment.getActivity(), -1, fragment.getString(StringRes.msg_amount_limit,
                        ImageShowSelectUtil.maxSelectCount), false);
                return;
            }
            // Prevents a duplicate entry when the path is already selected.
            if (!fragment.mSelectedImgs.contains(path)) {
                fragment.mSelectedImgs.add(path);
            }
            if (fragment.mCallBack != null) {
                fragment.mCallBack.onImageSelected(path, fragment.mCurrentPosition);
            }
        } else {
            fragment.mSelectedImgs.remove(path);
            if (fragment.mCallBack != null) {
                fragment.mCallBack.onImageUnselected(path, fragment.mCurrentPosition);
            }
        }
        // Runs after every add or removal, so the button shows the updated selection.
        fragment.mTitleBar.setActionButton(fragment.getResources().getDrawable(DrawableRes.action_btn), fragment.getSelectStr());
    }
}
