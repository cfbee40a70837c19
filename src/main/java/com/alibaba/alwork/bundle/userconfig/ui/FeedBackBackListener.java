/*
 * Title-bar handler for the feedback screen: back actions finish the activity, and the next action
 * checks the text and then starts a SubmitFeedbackTask.
 */
package com.alibaba.alwork.bundle.userconfig.ui;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.alwork.bundle.userconfig.ResourceIds;
import com.alibaba.aliwork.ui.dialog.LoadingDialog;
import com.alibaba.aliwork.ui.widget.StandardTitleBar;

final class FeedBackBackListener implements StandardTitleBar.OnActionListener {
    final FeedBackActivity activity;

    FeedBackBackListener(FeedBackActivity feedBackActivity) {
        this.activity = feedBackActivity;
    }

    @Override
    public final void onActionClicked(View view, int actionType) {
        // back actions of the title bar
        if (actionType == StandardTitleBar.VIEW_TYPE_BACKTEXT || actionType == StandardTitleBar.VIEW_TYPE_BACK) {
            activity.finish();
        } else if (actionType == StandardTitleBar.VIEW_TYPE_NEXT /* next action: send */) {
            String content = activity.feedbackContent.getText().toString();
            // Empty text stops here with a notice, so nothing is sent and the upload arrays stay
            // untouched.
            if (TextUtils.isEmpty(content)) {
                LoadingDialog.show(activity, -1, activity.getString(ResourceIds.feedback_content_is_null), false);
                return;
            }

            SubmitFeedbackTask task = new SubmitFeedbackTask(activity);
            task.content = content;

            // Sized to the current image count before execute; for example, three images give
            // three false flags and three null URLs, and zero images give empty arrays.
            activity.uploadSuccess = new boolean[activity.imagePaths.size()];
            activity.uploadUrls = new String[activity.imagePaths.size()];
            task.execute();
        }
    }
}
