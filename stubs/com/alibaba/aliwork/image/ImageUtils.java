/*
 * Stand-in for the image helpers of the maker's shared library (com.alibaba.aliwork.image, not in
 * the first commit and served nowhere), written from the profile editor's calls: the file that
 * holds a cropped picture, and decoding a picture from a uri.
 */
package com.alibaba.aliwork.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.alibaba.aliwork.AppContextHolder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public final class ImageUtils {

    private ImageUtils() {
    }

    /**
     * The file of the cropped picture of one requester (the number tells requesters apart), in
     * the app's cache folder on external storage; the camera writes there too (CameraUtils).
     */
    public static Uri getCropImageUri(int requester) {
        File dir = AppContextHolder.getContext().getExternalCacheDir();
        return Uri.fromFile(new File(dir, "crop_" + requester + ".jpg"));
    }

    /**
     * The picture at the uri, or null when it cannot be read.
     */
    public static Bitmap decodeBitmap(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
