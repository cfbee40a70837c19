/*
 * Stand-in for the camera helpers of the maker's shared library (com.alibaba.aliwork.media, not in
 * the first commit and served nowhere), written from the profile editor's calls: whether a camera
 * app can take a picture, and the file it writes the picture to.
 */
package com.alibaba.aliwork.media;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;

import com.alibaba.aliwork.image.ImageUtils;

public final class CameraUtils {

    private CameraUtils() {
    }

    /**
     * True when the device has a camera and an app answers the capture intent.
     */
    public static boolean canCapture(Context context) {
        PackageManager pm = context.getPackageManager();
        return pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
                && new Intent(MediaStore.ACTION_IMAGE_CAPTURE).resolveActivity(pm) != null;
    }

    /**
     * The file that the camera app writes the picture of one requester to: the requester's
     * picture file of ImageUtils, which the requester then reads.
     */
    public static Uri getOutputUri(int requester) {
        return ImageUtils.getCropImageUri(requester);
    }
}
