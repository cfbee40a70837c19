/*
 * Runs layout requests for a VideoSurfaceController's SurfaceView on the given looper; only
 * message 1 is handled, and nothing happens while the view is null.
 */
package com.uc.mediaplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class SurfaceRefreshHandler extends Handler {
    final VideoSurfaceController owner;
    
    SurfaceRefreshHandler(VideoSurfaceController controller, Looper looper) {
        super(looper);
        
        owner = controller;
    }
    
    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            if (owner.surfaceView != null) {
                owner.surfaceView.requestLayout();
            }
        }
    }
}
