/*
 * Decodes an image from a Uri in two passes: first only its size, then its pixels at the sample
 * size that the size calls for.
 */
package com.alibaba.aliwork.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

/**
 * Image decoding helpers.
 */
public final class ImageUtils {

    /** Longest side a decoded image keeps; larger ones are sampled down by powers of two. */
    private static final int MAX_SIDE = 1280;

    /**
     * Decodes the image at uri (file or content), sampled down so neither side exceeds 1280 px;
     * null when it can't be read.
     */
    public static Bitmap decodeBitmap(Context context, Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            InputStream in = context.getContentResolver().openInputStream(uri);
            // inJustDecodeBounds fills outWidth and outHeight without allocating pixels; that pass
            // uses up the stream, so it is opened again for the real decode.
            BitmapFactory.decodeStream(in, null, bounds);
            in.close();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // The sample size doubles while the longest side is too big: a 4000x3000 image goes
            // 4000, 2000, 1000, so inSampleSize ends at 4 and the result is about 1000x750.
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            in = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }
}
