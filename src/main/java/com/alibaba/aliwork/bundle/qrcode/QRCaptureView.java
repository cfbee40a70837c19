/*
 * Screen operations the presenter's tasks call: progress, messages, handling a resolved result and
 * the decode region for a frame size.
 */
package com.alibaba.aliwork.bundle.qrcode;

import android.content.Intent;
import android.graphics.Rect;

public interface QRCaptureView {
    void dismissProcessing();

    void showToast(final String msg);

    void handleResult(Intent intent, String content);

    void showProcessing();

    Rect buildDefaultDecodeRegion(final int width, final int height);
}
