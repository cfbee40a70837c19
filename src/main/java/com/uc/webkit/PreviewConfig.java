/*
 * Camera settings plus the chosen preview size and display rotation. A rotation of 90 or 270
 * counts as portrait, which makes callers swap width and height.
 */
package com.uc.webkit;

import android.hardware.Camera;

import com.pnf.dex2jar0;
import com.uc.webview.camera.CameraInfo;

final class PreviewConfig extends CameraInfo {
    int rotation;
    Camera.Size previewSize;

    PreviewConfig() {
        super();
    }

    boolean isPortrait() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
if(this.rotation != 90 && this.rotation != 270) {
return false;
}

return true;
}
}
