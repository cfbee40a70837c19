/*
 * Click handler for the quit confirmation: it writes the result intent, then leaves through the
 * base back handling, which skips the recording prompt.
 */
package com.alibaba.aliwork.tools.recorder;

import android.view.View;

/**
 * 退出按钮点击事件
 */
final class ExitClickListener implements View.OnClickListener {

    final RecorderActivity activity;

    ExitClickListener(RecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.setResultIntent();
        activity.superOnBackPressed();
    }

}
