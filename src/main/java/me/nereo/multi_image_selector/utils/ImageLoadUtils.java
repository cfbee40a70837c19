/*
 * Turns a path or address into a Fresco ImageRequest and, given a request, looks only in Fresco's
 * bitmap memory cache for an already decoded image, without ever starting a load. createRequest's
 * result can go straight to loadBitmap, which returns null both for a null request and for a cache
 * miss.
 */
package me.nereo.multi_image_selector.utils;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;

/**
 * Image requests for paths and addresses, and the bitmap of a request when Fresco's memory cache
 * already holds it.
 */
public final class ImageLoadUtils {

    /** A request for path (a plain path counts as a file); null for an empty path. */
    public static ImageRequest createRequest(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        Uri uri = Uri.parse(path);
        if (uri.getScheme() == null) {
            uri = Uri.parse("file://" + path);
        }
        return ImageRequest.fromUri(uri);
    }

    /** A copy of the cached bitmap of request; null when it is not in the memory cache. */
    public static Bitmap loadBitmap(ImageRequest request) {
        if (request == null) {
            return null;
        }
        DataSource<CloseableReference<CloseableImage>> source = ImagePipelineFactory.getInstance()
                .getImagePipeline().fetchImageFromBitmapCache(request, null);
        try {
            CloseableReference<CloseableImage> reference = source.getResult();
            if (reference == null) {
                return null;
            }
            try {
                CloseableImage image = reference.get();
                if (image instanceof CloseableBitmap) {
                    Bitmap bitmap = ((CloseableBitmap) image).getUnderlyingBitmap();
                    // The copy gives the caller pixels of its own, because the cache's reference
                    // is closed in the finally below; a bitmap that reports no config is copied as
                    // ARGB_8888.
                    return bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, false);
                }
                // Decoded images that are not plain bitmaps give null, the same as a cache miss.
                return null;
            } finally {
                CloseableReference.closeSafely(reference);
            }
        } finally {
            // The data source is closed on every path, including the early null returns.
            source.close();
        }
    }
}
