/*
 * Shows a full-screen preview of the image whose URI arrives in the PREVIEW_IMG intent extra.
 * onCreate first asks the pipeline's bitmap memory cache for an immediate hit and draws it
 * directly. On a miss it starts a decode fetch, and PreviewImageSubscriber later fills imageRef
 * and posts ShowImageRunnable, or posts HideProgressRunnable on failure. imageRef is the
 * activity's own reference to the displayed image and is released in onDestroy. A tap on the image
 * or its container finishes the activity.
 */
package com.alibaba.aliwork.bundle.picpreview;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.alibaba.aliwork.AppContextHolder;
import com.alibaba.aliwork.bundle.BaseActivity;
import com.alibaba.aliwork.bundle.personprofile.LayoutIds;
import com.alibaba.aliwork.bundle.personprofile.ViewIds;
import com.alibaba.aliwork.ui.widget.GestureImageView;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.pnf.dex2jar0;

public class PreviewPicActivity extends BaseActivity {

    GestureImageView imageView;
    ProgressBar progressBar;
    /**
     * Keeps the displayed bitmap alive. It is set either by the cache hit in onCreate or by
     * PreviewImageSubscriber.
     */
    CloseableReference<CloseableImage> imageRef;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_preview_pic);
        imageView = (GestureImageView) findViewById(ViewIds.image);
        // The parent gets the same listener on the next line, so taps around the image also close
        // the screen.
        imageView.setOnClickListener(clickListener);
        ((View)imageView.getParent()).setOnClickListener(clickListener);
        progressBar = (ProgressBar) findViewById(ViewIds.progress);

        // The launching intent must carry PREVIEW_IMG as a URI string, since Uri.parse does not
        // accept null.
        final ImageRequestBuilder requestBuilder =
                ImageRequestBuilder.newBuilderWithSource(Uri.parse(getIntent().getStringExtra("PREVIEW_IMG")));
        // Rotates the image according to its stored orientation.
        requestBuilder.setAutoRotateEnabled(true);
        requestBuilder.setLocalThumbnailPreviewsEnabled(true);
        // FULL_FETCH lets the decode request below go past the caches to disk or network when
        // needed.
        requestBuilder.setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH);
        final ImageRequest imageRequest = requestBuilder.build();
        final ImagePipeline imagePipeline = ImagePipelineFactory.getInstance().getImagePipeline();

        // This source only checks the decoded bitmap memory cache, so it has a result immediately
        // or not at all.
        final DataSource<CloseableReference<CloseableImage>> dataSourceClosable =
                imagePipeline.fetchImageFromBitmapCache(imageRequest, getApplicationContext());
        CloseableReference<CloseableImage> bitmapRef = null;
        try {
                //先尝试直接取结果
                bitmapRef = dataSourceClosable.getResult();

                if (bitmapRef != null) {
                    //显示
                    this.imageRef = bitmapRef.clone();
                    // Only static bitmaps are handled, as this cast requires.
                    final com.facebook.imagepipeline.image.CloseableStaticBitmap image =
                            (com.facebook.imagepipeline.image.CloseableStaticBitmap)imageRef.get();
                    imageView.setBitmap(image.getUnderlyingBitmap());
                    imageView.invalidate();

                    progressBar.setVisibility(View.GONE);
                } else {
                    // Cache miss: fetch through memory, disk and network. The subscriber runs on
                    // the app executor and posts view work back to the UI thread.
                    DataSource<CloseableReference<CloseableImage>> cachedAndDiskDataSource
                            = imagePipeline.fetchDecodedImage(imageRequest, getApplicationContext());
                    cachedAndDiskDataSource.subscribe(
                            new PreviewImageSubscriber(this),
                            AppContextHolder.getExecutor());
                }

        } finally {
            // Releases the cache-lookup source and the local reference. closeSafely accepts the
            // null bitmapRef left by a miss.
            dataSourceClosable.close();
            CloseableReference.closeSafely(bitmapRef);
        }
    }

    /**
     * The override has an empty body, so none of the base class's status bar setup runs for this
     * screen.
     */
    @Override
    protected final void initStatusBar() {

    }

    /**
     * Instance field initializers run during construction, before onCreate, so the listener exists
     * when onCreate attaches it.
     */
    public View.OnClickListener clickListener = new FinishClickListener(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // imageRef stays null when neither the cache hit nor the subscriber set it.
        if (imageRef != null) {
            imageRef.close();
        }
    }
}
