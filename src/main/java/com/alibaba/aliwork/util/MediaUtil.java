/*
 * Checks for a camera and picks the file a photo capture should go to; the chosen file is kept in
 * a static field until release, which removes it if nothing was written to it.
 */
package com.alibaba.aliwork.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.alibaba.aliwork.AppContextHolder;

import java.io.File;

/**
 * Camera helpers: whether a camera exists, and the file a capture is written to.
 */
public final class MediaUtil {

    /** The file of the last getOutputMediaFileUri call, until release. */
    private static File outputFile;

    public static boolean isCameraAvailable(Context context) {
        // FEATURE_CAMERA_ANY counts front, back or external cameras.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    /**
     * A new, empty file in the app's external pictures folder (the cache folder when there is
     * none), named by type and time, e.g. IMG_14_1700000000000.jpg.
     */
    public static Uri getOutputMediaFileUri(int type) {
        Context context = AppContextHolder.getContext();
        // Falls back to the internal cache when external storage isn't available, so a directory
        // is always chosen.
        File dir = context.getExternalFilesDir("Pictures");
        if (dir == null) {
            dir = context.getCacheDir();
        }
        dir.mkdirs();
        // Only the name is fixed here, not the file itself: type 3 at time 1700000000123 gives
        // IMG_3_1700000000123.jpg.
        outputFile = new File(dir, "IMG_" + type + "_" + System.currentTimeMillis() + ".jpg");
        return Uri.fromFile(outputFile);
    }

    /** Forgets the last capture file; a capture that was never written is deleted. */
    public static void release() {
        // A missing file also reports length 0, so delete is simply tried; a second
        // getOutputMediaFileUri before release replaces the remembered file.
        if (outputFile != null && outputFile.length() == 0) {
            outputFile.delete();
        }
        outputFile = null;
    }
}
