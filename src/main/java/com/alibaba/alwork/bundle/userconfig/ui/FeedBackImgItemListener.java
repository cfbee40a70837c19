/*
 * Handles the image grid's add and remove events for FeedBackActivity: add builds the picker
 * action sheet once and shows it, and remove drops a path from imagePaths.
 */
package com.alibaba.alwork.bundle.userconfig.ui;

import com.alibaba.alwork.bundle.userconfig.ResourceIds;
import com.alibaba.aliwork.ui.component.actionsheet.ActionSheetMenu;
import com.alibaba.aliwork.ui.component.actionsheet.MenuItem2;
import com.alibaba.aliwork.ui.dialog.LoadingDialog;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

final class FeedBackImgItemListener
        implements FeedBackActivity.OnImgItemActionListener {
    final FeedBackActivity activity;

    FeedBackImgItemListener(FeedBackActivity feedBackActivity) {
        this.activity = feedBackActivity;
    }

    @Override
    public final void onAddImgItemClick() {
        // Nine images at most: the sheet no longer opens once nine are held.
        if (activity.imageAdapter.getImageCount() >= 9) {
            LoadingDialog.show(activity, -1, activity.getString(ResourceIds.feedback_load_too_more_image, 9), false);
            return;
        }

        // The sheet is created on the first add and reused afterwards, so its items and listener
        // are set only once.
        if (activity.actionSheet == null) {
            activity.actionSheet = new ActionSheetMenu();
            activity.actionSheet.attach(activity);
            activity.actionSheet.listener = new PickImageMenuListener(activity);

            List<MenuItem2> items = new ArrayList<MenuItem2>(2);
            // Ids 4 and 5 come back to PickImageMenuListener.onClick, which then uses them as
            // request codes.
            items.add(new MenuItem2(4, activity.getString(ResourceIds.select_pic_local)));
            items.add(new MenuItem2(5, activity.getString(ResourceIds.select_pic_picture)));

            activity.actionSheet.setItems(activity,
                    items,
                    activity.getString(ResourceIds.common_cancel));
        }

        // Hides the keyboard of the focused view, if any, before the sheet opens.
        View focus = activity.getCurrentFocus();

        if (focus != null) {
            activity.hideKeyboard(focus);
        }

        activity.actionSheet.show();
    }

    @Override
    public final void onRemoveItem(int position) {
        // Removes by index, so position must match the order of imagePaths.
        activity.imagePaths.remove(position);
    }
}
