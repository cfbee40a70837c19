/*
 * Camera info plus the display orientation and the chosen preview size; isRotated is true only for
 * 90 or 270 degrees.
 */
package com.uc.webview.camera;

import android.hardware.Camera;

import com.pnf.dex2jar0;

final class CameraState extends CameraInfo
{
    int orientation2;
    Camera.Size previewSize;

    final boolean isRotated()
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        return this.orientation2==90 || this.orientation2==270;
    }
}
