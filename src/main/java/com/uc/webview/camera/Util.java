/*
 * Static camera helpers. adjustOrientation turns display rotation, lens facing and sensor
 * orientation into a display orientation. chooseOptimalPreviewSize picks the supported preview
 * size whose area, once fitted into the requested box, is closest to the request. openCamera finds
 * a camera by facing and fills in its info. Reflected calls go through CameraReflection's fields,
 * with a fallback when a lookup is null, and two native methods classify media-stream URLs.
 */
package com.uc.webview.camera;

import android.hardware.Camera;
import android.util.Log;

import com.uc.webview.export.annotations.Jni;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.List;

public class Util {
    private static Camera.ShutterCallback shutterCallback;
    private static DecimalFormat decimalFormat = new DecimalFormat("0.000");

    public static int adjustOrientation(int orientation, int facing, int currentRotation) {
        // Callers pass display rotation as orientation and sensor orientation as currentRotation.
        // Back-facing (facing 0), display 0 and sensor 90 give 90; front-facing, display 0 and
        // sensor 270 give (360 - 270) % 360 = 90. Without setDisplayOrientation the display
        // rotation is returned unchanged.
        int rotation;
        if (CameraReflection.setDisplayOrientationMethod != null) {
            if (facing == 0) {
                rotation = (((currentRotation - orientation) + 360) % 360);
            }
            else {
                rotation = ((360 - ((orientation + currentRotation) % 360)) % 360);
            }
        }
        else {
            rotation = orientation;
        }
        return rotation;
    }

    /**
     * Area of the candidate scaled into the requested box at its own aspect ratio; a candidate
     * smaller in both dimensions keeps its own area. With box 640x480 (r 1.333), 960x480 (ratio 2)
     * is limited by width, so height is 640/2 = 320 and the area is 204800; 320x240 stays at
     * 76800.
     */
    private static long fitArea(Camera.Size size, int width, int height, float r) {
        if (size.width < width && size.height < height) {
            width = size.width;
            height = size.height;
        }
        else {
            float width3 = size.width * 1.0f / size.height;
            if (r > width3) {
                width = (int)(height * width3);
            }
            else {
                height = (int)(width / width3);
            }
        }
        // Multiplying as long keeps large sizes from overflowing int.
        return width * (long)height;
    }

    public static Camera.ShutterCallback getShutterCallback() {
        // A new ShutterSound on each call, so each picture gets its own ToneGenerator.
        shutterCallback = new ShutterSound();
        return shutterCallback;
    }

    public static Camera.Size chooseOptimalPreviewSize(Camera.Parameters parameters, int width, int height) {
        int i = 1;
        List<Camera.Size> local_supportPreviewSizes = parameters.getSupportedPreviewSizes();
        Camera.Size local_currentFormat = parameters.getPreviewSize();
        Object[] local_previewSizes = local_supportPreviewSizes.toArray();
        checkState(local_previewSizes != null);
        // Requires at least one supported size; the first one is the starting best.
        Camera.Size local_bestSize = (Camera.Size)local_previewSizes[0];
        // With a zero width or height the search is skipped and the first supported size stands,
        // subject to the current-size check below.
        if ((width != 0) && (height != 0)) {
            float local_targetRatio = width * 1.0f / height;
            long local_targetArea = width * (long)height;
            long local_bestArea = fitArea(local_bestSize, width, height, local_targetRatio);
            while (i < local_previewSizes.length) {
                Camera.Size local_size = (Camera.Size)local_previewSizes[i];
                long local_area = fitArea(local_size, width, height, local_targetRatio);
                // A candidate wins if its fitted area is strictly closer to the requested area, or
                // equals the best area with a width closer to the request; otherwise the earlier
                // entry stays. For 640x480 (area 307200), 960x480 fits to 204800 (off by 102400)
                // and beats 320x240 at 76800 (off by 230400).
                if ((Math.abs(local_area - local_targetArea) < Math.abs(local_bestArea - local_targetArea))
                        || ((local_area == local_bestArea) && (Math.abs(local_size.width - width) < Math.abs(local_bestSize.width - width)))) {
                    local_bestArea = local_area;
                    local_bestSize = local_size;
                }
                i++;
            }
        }
        // If the camera's current size has an aspect ratio within 0.01 of the pick and its
        // unfitted area is closer to the requested area, the current size is kept instead.
        if (Math.abs(local_currentFormat.width * 1.0f / local_currentFormat.height - local_bestSize.width * 1.0f / local_bestSize.height) < 0.01f) {
            long local_targetArea = width * (long)height;
            if (Math.abs(local_currentFormat.width * (long)local_currentFormat.height - local_targetArea) < Math
                    .abs(local_bestSize.width * (long)local_bestSize.height - local_targetArea)) {
                local_bestSize = local_currentFormat;
            }
        }
        return local_bestSize;
    }

    /**
     * Returns null when there is no camera or when opening throws. With several cameras, the index
     * is the first whose facing equals cameraId, or 0 if none does; with one camera it is 0. On
     * success, outCameraId[0] gets that index, and outCameraInfo, if given, gets its id, facing
     * and orientation.
     */
    static Camera openCamera(int cameraId, int[] outCameraId, CameraInfo outCameraInfo) {
        Camera local_camera = null;
        try {
            int local_count = getCameraCount();
            if (local_count == 0) {
                // no camera
            }
            else {
                int local_index = 0;
                if (local_count > 1) {
                    int[] local_facing = new int[2];
                    while (local_index != local_count) {
                        // Model-based defaults are written before each lookup, so a failed
                        // reflection still leaves a facing to compare.
                        CameraInfo.applyModelQuirks(local_facing);
                        try {
                            if ((CameraReflection.cameraInfoClass != null) && (CameraReflection.getCameraInfoMethod != null)) {
                                Object local_cameraInfo = CameraReflection.cameraInfoClass.newInstance();
                                CameraReflection.getCameraInfoMethod.invoke(null, local_index, local_cameraInfo);
                                local_facing[0] = local_cameraInfo.getClass().getField("facing").getInt(local_cameraInfo);
                                local_facing[1] = local_facing[0];
                            }
                        }
                        catch (Exception e) {
                            Log.e("H5Media.Camera.Util", "fail to getCameraFacing", e);
                        }
                        if (local_facing[0] == cameraId) {
                            break;
                        }
                        local_index++;
                    }
                    // no camera with the requested facing: fall back to the first one
                    if (local_index == local_count) {
                        local_index = 0;
                    }
                }
                // Without the reflected open(int), Camera.open() is used, and the info below is
                // read for index 0.
                if (CameraReflection.openMethod != null) {
                    local_camera = (Camera)CameraReflection.openMethod.invoke(null, local_index);
                } else {
                    local_camera = Camera.open();
                }
                if (local_camera != null) {
                    outCameraId[0] = local_index;
                    if (outCameraInfo != null) {
                        if (CameraReflection.openMethod == null) {
                            local_index = 0;
                        }
                        try {
                            outCameraInfo.id = local_index;
                            // Set to -1 first so that an absent or failed lookup is caught by the
                            // facing check below, which then falls back to model defaults and
                            // orientation 0.
                            outCameraInfo.orientation = -1;
                            outCameraInfo.facing[0] = -1;
                            if ((CameraReflection.cameraInfoClass != null) && (CameraReflection.getCameraInfoMethod != null)) {
                                Object local_cameraInfo = CameraReflection.cameraInfoClass.newInstance();
                                CameraReflection.getCameraInfoMethod.invoke(null, local_index, local_cameraInfo);
                                Field local_facingField;
                                local_facingField = local_cameraInfo.getClass().getField("facing");
                                Field local_orientField;
                                local_orientField = local_cameraInfo.getClass().getField("orientation");
                                outCameraInfo.facing[0] = (byte)local_facingField.getInt(local_cameraInfo);
                                outCameraInfo.facing[1] = outCameraInfo.facing[0];
                                outCameraInfo.orientation = local_orientField.getInt(local_cameraInfo);
                            }
                            if (outCameraInfo.facing[0] == -1) {
                                CameraInfo.applyModelQuirks(outCameraInfo.facing);
                                outCameraInfo.orientation = 0;
                            }
                        }
                        catch (Exception e) {
                            Log.e("H5Media.Camera.Info", "fail to getCameraInfo", e);
                        }
                    }
                }
            }
        }
        catch (Exception e) {
            Log.e("H5Media.Camera.Util", "fail to open camera", e);
            return null;
        }
        return local_camera;
    }

    public static void setDisplayOrientation(Camera camera, int degree) {
        try {
            if (CameraReflection.setDisplayOrientationMethod != null) {
                CameraReflection.setDisplayOrientationMethod.invoke(camera, degree);
            }
        }
        catch (Exception e) {
            Log.e("H5Media.Camera.Util", "setDisplayOrientation failure", e);
        }
    }

    /**
     * Unlike an assert statement, this check runs whether or not assertions are enabled.
     */
    public static void checkState(boolean value) {
        if (!value) {
            throw new AssertionError();
        }
    }

    public static boolean isLocalMediaStream(String url) {
        // The fixed suffix is tested first, so the native call runs only when it does not match;
        // in that case bit 0 of the native result decides.
        return url.endsWith("[object%20LocalMediaStream]") || 1 == (nativeUrlMediaStream(url) & 1);
    }

    private static int getCameraCount() {
        // Defaults to 1 when getNumberOfCameras is unavailable or throws, so openCamera still
        // tries to open a camera.
        int c = 1;
        try {
            if (CameraReflection.getNumberOfCamerasMethod != null) {
                c = (Integer)CameraReflection.getNumberOfCamerasMethod.invoke(null);
            }
        }
        catch (Exception e) {
            Log.e("H5Media.Camera.Util", "fail to getNumberOfCameras", e);
        }
        return c;
    }

    @Jni public static int cameraCount() {
        return getCameraCount();
    }

    public static int getCameraFacing(String url) {
        return nativeGetCameraFacing(url);
    }

    private static native int nativeUrlMediaStream(String url);

    private static native int nativeGetCameraFacing(String url);
}
