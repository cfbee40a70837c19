/*
 * Presents a camera preview as a media player. Lifecycle calls only post or clear messages on a
 * main-looper PreviewHandler, which opens the camera with retries, chooses the preview size and
 * starts preview on surfaceTexture. Stop, pause, reset and release all close the camera.
 * PreviewHandler and OrientationListener read and update the package-private fields directly, and
 * getFrame pulls still pictures on demand.
 */
package com.uc.webkit;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.OrientationEventListener;

import com.UCMobile.Apollo.MediaPlayer;
import com.UCMobile.Apollo.SmartMediaPlayer;
import com.pnf.dex2jar0;
import com.uc.webview.camera.CameraDevice;
import com.uc.webview.camera.Frame;
import com.uc.webview.camera.Util;
import com.uc.webview.mobileinfo.DisplayRotation;

import java.lang.reflect.Field;

public final class CameraPlayer extends EmptyMediaPlayer {
    SurfaceTexture surfaceTexture;

    /**
     * Message codes: 100 reports prepared, 101 applies preview parameters, 102 opens the camera
     * and 103 binds the texture and restarts preview.
     */
    Handler handler;

    private OrientationEventListener orientationListener;
    private SmartMediaPlayer.OnInfoListener infoListener;
    SmartMediaPlayer.OnPreparedListener preparedListener;
    CameraDevice camera;
    Context context;
    PreviewConfig config;
    /**
     * Displayed preview size chosen by PreviewHandler. It is -1 while the camera is closed, so the
     * next open always counts as a size change.
     */
    int previewWidth;
    int previewHeight;
    int retryCount;

    public CameraPlayer() {
        this.context = null;
        this.config = new PreviewConfig();
        this.previewWidth = -1;
        this.previewHeight = -1;
        this.retryCount = 0;
        this.handler = new PreviewHandler(this, Looper.getMainLooper());
    }


/**
 * Removing first collapses repeated requests into a single pending 101.
 */
void schedulePreviewUpdate() {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
if (this.camera != null) {
this.handler.removeMessages(101);
this.handler.sendEmptyMessage(101);
}
}

    /**
     * Expects no camera to be open. On success it enables orientation tracking, computes the
     * rotation, queues the preview start and reports buffering end; it returns whether a camera is
     * open.
     */
    boolean openCamera() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
if (this.camera != null) throw new AssertionError();

if (this.camera == null) {
this.camera = CameraDevice.open(1, this.config);
if (this.camera != null) {
if (this.orientationListener == null) {
this.orientationListener = new OrientationListener(this, this.context);
}
this.orientationListener.enable();
this.config.rotation = Util.adjustOrientation(DisplayRotation.getDisplayRotation(this.context), this.config.facing[0], this.config.orientation);
this.handler.sendEmptyMessage(103);
// Report the end of buffering; the info code is looked up by reflection
try {
	// A missing field or an unset info listener throws here and is swallowed, and the open still
	// counts as successful.
	Field field = MediaPlayer.class.getField("MEDIA_INFO_BUFFERING_END");
	Object value = field.get(null);
	this.infoListener.onInfo(null, ((Integer)value).intValue(), 0);
} catch (Exception ignored) {
}
}
}

    return this.camera != null;
}

    private void closeCamera() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
// Pending 100 to 102 messages are dropped so none of them acts on a released camera.
this.handler.removeMessages(102);
this.handler.removeMessages(101);
this.handler.removeMessages(100);
if (this.camera != null) {
this.orientationListener.disable();
this.camera.release();
this.camera = null;
this.previewHeight = -1;
this.previewWidth = -1;
}
}

    @Override
    public void pause() {
        this.closeCamera();
    }

    @Override
    public void teardown() {
        this.closeCamera();
    }

    @Override
    public void setDataSource(Context context, Uri uri, Uri secondUri) {
        this.context = context;
    }

    @Override
    public void setInfoListener(SmartMediaPlayer.OnInfoListener listener) {
        this.infoListener = listener;
    }

    @Override
    public void reset() {
        this.closeCamera();
    }

    @Override
    public boolean isPlaying() {
        return this.camera != null;
    }

    @Override
    public void release() {
        this.closeCamera();
    }

    @Override
    public void prepareAsync() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
this.handler.sendEmptyMessage(100);
}

    @Override
    public void setPreparedListener(SmartMediaPlayer.OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    @Override
    public Frame getFrame() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
int rotated;
int temp;
Frame ret = null;
if (this.camera != null) {
byte[] data = this.camera.takePicture(Util.getShutterCallback());
if (data != null) {
// Width and height are swapped when the rotation is 90 or 270: a 640x480 preview at rotation 90
// yields a frame 480 wide and 640 high. The result is null with no camera or no picture data.
if (this.config.isPortrait()) {
rotated = this.config.previewSize.height;
temp = this.config.previewSize.width;
}
else {
rotated = this.config.previewSize.width;
temp = this.config.previewSize.height;
}
ret = new Frame(17, this.config.facing[1], this.config.rotation, rotated, temp, data);
}
}
return ret;
}

    @Override
    public boolean hasFrame() {
        return true;
    }

    @Override
    public void start() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
// Queues an open only when none is open. It resets the retry count and replaces any queued
// attempt, so repeated calls start one attempt chain.
if ((this.camera == null) && this.camera == null) {
this.retryCount = 0;
this.handler.removeMessages(102);
this.handler.sendMessageDelayed(this.handler.obtainMessage(102), 0);
}
}

    @Override
    public void stop() {
        this.closeCamera();
    }

    @Override
    public MediaInfo getVideoInfo() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
MediaInfo info = new MediaInfo();
// Width comes from previewHeight and height from previewWidth, as PreviewHandler stores them,
// which gives the size as displayed. Both are -1 before a size is chosen.
info.width = this.previewHeight;
info.height = this.previewWidth;
return info;
}
}
