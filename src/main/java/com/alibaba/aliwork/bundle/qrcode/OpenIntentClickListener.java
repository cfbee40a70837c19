/*
 * Click handler for the open-in-browser confirmation: it starts the stored intent, then finishes
 * the scanner activity.
 */
package com.alibaba.aliwork.bundle.qrcode;

import android.content.Intent;
import android.view.View;

final class OpenIntentClickListener implements View.OnClickListener {
    final QRCaptureActivity activity;
    final Intent intent;

    OpenIntentClickListener(QRCaptureActivity captureActivity, Intent intent) {
        this.activity = captureActivity;
        this.intent = intent;
    }

    @Override
    public final void onClick(View view) {
        // Finishing right after the start removes the scanner from the back stack once the target
        // opens.
        activity.startActivity(intent);
        activity.finish();
    }
}
