/*
 * Drives one Android camera for a preview surface. Public calls post numbered messages to a
 * CameraHandler on the main looper, which opens the device (1), starts preview (2), or attaches a
 * SurfaceHolder (3) or a SurfaceTexture (4), working directly on this controller's fields. The
 * preview size is chosen by Util from a requested 640x480 and stored as videoWidth and videoHeight
 * according to display rotation; any change restarts preview through a delayed message 2.
 * setContext and setCallback must come before open, since the open step asserts a context and
 * reports through the callback.
 */
package com.uc.webview.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.pnf.dex2jar0;

public final class CameraController
{
    /** Told when the camera has opened, when its preview size is known, and of camera errors. */
    public interface Callback {
        void onError(int errorCode);

        void onOpened(CameraController controller);

        void onPrepared(CameraController controller);
    }

    Context context;

    SurfaceHolder holder;

    SurfaceTexture texture;

    Callback callback;

    int cameraId = 1;

    CameraDevice device;
    CameraState state = new CameraState();

    OrientationListener orientationListener;

    private int previewWidth = 640;

    private int previewHeight = 480;

    /**
     * -1 marks a size not yet computed; the open step resets both to -1, and message 2 asserts
     * they have been set.
     */
    int videoHeight = -1;

    int videoWidth = -1;

    int openRetries = 0;

    final ErrorForwarder errorCallback = new ErrorForwarder(this);

    CameraHandler handler = new CameraHandler(this);

    /**
     * Update videoHeight and videoWidth from the chosen preview size.
     *
     * @return true if camera's preview size is modified, false if nothing changes
     */
    boolean updateVideoSize(boolean force)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        boolean result = false;
        if(this.device==null)
        {
            ;// nothing attached
        }
        else
        {
            // Non-positive requested sizes are raised to 1, so the size search always runs its
            // fitting loop, which it skips when either dimension is 0.
            if(this.previewWidth<=0)
            {
                this.previewWidth = 1;
            }
            if(this.previewHeight<=0)
            {
                this.previewHeight = 1;
            }

            final Camera.Parameters params = this.device.getParameters();
            this.state.previewSize = Util
                    .chooseOptimalPreviewSize(params, this.previewWidth, this.previewHeight);

            /* swap width and height for display */
            int w;
            int h;
            // When rotated, videoHeight takes the preview height; otherwise the two are exchanged,
            // e.g. a 640x480 preview at orientation 0 gives videoHeight 640 and videoWidth 480.
            // Message 2 reverses this mapping, so the camera still gets 640x480.
            if(this.state.isRotated())
            {
                h = this.state.previewSize.height;
                w = this.state.previewSize.width;
            }
            else
            {
                h = this.state.previewSize.width;
                w = this.state.previewSize.height;
            }

            // The first call after an open always takes this branch, because the open step resets
            // both sizes to -1 just before.
            if(h!=this.videoHeight || w!=this.videoWidth)
            {
                new StringBuilder().append("video size changed: width/height ").append(h)
                        .append("/").append(w);

                this.videoHeight = h;
                this.videoWidth = w;

                /* restart acting in camera handler thread */
                this.scheduleRestart();

                if(force)
                {
                    this.callback.onPrepared(this);
                }

                result = true;
            }
        }
        return result;
    }

    /**
     * stop any preview and start it again after a short delay on the handler
     */
    final void scheduleRestart()
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if(this.device!=null)
        {
            this.device.stopPreview();

            // Removing any pending restart first means a burst of changes yields a single restart,
            // 300 ms after the last one.
            this.handler.removeMessages(2);
            this.handler.sendEmptyMessageDelayed(2, 300);
        }
    }

    final void stopPreview()
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        /* clean pending messages */
        this.handler.removeMessages(1);
        this.handler.removeMessages(2);
        this.handler.removeMessages(3);
        this.handler.removeMessages(4);

        if(this.device!=null)
        {
            this.orientationListener.disable();

            this.device.release();
            this.device = null;
        }
    }

    public final void open()
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Does nothing while a device is held; the open itself runs 100 ms later as message 1,
        // replacing any open still queued.
        if(this.device==null)
        {
            // reset retry counter when user explicitly call open
            this.openRetries = 0;

            this.handler.removeMessages(1);
            this.handler.sendMessageDelayed(this.handler.obtainMessage(1), 100);
        }
    }

    /**
     * set device by specify {@code cameraId}
     */
    public final void setOrientation(int cameraId)
    {
        // An unchanged id does nothing; otherwise an open device is released and reopened with the
        // new id, while a closed one just uses it at the next open.
        if(this.cameraId!=cameraId)
        {
            this.cameraId = cameraId;

            if(this.device!=null)
            {
                this.stopPreview();
                this.open();
            }
        }
    }

    public final void setContext(Context context)
    {
        this.context = context.getApplicationContext();
    }

    public final void setPreviewDisplay(SurfaceHolder holder)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        this.handler.obtainMessage(3, holder).sendToTarget();
    }

    public final void setCallback(Callback c)
    {
        this.callback = c;
    }

    public final void release()
    {
        this.stopPreview();

        this.holder = null;

        this.texture = null;
    }

    public final int getVideoHeight()
    {
        return this.videoHeight;
    }

    public final int getVideoWidth()
    {
        return this.videoWidth;
    }

    public final Frame captureFrame()
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        Frame result = null;
        if(this.device!=null)
        {
            // Returns null when no device is open or takePicture yields no data.
            byte[] data = this.device.takePicture(Util.getShutterCallback());
            if(data!=null)
            {
                int w;
                int h;
                // Unlike updateVideoSize, sizes are exchanged here when rotated, so a 640x480
                // preview at orientation 90 yields a frame 480 wide and 640 high.
                if(this.state.isRotated())
                {
                    h = this.state.previewSize.width;
                    w = this.state.previewSize.height;
                }
                else
                {
                    w = this.state.previewSize.width;
                    h = this.state.previewSize.height;
                }
                result = new Frame(ImageFormat.NV21, this.state.facing[1],
                        this.state.orientation2, w, h, data);
            }
        }
        return result;
    }
}
