/*
 * Closes the preview screen on a tap. The activity attaches it to both the image and the image's
 * parent view.
 */
package com.alibaba.aliwork.bundle.picpreview;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {

    final PreviewPicActivity activity;

    FinishClickListener(PreviewPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
