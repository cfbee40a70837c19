/*
 * Handles the outcome of the feedback request that SubmitFeedbackTask sends, and reaches the
 * activity through that task. Both outcomes close the progress dialog opened in the task's
 * onPreExecute and show a result message; only success also finishes the activity.
 */
package com.alibaba.alwork.bundle.userconfig.ui;

import com.alibaba.aliwork.ui.dialog.LoadingDialog;
import com.alibaba.alwork.bundle.userconfig.R;
import com.alibaba.alwork.bundle.userconfig.service.Interfaces;

final class FeedbackCallback implements Interfaces.IFeedBackCallBack {
    final SubmitFeedbackTask task;

    FeedbackCallback(SubmitFeedbackTask task) {
        this.task = task;
    }

    @Override
    public final void onFailed(String errorCode, String errorMessage) {
        task.activity.dismissProgressDialog();
        LoadingDialog.show(task.activity, -1,
                task.activity.getString(R.string.config_feedback_failed), false);
    }

    @Override
    public final void onSuccess() {
        task.activity.dismissProgressDialog();
        LoadingDialog.show(task.activity, -1,
                task.activity.getString(R.string.config_feedback_success), false);
        task.activity.finish();
    }
}
