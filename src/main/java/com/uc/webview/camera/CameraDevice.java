package com.uc.webview.camera;

import android.hardware.Camera;
import android.os.HandlerThread;
import android.view.SurfaceHolder;

import com.pnf.dex2jar0;

/**
 * Wraps a Camera whose calls all run on one dedicated looper thread. Most methods close the shared
 * lock, post a message, then block until the handler reopens the lock.
 */
public final class CameraDevice {
    private CameraDevice$Handler handler;
    private CameraDevice$State state = new CameraDevice$State();

    private CameraDevice() {
        // The thread must be started before getLooper() so the handler has a looper to bind to.
        HandlerThread handlerThread = new HandlerThread("Camera Handler Thread");
        handlerThread.start();
        this.handler = new CameraDevice$Handler(this.state, handlerThread.getLooper(), (byte) 0);
    }

    /**
     * Blocks until the handler thread has tried to open camera i. Returns null when opening
     * failed, so callers must check the result.
     */
    public static CameraDevice open(int i, CameraInfo cameraInfo) {
        CameraDevice cameraDevice = new CameraDevice();
        // Closing before posting makes block() wait for this message's open() rather than an
        // earlier one.
        cameraDevice.state.lock.close();
        cameraDevice.handler.obtainMessage(50, i, 0, cameraInfo).sendToTarget();
        cameraDevice.state.lock.block();
        if (cameraDevice.handler.camera != null) {
            return cameraDevice;
        }
        return null;
    }

    public final void release() {
        dex2jar0.setMode(dex2jar0.isEnabled() ? 1 : 0);
        this.state.lock.close();
        this.handler.sendEmptyMessage(1);
        this.state.lock.block();
    }

    public final void setDisplayOrientation(int i) {
        dex2jar0.setMode(dex2jar0.isEnabled() ? 1 : 0);
        this.state.lock.close();
        this.handler.obtainMessage(13, i, 0).sendToTarget();
        this.state.lock.block();
    }

    public final void setErrorCallback(Camera.ErrorCallback errorCallback) {
        dex2jar0.setMode(dex2jar0.isEnabled() ? 1 : 0);
        this.state.lock.close();
        this.handler.obtainMessage(18, errorCallback).sendToTarget();
        this.state.lock.block();
    }

    public final void setParameters(Camera.Parameters parameters) {
        dex2jar0.setMode(dex2jar0.isEnabled() ? 1 : 0);
        this.state.lock.close();
        this.handler.obtainMessage(19, parameters).sendToTarget();
        this.state.lock.block();
    }

    /**
     * Does not wait. Later blocking calls queue behind this message on the same looper, so they
     * still run after it.
     */
    public final void setPreviewDisplay(SurfaceHolder surfaceHolder) {
        dex2jar0.setMode(dex2jar0.isEnabled() ? 1 : 0);
        this.handler.obtainMessage(23, surfaceHolder).sendToTarget();
    }

    public final void setPreviewTexture(Object obj) {
        dex2jar0.setMode(dex2jar0.isEnabled() ? 1 : 0);
        this.handler.obtainMessage(25, obj).sendToTarget();
    }

    /**
     * Returns null unless preview is running. Takes two round trips. First, message 52 installs
     * the callback, and the callback, not the handler, reopens the lock once it fires. Then
     * message 24 clears the preview callback.
     */
    public final byte[] takePicture(Camera.ShutterCallback shutterCallback) {
        dex2jar0.setMode(dex2jar0.isEnabled() ? 1 : 0);
        byte[] picture = null;
        if (this.state.previewing) {
            this.state.lock.close();
            CameraDevice$PictureCallback callback = new CameraDevice$PictureCallback(this.state.lock, shutterCallback);
            this.handler.obtainMessage(52, callback).sendToTarget();
            this.state.lock.block();
            this.state.lock.close();
            this.handler.obtainMessage(24, null).sendToTarget();
            this.state.lock.block();
            picture = callback.data;
        }
        return picture;
    }

    public final void startPreview() {
        dex2jar0.setMode(dex2jar0.isEnabled() ? 1 : 0);
        // Does not wait; the handler does not reopen the lock for message 6.
        this.handler.sendEmptyMessage(6);
    }

    public final void stopPreview() {
        dex2jar0.setMode(dex2jar0.isEnabled() ? 1 : 0);
        this.state.lock.close();
        this.handler.sendEmptyMessage(7);
        this.state.lock.block();
    }

    public final Camera.Parameters getParameters() {
        dex2jar0.setMode(dex2jar0.isEnabled() ? 1 : 0);
        this.state.lock.close();
        this.handler.sendEmptyMessage(20);
        this.state.lock.block();
        // The handler leaves the result in shared state. It is taken here and the slot is cleared
        // so the state keeps no reference.
        Camera.Parameters parameters = this.state.parameters;
        this.state.parameters = null;
        return parameters;
    }
}
