/*
 * Does the CameraPlayer's camera work on the main looper, switching on the message code and
 * reading and writing the player's fields directly.
 */
package com.uc.webkit;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pnf.dex2jar0;
import com.uc.webview.camera.Util;

final class PreviewHandler extends Handler {
    final CameraPlayer owner;

    PreviewHandler(CameraPlayer owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
switch(message.what) {
case 100: {
// Expects a prepared listener to have been set. Code 100 comes from prepareAsync.
this.owner.preparedListener.onPrepared(null);
return;
}
case 101: {
if(this.owner.camera != null) {
Camera.Parameters params = this.owner.camera.getParameters();
// Case 102 stores landscape sizes swapped, so both branches pass the camera its own width and
// height.
if(this.owner.config.isPortrait()) {
params.setPreviewSize(this.owner.previewWidth, this.owner.previewHeight);
}
else {
params.setPreviewSize(this.owner.previewHeight, this.owner.previewWidth);
}

params.setPreviewFormat(17);
this.owner.camera.setParameters(params);
this.owner.camera.setDisplayOrientation(this.owner.config.rotation);
}

return;
}
case 102: {
if(this.owner.camera == null) {
if(this.owner.openCamera()) {
if(this.owner.camera != null && this.owner.context != null) {
Camera.Parameters params = this.owner.camera.getParameters();
int height;
int width;
if(this.owner.config.isPortrait()) {
// Requests 480x640 in portrait or 640x480 in landscape, then stores height and width as displayed.
this.owner.config.previewSize = Util.chooseOptimalPreviewSize(params, 480, 640);
height = this.owner.config.previewSize.height;
width = this.owner.config.previewSize.width;
}
else {
this.owner.config.previewSize = Util.chooseOptimalPreviewSize(params, 640, 480);
height = this.owner.config.previewSize.width;
width = this.owner.config.previewSize.height;
}

// Prepared is reported and parameters applied only when the size changed. After closeCamera both
// values are -1, so a reopen always reports.
if(height != this.owner.previewHeight || width != this.owner.previewWidth) {
this.owner.previewHeight = height;
this.owner.previewWidth = width;
this.owner.preparedListener.onPrepared(null);
this.owner.schedulePreviewUpdate();
}
}
}
else if(++this.owner.retryCount < 5) {
// The camera could not be opened yet, try again
this.owner.handler.sendMessageDelayed(this.owner.handler.obtainMessage(102), this.owner.retryCount * 100 * 2);
}
}

return;
}
case 103: {
// Preview is restarted so the new texture binding takes effect. Nothing happens until both a
// camera and a surface texture exist.
if(this.owner.camera != null && this.owner.surfaceTexture != null) {
this.owner.camera.stopPreview();
this.owner.camera.setPreviewTexture(this.owner.surfaceTexture);
this.owner.camera.startPreview();
}
}
}
}
}
