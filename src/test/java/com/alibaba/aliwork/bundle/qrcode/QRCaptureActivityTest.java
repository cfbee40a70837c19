/*
 * Tests the QR scan screen against the test backend by handing it a synthetic camera frame or a
 * gallery picture instead of real camera output. frame renders a QR code into a W by H NV21
 * buffer. scanScreen opens the screen, lets it open the registered back camera, gives that camera
 * the same preview size and format, and passes the frame to onPreviewFrame. Decoded text is
 * checked first in the server's scans table, then in the toast or the opened container.
 */
package com.alibaba.aliwork.bundle.qrcode;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.SurfaceView;

import com.alibaba.aliwork.ui.widget.StandardTitleBar;
import com.alibaba.obravex.bundle.qrcode.ResourceIds;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;

import java.io.OutputStream;

import backend.BackendTestBase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The scan screen: a QR code from a camera preview frame or a gallery picture goes to /core/mobile/scan; its result is shown or opened. */
public class QRCaptureActivityTest extends BackendTestBase {

    /**
     * Code and frame are both 240 by 240, so each QR pixel maps to one luma byte.
     */
    private static final int W = 240;
    private static final int H = 240;

    @Before
    public void setUpScan() throws Exception {
        // Registers a back-facing camera with id 0 for the screen to open; the user is signed in
        // before each test.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        signIn("13800000001", "password01");
    }

    /** An NV21 frame of the QR code of text: luminance plane from the code, neutral chroma. */
    private static byte[] frame(String text) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, W, H);
        // NV21 holds W*H luma bytes followed by W*H/2 interleaved chroma bytes: 57600 plus 28800
        // gives 86400 for 240 by 240.
        byte[] nv21 = new byte[W * H * 3 / 2];
        for (int y = 0; y < H; y++) {
            for (int x = 0; x < W; x++) {
                // Dark modules become luma 0 and light ones 255, the widest contrast the byte
                // allows.
                nv21[y * W + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        for (int i = W * H; i < nv21.length; i++) {
            // 128 is the zero point of the chroma plane, so the frame carries no colour.
            nv21[i] = (byte) 128;
        }
        return nv21;
    }

    /** Opens the scan screen, whose opened camera delivers the frame to it. */
    private QRCaptureActivity scanScreen(byte[] frame) {
        QRCaptureActivity activity = Robolectric.buildActivity(QRCaptureActivity.class).setup().get();
        SurfaceView surface = (SurfaceView) activity.findViewById(ResourceIds.surface_view);
        // Calling surfaceCreated opens the camera whose id getLastOpenedCameraId gives next.
        activity.surfaceCreated(surface.getHolder());
        Camera camera = Camera.open(ShadowCamera.getLastOpenedCameraId());
        Camera.Parameters parameters = camera.getParameters();
        // The preview size and NV21 format must match the buffer, since the frame is handed over
        // together with this camera.
        parameters.setPreviewSize(W, H);
        parameters.setPreviewFormat(ImageFormat.NV21);
        camera.setParameters(parameters);
        // The frame arrives as one preview callback, delivered by hand.
        activity.onPreviewFrame(frame, camera);
        return activity;
    }

    @Test
    public void aScannedTextGoesToTheServerAndIsShown() throws Exception {
        scanScreen(frame("meeting room 3F-12"));
        // The scan reaches the server asynchronously, and exactly one row is expected.
        await(() -> server.store.table("scans").size() == 1);
        assertEquals("meeting room 3F-12", server.store.table("scans").getJSONObject(0).getString("content"));
        await(() -> "meeting room 3F-12".equals(latestToast()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aGalleryPictureOfAnAddressOpensItInTheContainer() throws Exception {
        // The test runs in NATIVE graphics mode, so setPixel and the PNG compression below work on
        // real pixels.
        String url = server.baseUrl() + "/app/visitors";
        BitMatrix code = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, W, H);
        Bitmap picture = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < H; y++) {
            for (int x = 0; x < W; x++) {
                picture.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // the picture as the gallery holds it
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "qr.png");
        // The insert yields a content Uri. The PNG written to it is what the picker result later
        // points at.
        Uri picked = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        OutputStream out = app.getContentResolver().openOutputStream(picked);
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // the camera shows a frame with no code; the user picks the picture from the gallery
        QRCaptureActivity activity = scanScreen(new byte[W * H * 3 / 2]);
        ((StandardTitleBar) activity.findViewById(ResourceIds.titlebar)).getView(StandardTitleBar.VIEW_TYPE_NEXT).performClick();
        // Clicking the title bar's next view starts the picker; its intent is then answered with
        // the picked Uri as data.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        await(() -> server.store.table("scans").size() == 1);
        assertEquals(url, server.store.table("scans").getJSONObject(0).getString("content"));
        // A decoded address opens the H5 container rather than a toast.
        started("com.alipay.mobile.nebulacore.ui.H5Activity");
    }

    @Test
    public void theDefaultDecodeRegionIsCentredOnTheFrame() {
        android.graphics.Rect region = Robolectric.buildActivity(QRCaptureActivity.class).setup().get()
                .buildDefaultDecodeRegion(1080, 1920);
        // For a 1080 by 1920 frame, the square region's centre is (1080/2, 1920/2) = (540, 960),
        // whatever its side length.
        assertEquals(540, region.centerX());
        assertEquals(960, region.centerY());
        assertEquals(region.width(), region.height());
    }
}
