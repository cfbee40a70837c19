package com.uc.webview.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.hardware.Camera;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

import java.util.HashSet;
import java.util.Set;

/** The camera behind a page's getUserMedia stream, driven on its own handler thread. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraDeviceTest {

    @After
    public void clearCameras() {
        ShadowCamera.clearCameraInfo();
    }

    private static void addCamera(int id, int facing, int orientation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = orientation;
        ShadowCamera.addCameraInfo(id, info);
    }

    @Test
    public void opensTheCameraFacingTheWayThePageAsked() throws Exception {
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90);
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, 270);

        Set<Thread> before = cameraThreads();
        CameraInfo info = new CameraInfo();
        CameraDevice device = CameraDevice.open(Camera.CameraInfo.CAMERA_FACING_FRONT, info);

        assertNotNull(device);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertEquals(1, info.id);
        assertEquals(Camera.CameraInfo.CAMERA_FACING_FRONT, info.facing[0]);
        assertEquals(270, info.orientation);

        Camera.Parameters parameters = device.getParameters();
        parameters.setPreviewSize(320, 240);
        device.setParameters(parameters);
        assertEquals(320, device.getParameters().getPreviewSize().width);
        // No frame can be taken before the preview runs.
        assertNull(device.takePicture(null));
        device.release();
        // The device's own thread ends with it.
        for (Thread thread : cameraThreads()) {
            if (!before.contains(thread)) {
                thread.join(2000);
                assertFalse(thread.isAlive());
            }
        }
    }

    private static Set<Thread> cameraThreads() {
        Set<Thread> threads = new HashSet<Thread>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("Camera Handler Thread".equals(thread.getName())) {
                threads.add(thread);
            }
        }
        return threads;
    }

    @Test
    public void previewSizeAndOrientationFollowTheView() {
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90);
        Camera camera = Camera.open(0);
        Camera.Parameters parameters = camera.getParameters();
        shadowOf(parameters).addSupportedPreviewSize(320, 240);
        shadowOf(parameters).addSupportedPreviewSize(1280, 720);
        shadowOf(parameters).addSupportedPreviewSize(640, 480);
        parameters.setPreviewSize(1280, 720);

        Camera.Size best = Util.chooseOptimalPreviewSize(parameters, 600, 450);
        assertEquals(640, best.width);
        assertEquals(480, best.height);

        // Display rotation first, sensor orientation last: back camera mounted at 90 degrees.
        assertEquals(90, Util.adjustOrientation(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90));
        assertEquals(0, Util.adjustOrientation(90, Camera.CameraInfo.CAMERA_FACING_BACK, 90));
        // Front camera at 270 degrees is mirrored.
        assertEquals(90, Util.adjustOrientation(0, Camera.CameraInfo.CAMERA_FACING_FRONT, 270));
        camera.release();
    }
}
