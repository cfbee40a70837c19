/*
 * Receives Camera errors for one controller: a dead camera server releases the device through
 * stopPreview, and any other code goes to the controller's Callback.onError, so setCallback must
 * have been called.
 */
package com.uc.webview.camera;

import android.hardware.Camera;
import android.util.Log;

final class ErrorForwarder implements Camera.ErrorCallback
{
    final CameraController owner;

    ErrorForwarder(CameraController controller)
    {
        this.owner = controller;
    }

    @Override
    public final void onError(int error, Camera camera)
    {
        Log.e("H5Media.Camera", "on Camera.ErrorCallback error "+error);
        if(error==Camera.CAMERA_ERROR_SERVER_DIED)
        {
            /* camera server died, release the camera */
            this.owner.stopPreview();
        }
        else
        {
            /* report any other error to the callback */
            this.owner.callback.onError(error);
        }
    }
}
