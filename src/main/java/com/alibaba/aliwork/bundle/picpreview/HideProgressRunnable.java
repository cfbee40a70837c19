/*
 * Hides the preview's progress bar after a failed image load. It is posted with runOnUiThread
 * because views may only be changed on the UI thread.
 */
package com.alibaba.aliwork.bundle.picpreview;

import android.view.View;

import com.pnf.dex2jar0;

final class HideProgressRunnable implements Runnable {

    final PreviewImageSubscriber subscriber;

    HideProgressRunnable(PreviewImageSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public final void run() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        subscriber.activity.progressBar.setVisibility(View.GONE);
    }
}
