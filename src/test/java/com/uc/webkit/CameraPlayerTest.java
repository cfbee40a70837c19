/*
 * Checks that CameraPlayer keeps retrying to open the camera on the main looper when no camera is
 * available at start. Robolectric's ShadowCamera adds a camera between tries.
 */
package com.uc.webkit;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.hardware.Camera;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

import java.time.Duration;

/** The page's camera stream, opened on the main looper. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraPlayerTest {

    @After
    public void clearCameras() {
        // Camera info added to ShadowCamera is static, so it is cleared after each test to keep
        // later tests from seeing it.
        ShadowCamera.clearCameraInfo();
    }

    @Test
    public void aCameraBusyAtFirstOpensOnALaterTry() {
        CameraPlayer player = new CameraPlayer();
        player.setDataSource(RuntimeEnvironment.getApplication(), null, null);
        player.setPreparedListener(mp -> { });
        player.start();
        // No camera info is registered yet, so the first attempt run by idling cannot open a
        // camera and the player is not playing.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.isPlaying());

        // The camera becomes free; the next try, after a short wait, opens it.
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Registering a front-facing camera with id 0 makes the next attempt able to open it.
        ShadowCamera.addCameraInfo(0, info);
        // One second of looper time covers the wait before the next try.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(player.isPlaying());
        // Release closes the opened camera.
        player.release();
    }
}
