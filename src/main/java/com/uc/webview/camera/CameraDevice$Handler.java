package com.uc.webview.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;

import com.pnf.dex2jar0;
import com.uc.webview.reflection.ReflectionUtil2;

import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * Runs every Camera call on its looper. It holds the state weakly; once the state is gone,
 * messages are dropped and the lock is never reopened.
 */
final class CameraDevice$Handler extends Handler {
    Camera camera;
    private WeakReference<CameraDevice$State> stateRef;

    private CameraDevice$Handler(CameraDevice$State state, Looper looper) {
        super(looper);
        this.stateRef = new WeakReference<>(state);
    }

    CameraDevice$Handler(CameraDevice$State state, Looper looper, byte unused) {
        this(state, looper);
    }

    /**
     * Callbacks are cleared before release. A failure is only logged, and the field is still
     * nulled, so a repeated release does nothing.
     */
    private void release() {
        dex2jar0.setMode(dex2jar0.isEnabled() ? 1 : 0);
        if (this.camera != null) {
            try {
                this.stateRef.get().previewing = false;
                this.camera.setPreviewCallback(null);
                this.camera.setErrorCallback(null);
                this.camera.release();
            } catch (Exception e) {
                Log.e("H5Media.Camera.Proxy", "Fail to release the camera.");
            }
            this.camera = null;
        }
    }

    /**
     * Cases that break reopen the lock. Cases that return (6, 21, 23, 25, 52) leave it closed, so
     * senders of those must not block on it unless something else opens it.
     */
    @Override
    public final void handleMessage(Message message) {
        dex2jar0.setMode(dex2jar0.isEnabled() ? 1 : 0);
        CameraDevice$State state = this.stateRef.get();
        if (state != null) {
            try {
                switch (message.what) {
                    case 1:
                        release();
                        break;
                    case 3:
                        this.camera.unlock();
                        break;
                    case 4:
                        this.camera.lock();
                        break;
                    case 6:
                        this.camera.startPreview();
                        state.previewing = true;
                        return;
                    case 7:
                        state.previewing = false;
                        this.camera.stopPreview();
                        break;
                    case 10:
                        this.camera.autoFocus((Camera.AutoFocusCallback) message.obj);
                        break;
                    case 11:
                        this.camera.cancelAutoFocus();
                        break;
                    case 13:
                        Util.setDisplayOrientation(this.camera, message.arg1);
                        break;
                    case 18:
                        this.camera.setErrorCallback((Camera.ErrorCallback) message.obj);
                        break;
                    case 19:
                        // Parameters are applied with preview stopped, and preview is restarted
                        // only if it was running.
                        if (state.previewing) {
                            this.camera.stopPreview();
                        }
                        this.camera.setParameters((Camera.Parameters) message.obj);
                        if (state.previewing) {
                            this.camera.startPreview();
                        }
                        break;
                    case 20:
                        // Read by getParameters after the lock opens.
                        state.parameters = this.camera.getParameters();
                        break;
                    case 21:
                        if (state.previewing) {
                            this.camera.stopPreview();
                        }
                        this.camera.setParameters((Camera.Parameters) message.obj);
                        if (state.previewing) {
                            this.camera.startPreview();
                        }
                        return;
                    case 22:
                        break;
                    case 23:
                        try {
                            this.camera.setPreviewDisplay((SurfaceHolder) message.obj);
                            return;
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }
                    // Sent with null after a picture to stop per-frame callbacks.
                    case 24:
                        this.camera.setPreviewCallback((Camera.PreviewCallback) message.obj);
                        break;
                    case 25:
                        try {
                            // SurfaceTexture is resolved by name and invoked reflectively. Any
                            // failure is logged only, so, unlike 23, the camera stays open.
                            ReflectionUtil2.invokeMethod(this.camera, "setPreviewTexture", new Class[]{Class.forName("android.graphics.SurfaceTexture")}, new Object[]{message.obj});
                            return;
                        } catch (Exception e) {
                            Log.e("H5Media.Camera.Proxy", "Fail to setPreviewTexture");
                            return;
                        }
                    case 50:
                        int[] cameraIds = new int[1];
                        // On failure the camera stays null and the break still opens the lock, so
                        // open() sees null.
                        this.camera = Util.openCamera(message.arg1, cameraIds, (CameraInfo) message.obj);
                        if (this.camera == null) {
                            new StringBuilder("camera failure, facing ").append(message.arg1);
                            break;
                        }
                        state.previewing = false;
                        new StringBuilder("camera ").append(cameraIds).append(" opened.");
                        break;
                    case 51:
                        this.camera.startPreview();
                        state.previewing = true;
                        break;
                    case 52:
                        this.camera.setPreviewCallback((Camera.PreviewCallback) message.obj);
                        return;
                    default:
                        throw new RuntimeException("Invalid camera message=" + message.what);
                }
            } catch (RuntimeException e) {
                state.lock.open();
                if (message.what != 1) {
                    release();
                }
                throw e;
            }
            state.lock.open();
        }
    }
}
