/*
 * Carries out the camera steps that CameraController posts, one at a time on the main thread.
 * Message 1 opens and sizes the device, retrying with growing delays. Message 2 applies size,
 * format, orientation and the error callback, then starts preview on whichever surface is set.
 * Messages 3 and 4 swap the preview target to a SurfaceHolder or a SurfaceTexture. Each step works
 * directly on the controller's fields; messages with unknown codes, or for a controller that has
 * been garbage collected, are dropped.
 */
package com.uc.webview.camera;

import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;

import com.pnf.dex2jar0;
import com.uc.webview.mobileinfo.DisplayRotation;

import java.lang.ref.WeakReference;

final class CameraHandler extends Handler
{
    /*
     * The controller is held weakly so that pending messages do not keep it alive.
     */
    WeakReference<CameraController> owner;

    public CameraHandler(CameraController c)
    {
        // Bound to the main looper whatever thread builds the controller, so every step below runs
        // on the main thread.
        super(Looper.getMainLooper());
        this.owner = new WeakReference<CameraController>(c);
    }

    @Override
    public final void handleMessage(Message msg)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        CameraController instance = this.owner.get();
        if(instance!=null)
        {
            switch (msg.what)
            {
                /* open camera and prepare for preview */
                case 1 : {
                    // A device that is already held makes a duplicate open a no-op.
                    if(instance.device==null)
                    {
                        // Throws AssertionError if no context has been set; the test that follows
                        // repeats the condition and is only reached when it holds.
                        Util.checkState((instance.device==null) && (instance.context!=null));

                        if(instance.device==null && instance.context!=null)
                        {
                            instance.device = CameraDevice
                                    .open(instance.cameraId, instance.state);
                            if(instance.device!=null)
                            {
                                new StringBuilder().append("Camera opened - ").append(
                                        instance.state.toString());

                                // Display orientation from the current screen rotation, the lens
                                // facing and the sensor orientation, as computed by
                                // Util.adjustOrientation.
                                instance.state.orientation2 = Util.adjustOrientation(
                                        DisplayRotation.getDisplayRotation(instance.context),
                                        instance.state.facing[0], instance.state.orientation);

                                // One listener per controller, created on the first successful
                                // open and re-enabled on each later one; stopPreview disables it.
                                if(instance.orientationListener==null)
                                {
                                    instance.orientationListener = new OrientationListener(
                                            instance, instance.context);
                                }
                                instance.orientationListener.enable();

                                // Resetting to -1 makes the updateVideoSize call below see a
                                // change and schedule message 2, so preview starts about 300 ms
                                // later, after onOpened has been reported.
                                instance.videoHeight = -1;
                                instance.videoWidth = -1;
                                /* stop old preview */
                                instance.device.stopPreview();

                                /* synchronously update frame size */
                                instance.updateVideoSize(false);

                                /* reports a camera has been open and sized */
                                instance.callback.onOpened(instance);
                            }
                            else
                            {
                                Log.e("H5Media.Camera", "Camera.open(0) failure.");
                            }
                        }

                        /* open camera failure, increase retry counter and re-schedule */
                        if(instance.device==null)
                        {
                            instance.openRetries += 1;

                            // Delays grow linearly: 200 ms after the first failure, then 400, 600
                            // and 800 ms; the fifth failure stops retrying until open() resets the
                            // counter.
                            if(instance.openRetries<5)
                            {
                                new StringBuilder().append("open camera failure, try again later - ")
                                        .append(instance.openRetries);

                                /* schedule open again in some interval */
                                instance.handler.sendMessageDelayed(instance.handler
                                        .obtainMessage(1), 100*instance.openRetries*2);
                            }
                        }
                    }
                    break;
                }

                /* start real camera preview operation */
                case 2:
                {
                    // Without an open device the restart is dropped.
                    if(instance.device!=null)
                    {
                        // Message 2 requires a holder or a texture; with neither set it does nothing.
                        if(instance.holder!=null || instance.texture!=null)
                        {
                            Camera.Parameters parameters = instance.device.getParameters();

                            // update preview size
                            Util.checkState(instance.videoHeight!=-1
                                    && instance.videoWidth!=-1);
                            // Undoes updateVideoSize's mapping so the camera gets the chosen
                            // previewSize: a rotated 640x480 stores width 640 and height 480, an
                            // unrotated one stores them exchanged, and both cases set 640x480.
                            if(instance.state.isRotated())
                            {
                                parameters.setPreviewSize(instance.videoWidth,
                                        instance.videoHeight);
                            }
                            else
                            {
                                parameters.setPreviewSize(instance.videoHeight,
                                        instance.videoWidth);
                            }

                            // NV21 matches the format that captureFrame labels its frames with.
                            parameters.setPreviewFormat(ImageFormat.NV21);
                            instance.device.setParameters(parameters);

                            instance.device.setDisplayOrientation(instance.state.orientation2);

                            instance.device.setErrorCallback(instance.errorCallback);

                            instance.device.stopPreview();

                            if(instance.holder!=null || instance.texture!=null)
                            {
                                // If both targets are set, the holder wins and the texture is not
                                // attached.
                                if(instance.holder!=null)
                                {
                                    instance.device.setPreviewDisplay(instance.holder);
                                }
                                else if(instance.texture!=null)
                                {
                                    instance.device.setPreviewTexture(instance.texture);
                                }
                                instance.device.startPreview();
                            }
                        }
                    }
                    break;
                }
                case 3:
                {
                    SurfaceHolder holder = (SurfaceHolder)msg.obj;
                    instance.holder = holder;
                    // With no device the target is only stored, and message 2 attaches it after
                    // the next open; a null target leaves an open device with preview stopped.
                    if(instance.device!=null)
                    {
                        /* stop old preview */
                        instance.device.stopPreview();

                        /* start new preview */
                        if(instance.holder!=null)
                        {
                            instance.device.setPreviewDisplay(instance.holder);

                            instance.device.startPreview();
                        }
                    }
                    break;
                }
                case 4:
                {
                    SurfaceTexture texture = (SurfaceTexture)msg.obj;
                    instance.texture = texture;

                    // Same handling as message 3, for a SurfaceTexture.
                    if(instance.device!=null)
                    {
                        /* stop old preview */
                        instance.device.stopPreview();

                        /* start new preview */
                        if(instance.texture!=null)
                        {
                            instance.device.setPreviewTexture(instance.texture);

                            instance.device.startPreview();
                        }
                    }
                    break;
                }
                default :
                {
                    break;
                }
            }
        }
    }
}
