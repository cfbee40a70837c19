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

        final com.facebook.imagepipeline.image.b image =
                (com.facebook.imagepipeline.image.b)activity.imageRef.a();
        activity.imageView.setBitmap(image.d());
        activity.imageView.invalidate();

        activity.progressBar.setVisibility(View.GONE);
    }
}
