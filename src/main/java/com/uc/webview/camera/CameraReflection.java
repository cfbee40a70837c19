/*
 * Looks up Camera and Camera.Parameters methods once, in the static initializer, and keeps them in
 * static fields that Util checks for null before invoking. All lookups share one try block, so the
 * first one that throws leaves its field and every later field null. Util then takes its fallback,
 * such as Camera.open() when openMethod is null.
 */
package com.uc.webview.camera;

import android.hardware.Camera;

import java.lang.reflect.Method;

public final class CameraReflection {
    static Class<?> cameraClass;
    static Class<?> parametersClass;
    static Method previewEnabledMethod;
    static Method setDisplayOrientationMethod;
    static Method getNumberOfCamerasMethod;
    static Method openMethod;
    static Class<?> cameraInfoClass;
    static Method getCameraInfoMethod;
    static Method setPreviewFpsRangeMethod;
    static Method getPreviewFpsRangeMethod;
    static Method getSupportedPreviewFpsRangeMethod;

    static {
        cameraClass = Camera.class;
        parametersClass = Camera.Parameters.class;

        try {
            previewEnabledMethod = cameraClass.getMethod("previewEnabled");
            setDisplayOrientationMethod = cameraClass.getMethod("setDisplayOrientation", int.class);
            getNumberOfCamerasMethod = cameraClass.getMethod("getNumberOfCameras");
            openMethod = cameraClass.getMethod("open", int.class);
            // The nested class is loaded by its binary name, with '$' before CameraInfo.
            cameraInfoClass = Class.forName("android.hardware.Camera$CameraInfo");
            CameraReflection.getCameraInfoMethod = cameraClass.getMethod("getCameraInfo", int.class, cameraInfoClass);
            setPreviewFpsRangeMethod = parametersClass.getMethod("setPreviewFpsRange", int.class, int.class);
            getPreviewFpsRangeMethod = parametersClass.getMethod("getPreviewFpsRange", int[].class);
            getSupportedPreviewFpsRangeMethod = parametersClass.getMethod("getSupportedPreviewFpsRange");
        }
        catch (Exception e) {
        }
    }
}
