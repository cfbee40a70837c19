/*
 * Saves a bitmap as a JPEG file and reports success as a boolean instead of throwing.
 */
package com.alibaba.aliwork.utils;

import android.graphics.Bitmap;

import java.io.FileOutputStream;

/**
 * Bitmap helpers.
 */
public final class BitmapUtils {

    /** Writes the bitmap as JPEG (quality 80) to path; false when it can't be written. */
    public static boolean saveBitmap(String path, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        try {
            FileOutputStream out = new FileOutputStream(path);
            try {
                return bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            } finally {
                // The stream is closed even when compress throws; an error while opening, writing
                // or closing makes the method return false.
                out.close();
            }
        } catch (Exception e) {
            return false;
        }
    }
}
