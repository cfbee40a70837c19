/*
 * Stand-in for the picture saver of the maker's shared library (com.alibaba.aliwork.image, not in
 * the first commit and served nowhere): writes a bitmap to a file as JPEG.
 */
package com.alibaba.aliwork.image;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

public final class BitmapSaver {

    private BitmapSaver() {
    }

    /**
     * Returns false when there is no bitmap or the file cannot be written.
     */
    public static boolean save(String path, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }
}
