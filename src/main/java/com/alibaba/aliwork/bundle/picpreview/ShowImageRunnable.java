/*
 * Draws the bitmap held in activity.imageRef into the gesture image view on the UI thread, then
 * hides the progress bar. It expects imageRef to be already set and to hold a static bitmap.
 */
package com.alibaba.aliwork.bundle.picpreview;

import android.view.View;

import com.pnf.dex2jar0;

final class ShowImageRunnable implements Runnable {

    final PreviewPicActivity activity;

    ShowImageRunnable(PreviewPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);

        final com.facebook.imagepipeline.image.CloseableStaticBitmap image =
                (com.facebook.imagepipeline.image.CloseableStaticBitmap)activity.imageRef.get();
        activity.imageView.setBitmap(image.getUnderlyingBitmap());
        // Forces a redraw after the bitmap is swapped.
        activity.imageView.invalidate();

        activity.progressBar.setVisibility(View.GONE);
    }
}
