/*
 * Relays camera events to the media controller listener and resizes the preview surface so the
 * camera frame fits the view's size.
 */
package com.uc.mediaplayer;

import android.view.ViewGroup;

import com.uc.webview.camera.CameraController;
import com.uc.webview.utils.DeviceInfo2;

final class CameraCallback implements CameraController.Callback {
    final VideoSurfaceController owner;
    
    CameraCallback(VideoSurfaceController controller) {
        owner = controller;
    }
    
    @Override
    public final void onError(int errorCode) {
        owner.controllerListener.onError("camera error, code: " + errorCode);
    }
    
    @Override
    public final void onOpened(CameraController arg) {
        onPrepared(arg);
    }
    
    @Override
    public final void onPrepared(CameraController controller) {
        owner.controllerListener.onPrepared(0, controller.getVideoHeight(), controller.getVideoWidth());
        
        // The camera size is passed in height-then-width order; entries 0 and 1 of the result
        // become the new layout width and height.
        int[] params = DeviceInfo2.computeSize(owner.videoWidth, owner.videoHeight, owner.camera.getVideoHeight(), owner.camera.getVideoWidth());
        // A size within 4 pixels of the view counts as filling it. Example: view width 352 and
        // computed 349 differ by 3, so the width becomes MATCH_PARENT.
        if (Math.abs(owner.videoWidth - params[0]) < 5) {
            params[0] = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if (Math.abs(owner.videoHeight - params[1]) < 5) {
            params[1] = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        
        if (owner.layoutParams.width != params[0]
         || owner.layoutParams.height != params[1]) {
            new StringBuilder("SurfaceViewLayoutParams changed: video - w/h ").append(params[0]).append("/").append(params[1])
                    .append(", view - w/h ").append(owner.videoWidth).append("/").append(owner.videoHeight);
            
            owner.layoutParams.width = params[0];
            owner.layoutParams.height = params[1];
            // A layout is scheduled only after a real change. Removing the pending message first
            // merges a burst of changes into one requestLayout, 300 ms after the last change.
            owner.refreshHandler.removeMessages(1);
            owner.refreshHandler.sendMessageDelayed(owner.refreshHandler.obtainMessage(1), 300);
        }
    }
}
