/*
 * Wraps an android.hardware.Camera so that every camera call runs on one dedicated HandlerThread.
 * Each public method posts a Message, and its what code selects a branch in Handler.handleMessage.
 * Most methods then block on the shared State.lock until the handler reopens it, and State carries
 * results back to the caller. PictureCallback lets takePicture wait for a preview frame rather
 * than for the handler. open must succeed before any other call, and release ends the thread.
 */
package com.uc.webview.camera;

import android.hardware.Camera;
import android.os.ConditionVariable;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import com.pnf.dex2jar0;
import com.uc.webview.reflection.ReflectionUtil2;
import java.io.IOException;
import java.lang.ref.WeakReference;

public final class CameraDevice {
    /**
     * Built on the new thread's looper in the constructor, so handleMessage, and every camera call
     * in it, runs on that thread and not on the caller's.
     */
    private Handler handler;
    private State state = new State();

    private CameraDevice() {
        // Each CameraDevice starts its own thread, which only release stops by quitting its
        // looper.
        HandlerThread handlerThread = new HandlerThread("Camera Handler Thread");
        handlerThread.start();
        this.handler = new Handler(this.state, handlerThread.getLooper(), (byte) 0);
    }

    public static CameraDevice open(int i, CameraInfo cameraInfo) {
        CameraDevice cameraDevice = new CameraDevice();
        // The lock must be closed before the message is sent; if it were still open, block would
        // return at once, before the camera had been opened.
        cameraDevice.state.lock.close();
        cameraDevice.handler.obtainMessage(50, i, 0, cameraInfo).sendToTarget();
        cameraDevice.state.lock.block();
        // When opening fails, the handler leaves camera null and still opens the lock, so a failed
        // open returns null instead of hanging.
        if (cameraDevice.handler.camera != null) {
            return cameraDevice;
        }
        return null;
    }

    public final void release() {
        dex2jar0.setMode(dex2jar0.isEnabled() ? 1 : 0);
        this.state.lock.close();
        this.handler.sendEmptyMessage(1);
        // Waits until message 1 has released the camera before quitting the looper, because
        // Looper.quit discards messages that are still pending.
        this.state.lock.block();
        this.handler.getLooper().quit();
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
     * Does not block: the handler's branch 23 returns before reaching lock.open(), so nothing
     * would wake a wait on the lock here.
     */
    public final void setPreviewDisplay(SurfaceHolder surfaceHolder) {
        dex2jar0.setMode(dex2jar0.isEnabled() ? 1 : 0);
        this.handler.obtainMessage(23, surfaceHolder).sendToTarget();
    }

    /**
     * Does not block, for the same reason: branch 25 returns on both success and failure without
     * opening the lock.
     */
    public final void setPreviewTexture(Object obj) {
        dex2jar0.setMode(dex2jar0.isEnabled() ? 1 : 0);
        this.handler.obtainMessage(25, obj).sendToTarget();
    }

    public final byte[] takePicture(Camera.ShutterCallback shutterCallback) {
        dex2jar0.setMode(dex2jar0.isEnabled() ? 1 : 0);
        byte[] picture = null;
        // Without a running preview no frame would arrive to reopen the lock, so the method
        // returns null at once.
        if (this.state.previewing) {
            this.state.lock.close();
            PictureCallback callback = new PictureCallback(this.state.lock, shutterCallback);
            // Branch 52 installs the callback and returns without opening the lock, so the block
            // below wakes only when PictureCallback receives the first preview frame.
            this.handler.obtainMessage(52, callback).sendToTarget();
            this.state.lock.block();
            this.state.lock.close();
            // A second round trip with a null callback detaches PictureCallback. Branch 24 breaks
            // and opens the lock, so once block returns no further frames reach the callback.
            this.handler.obtainMessage(24, null).sendToTarget();
            this.state.lock.block();
            picture = callback.data;
        }
        return picture;
    }

    /**
     * Does not block: branch 6 returns after starting the preview and setting previewing, without
     * opening the lock.
     */
    public final void startPreview() {
        dex2jar0.setMode(dex2jar0.isEnabled() ? 1 : 0);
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
        // Branch 20 stored the parameters in State before opening the lock; clearing the field
        // afterwards leaves nothing shared between calls.
        Camera.Parameters parameters = this.state.parameters;
        this.state.parameters = null;
        return parameters;
    }

    /** What the caller and the handler thread share: the lock the caller blocks on, and results. */
    static final class State {
        final ConditionVariable lock = new ConditionVariable();
        /**
         * Set true by branches 6 and 51 and false by 7, 50 and Handler.release; takePicture reads
         * it on the caller's thread.
         */
        boolean previewing;
        Camera.Parameters parameters;
    }

    /** Takes the next preview frame, sounds the shutter and reopens the caller's lock. */
    static final class PictureCallback implements Camera.PreviewCallback {
        private final ConditionVariable lock;
        private final Camera.ShutterCallback shutter;
        byte[] data;

        PictureCallback(ConditionVariable lock, Camera.ShutterCallback shutter) {
            this.lock = lock;
            this.shutter = shutter;
        }

        @Override
        public void onPreviewFrame(byte[] bytes, Camera camera) {
            // Only the first frame is kept and only it opens the lock; frames that arrive before
            // takePicture detaches the callback are ignored.
            if (data == null) {
                data = bytes;
                if (shutter != null) {
                    shutter.onShutter();
                }
                lock.open();
            }
        }
    }

    static final class Handler extends android.os.Handler {
        Camera camera;
        /**
         * Held weakly so the handler does not keep State alive; if State has been collected,
         * handleMessage does nothing.
         */
        private WeakReference<State> stateRef;

        private Handler(State state, Looper looper) {
            super(looper);
            this.stateRef = new WeakReference<>(state);
        }

        /**
         * The byte argument is ignored; CameraDevice calls this constructor.
         */
        Handler(State state, Looper looper, byte unused) {
            this(state, looper);
        }

        /**
         * Does nothing when no camera is open. A failure while releasing is only logged, and
         * camera is set to null either way, so a later call does not try again.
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

        @Override
        public final void handleMessage(Message message) {
            dex2jar0.setMode(dex2jar0.isEnabled() ? 1 : 0);
            State state = this.stateRef.get();
            if (state != null) {
                try {
                    // Branches that break reach lock.open() below. Those that return (6, 21, 23,
                    // 25, 52) leave the lock closed.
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
                            // While previewing, the preview is stopped around setParameters and
                            // restarted afterwards, and the previewing flag stays unchanged.
                            if (state.previewing) {
                                this.camera.stopPreview();
                            }
                            this.camera.setParameters((Camera.Parameters) message.obj);
                            if (state.previewing) {
                                this.camera.startPreview();
                            }
                            break;
                        case 20:
                            state.parameters = this.camera.getParameters();
                            break;
                        case 21:
                            // Same work as 19, but it returns without opening the lock, so no
                            // caller can wait on it.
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
                                // The IOException is rethrown as a RuntimeException so the catch
                                // below opens the lock and releases the camera.
                                throw new RuntimeException(e);
                            }
                        case 24:
                            this.camera.setPreviewCallback((Camera.PreviewCallback) message.obj);
                            break;
                        case 25:
                            try {
                                // setPreviewTexture is called by reflection, with SurfaceTexture
                                // looked up by name. Any failure is only logged, and the camera
                                // stays open.
                                ReflectionUtil2.invokeMethod(this.camera, "setPreviewTexture", new Class[]{Class.forName("android.graphics.SurfaceTexture")}, new Object[]{message.obj});
                                return;
                            } catch (Exception e) {
                                Log.e("H5Media.Camera.Proxy", "Fail to setPreviewTexture");
                                return;
                            }
                        case 50:
                            int[] cameraIds = new int[1];
                            // A null result from Util.openCamera stays in camera, and open()
                            // checks it after the lock opens.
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
                            // An unknown code throws, and the catch below turns that into a
                            // release of the camera.
                            throw new RuntimeException("Invalid camera message=" + message.what);
                    }
                } catch (RuntimeException e) {
                    // Opening the lock before rethrowing keeps the blocked caller from waiting
                    // forever. The camera is released for any failed message except 1, which was
                    // already a release, and the exception is then rethrown on the handler thread.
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
}
