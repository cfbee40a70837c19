/*
 * Opens the picture preview on an avatar address whose bitmap was first put in Fresco's memory
 * cache, so the activity finds it there and does not decode it. The test then checks the loaded
 * state and sends a tap to the image. It lets the main looper's clock run so the tap is confirmed
 * and the activity finishes.
 */
package com.alibaba.aliwork.bundle.picpreview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.aliwork.bundle.personprofile.ViewIds;
import com.facebook.cache.common.CacheKey;
import com.facebook.common.references.CloseableReference;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.bitmaps.SimpleBitmapReleaser;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.ImmutableQualityInfo;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import backend.BackendTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PreviewPicActivityTest extends BackendTestBase {

    /**
     * The avatar preview shows the picture full size and closes on a tap. Fresco decodes in native
     * code that the host lacks, so the picture is put in its bitmap cache, as after it was shown once.
     */
    @Test
    public void showsThePictureAndATapCloses() throws Exception {
        Uri uri = Uri.parse(server.baseUrl() + "/avatar/1001.png");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        ImagePipeline pipeline = Fresco.getImagePipeline();
        // The key has to equal the one the activity's own request yields, so it is built from the
        // same address with auto-rotation on. Any difference in the request would give another
        // key, and the cache would be missed.
        CacheKey key = pipeline.getCacheKeyFactory().getBitmapCacheKey(
                ImageRequestBuilder.newBuilderWithSource(uri).setAutoRotateEnabled(true).build(), null);
        CloseableReference<CloseableImage> cached = CloseableReference.<CloseableImage>of(new CloseableStaticBitmap(
                bitmap, SimpleBitmapReleaser.getInstance(), ImmutableQualityInfo.FULL_QUALITY, 0));
        // The cache hands back its own reference to the stored image, or null if it declined;
        // closeSafely releases that returned handle and accepts null.
        CloseableReference.closeSafely(pipeline.getBitmapMemoryCache().cache(key, cached));

        Intent intent = new Intent(app, PreviewPicActivity.class).putExtra("PREVIEW_IMG", uri.toString());
        PreviewPicActivity activity = Robolectric.buildActivity(PreviewPicActivity.class, intent).setup().get();
        // A hidden progress bar shows that loading already ended during setup, which the cache hit
        // allows.
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        // The same Bitmap object, not just an equal one, proves the image came from the cache.
        assertEquals(bitmap, ((CloseableStaticBitmap) activity.imageRef.get()).getUnderlyingBitmap());

        // a tap: down and up on the image, then the single-tap confirmation after the double-tap wait
        View image = activity.findViewById(ViewIds.image);
        long now = SystemClock.uptimeMillis();
        // Both events share the same down time, and the up event comes 50 ms after it.
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // 500 ms is longer than the double-tap timeout, after which the pending single-tap
        // confirmation runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(activity.isFinishing());
    }
}
