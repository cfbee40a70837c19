/*
 * Tracks device orientation while the camera is open. When the rotation derived from the display,
 * the camera facing and the sensor orientation changes, it stores the new value in the player's
 * config and schedules a preview update.
 */
package com.uc.webkit;

import android.content.Context;
import android.view.OrientationEventListener;

import com.pnf.dex2jar0;
import com.uc.webview.camera.Util;
import com.uc.webview.mobileinfo.DisplayRotation;

final class OrientationListener extends OrientationEventListener {
    final CameraPlayer owner;
    Context context;

    public OrientationListener(CameraPlayer owner, Context context) {
        super(context);
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
if(orientation == -1 || this.owner.camera == null) {
return;
}

// The raw angle only triggers the check. It is replaced by a rotation recomputed from the display
// rotation.
orientation = Util.adjustOrientation(DisplayRotation.getDisplayRotation(this.context), this.owner.config.facing[0], this.owner.config.orientation);
if(orientation != this.owner.config.rotation) {
this.owner.config.rotation = orientation;
if(this.owner.camera != null) {
this.owner.schedulePreviewUpdate();
}
}
}
}
