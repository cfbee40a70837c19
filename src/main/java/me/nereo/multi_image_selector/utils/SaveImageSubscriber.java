/*
 * A Fresco subscriber for encoded-image fetches. Once the data source has finished, it streams the
 * pooled bytes through ImgFileUtils.saveToPictures and reports the outcome through
 * SaveFileCallBack; a failed fetch reports false.
 */
package me.nereo.multi_image_selector.utils;

import android.content.Context;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.memory.PooledByteBuffer;
import com.facebook.imagepipeline.memory.PooledByteBufferInputStream;

/**
 * Writes the encoded image a fetch delivers to the pictures folder and reports whether it worked.
 */
public final class SaveImageSubscriber extends BaseDataSubscriber<CloseableReference<PooledByteBuffer>> {
    private final Context context;
    private final ImgFileUtils.SaveFileCallBack callBack;

    public SaveImageSubscriber(Context context, ImgFileUtils.SaveFileCallBack callBack) {
        // Keeping the application context means the subscriber does not hold an activity alive
        // while the fetch runs.
        this.context = context.getApplicationContext();
        this.callBack = callBack;
    }

    @Override
    protected void onNewResultImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
        // Intermediate results are ignored, so the save happens only once, on the final result.
        if (!dataSource.isFinished()) {
            return;
        }
        CloseableReference<PooledByteBuffer> reference = dataSource.getResult();
        boolean saved = false;
        if (reference != null) {
            try {
                ImgFileUtils.saveToPictures(context, new PooledByteBufferInputStream(reference.get()));
                saved = true;
            } catch (Exception e) {
                saved = false;
            } finally {
                CloseableReference.closeSafely(reference);
            }
        }
        // A finished source whose result is null also reports false.
        callBack.onResult(saved);
    }

    @Override
    protected void onFailureImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
        callBack.onResult(false);
    }
}
