/*
 * Watches recorder info events and reacts only to the maximum-duration event, which MediaUtils
 * arms through setMaxDuration. It logs, shows the time-limit notice and stops recording through
 * the same stopRecording path as the record button. Other event codes are ignored.
 */
package com.alibaba.aliwork.tools.recorder;

import android.media.MediaRecorder;

import com.alibaba.aliwork.log.Logger;
import com.alibaba.aliwork.tools.ResourceIds;
import com.alibaba.aliwork.ui.dialog.LoadingDialog;

/**
 * 录音监听器，监听录音过程中录音状态
 */
final class RecorderInfoListener implements MediaRecorder.OnInfoListener {

    final RecorderActivity activity;

    RecorderInfoListener(RecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInfo(MediaRecorder mr, int what, int extra) {
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
            Logger.info("cdinfo", "max duration come");
            LoadingDialog.show(activity, activity.getString(ResourceIds.recorder_reach_maxduration));
            activity.stopRecording();
        }
    }

}
