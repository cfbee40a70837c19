package com.alibaba.aliwork.bundle.qrcode;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.SurfaceView;

import com.alibaba.obravex.bundle.qrcode.ResourceIds;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowCamera;

import backend.BackendTestBase;

import static org.junit.Assert.assertEquals;

/** The scan screen: a camera preview frame holding a QR code goes to /core/mobile/scan; a text result is shown. */
public class QRCaptureActivityTest extends BackendTestBase {

    private static final int W = 240;
    private static final int H = 240;

    @Before
    public void setUpScan() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        signIn("13800000001", "password01");
    }

    /** An NV21 frame of the QR code of text: luminance plane from the code, neutral chroma. */
    private static byte[] frame(String text) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, W, H);
        byte[] nv21 = new byte[W * H * 3 / 2];
        for (int y = 0; y < H; y++) {
            for (int x = 0; x < W; x++) {
                nv21[y * W + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        for (int i = W * H; i < nv21.length; i++) {
            nv21[i] = (byte) 128;
        }
        return nv21;
    }

    @Test
    public void aScannedTextGoesToTheServerAndIsShown() throws Exception {
        QRCaptureActivity activity = Robolectric.buildActivity(QRCaptureActivity.class).setup().get();
        SurfaceView surface = (SurfaceView) activity.findViewById(ResourceIds.surface_view);
        activity.surfaceCreated(surface.getHolder());
        // the camera delivers a preview frame to the screen, as the opened camera would
        Camera camera = Camera.open(ShadowCamera.getLastOpenedCameraId());
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(W, H);
        parameters.setPreviewFormat(ImageFormat.NV21);
        camera.setParameters(parameters);
        activity.onPreviewFrame(frame("meeting room 3F-12"), camera);
        await(() -> server.store.table("scans").size() == 1);
        assertEquals("meeting room 3F-12", server.store.table("scans").getJSONObject(0).getString("content"));
        await(() -> "meeting room 3F-12".equals(latestToast()));
    }
}
