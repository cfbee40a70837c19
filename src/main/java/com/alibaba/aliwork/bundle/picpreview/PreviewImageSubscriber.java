/*
 * Receives the pipeline's decoded image on the subscription executor. On a final result it clones
 * the reference into activity.imageRef and posts ShowImageRunnable. On failure it posts
 * HideProgressRunnable.
 */
package com.alibaba.aliwork.bundle.picpreview;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.image.CloseableImage;
import com.pnf.dex2jar0;

final class PreviewImageSubscriber
        extends BaseDataSubscriber<CloseableReference<CloseableImage>> {

    final PreviewPicActivity activity;

    PreviewImageSubscriber(PreviewPicActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Only the finished result is used. Results that arrive while the source is still running
        // are ignored.
        if (dataSource.isFinished()) {
            this.convert(dataSource.getResult());
        }
    }

    @Override
    protected final void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        activity.runOnUiThread(new HideProgressRunnable(this));
    }

    private void convert(final CloseableReference<CloseableImage> result) {
        // A null result posts nothing, so the progress bar stays visible.
        if (result != null) {
            try {
                    // The clone is the activity's own reference, released in onDestroy. The
                    // finally block then closes the reference borrowed from the data source,
                    // whether or not posting succeeded.
                    activity.imageRef = result.clone();
                    activity.runOnUiThread(new ShowImageRunnable(activity));
            } finally {
                result.close();
            }
        }
    }
}
