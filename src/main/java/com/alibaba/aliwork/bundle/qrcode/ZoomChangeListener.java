/*
 * Maps the viewfinder seek bar position to a whole camera zoom step of at least 1.
 */
package com.alibaba.aliwork.bundle.qrcode;

import com.taobao.ma.ui.IViewfinder;

final class ZoomChangeListener implements IViewfinder.OnSeekBarPositionChangeListener {
    final QRCaptureActivity activity;

    ZoomChangeListener(QRCaptureActivity captureActivity) {
        this.activity = captureActivity;
    }

    @Override
    public final void onPosiontionChanged(int progress) {
        // For example, progress 37 and maxZoom 30 give 11.1, which rounds to 11; progress 2 gives
        // 0.6, which is raised to 1, as is any value while maxZoom is still 0.
        float currentZoom = progress * 1f / 100 * activity.maxZoom;
        if (currentZoom < 1.0f) {
            currentZoom = 1.0f;
        } else {
            int value = (int) (currentZoom + 0.5f);// 四舍五入
            currentZoom = value * 1f;
        }
        try {
            // A zoom failure is printed and otherwise ignored.
            activity.cameraManager.setZoomParameter((int) currentZoom);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
