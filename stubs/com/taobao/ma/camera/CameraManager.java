/*
 * Stub: stand-in for the Taobao scan SDK's CameraManager (com.taobao.ma, not served): opens the
 * back camera (android.hardware.Camera; Robolectric's shadow camera under test), shows the
 * preview on the surface, hands one preview frame at a time to the callback, focuses after the
 * first-focus delay and sets the zoom.
 */
package com.taobao.ma.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class CameraManager {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Camera camera;
    private boolean previewing;
    private long firstFocusDelay;

    public CameraManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setFirstFocusDelay(long delayMillis) {
        this.firstFocusDelay = delayMillis;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
        }
        camera.setPreviewDisplay(holder);
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    focus();
                }
            }, firstFocusDelay);
        }
    }

    private synchronized void focus() {
        if (camera != null && previewing) {
            try {
                camera.autoFocus(null);
            } catch (RuntimeException ignored) {
                // a camera without auto focus keeps its fixed focus
            }
        }
    }

    /** Each preview frame goes to callback; null stops the frames. */
    public synchronized void requestPreviewFrame(Camera.PreviewCallback callback) {
        if (camera != null && previewing) {
            camera.setPreviewCallback(callback);
        }
    }

    public synchronized void setZoomParameter(int zoom) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.isZoomSupported()) {
                parameters.setZoom(Math.max(0, Math.min(zoom, parameters.getMaxZoom())));
                camera.setParameters(parameters);
            }
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
            previewing = false;
        }
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }
}
