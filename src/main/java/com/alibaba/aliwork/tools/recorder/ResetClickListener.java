/*
 * Reset-confirmation click handler that returns the recorder page to STATE_NORMAL. The old file
 * stays until the next startRecording deletes it.
 */
package com.alibaba.aliwork.tools.recorder;

import android.view.View;

/**
 * 录音重置
 */
final class ResetClickListener implements View.OnClickListener {

    final RecorderActivity activity;

    ResetClickListener(RecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.setState(RecorderActivity.STATE_NORMAL);
    }

}
