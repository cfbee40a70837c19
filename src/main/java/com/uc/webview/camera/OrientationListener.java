/*
 * Watches device orientation for one controller; when the recomputed display orientation differs,
 * it stores the new value, resizes through updateVideoSize(true) and schedules a preview restart.
 */
package com.uc.webview.camera;

import android.content.Context;
import android.view.OrientationEventListener;

import com.pnf.dex2jar0;
import com.uc.webview.mobileinfo.DisplayRotation;

final class OrientationListener extends OrientationEventListener
{
    final CameraController owner;

    public OrientationListener(CameraController controller, Context context)
    {
        super(context);
        this.owner = controller;
    }

    @Override
    public final void onOrientationChanged(int orientation)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if(orientation!=-1 && this.owner.device!=null)
        {
            // The sensor angle only triggers the check, and the new value comes from display
            // rotation, so callbacks within one rotation change nothing.
            int newOrientation = Util.adjustOrientation(
                    DisplayRotation.getDisplayRotation(this.owner.context),
                    this.owner.state.facing[0], this.owner.state.orientation);
            if(newOrientation!=this.owner.state.orientation2)
            {
                this.owner.state.orientation2 = newOrientation;

                // updateVideoSize restarts only when the size changed; the next call covers an
                // orientation-only change, and both clear any pending restart so only one runs.
                this.owner.updateVideoSize(true);

                /* restart acting in camera handler thread */
                this.owner.scheduleRestart();
            }
        }
    }
}
