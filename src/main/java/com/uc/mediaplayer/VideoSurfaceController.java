/*
 * Shows a live camera preview in place of a video. The constructor adds a SurfaceView that fills
 * the parent and registers for surface callbacks. The camera opens only when playback was started,
 * the view is visible and a surface exists, and refreshPlayback rechecks this whenever one of
 * those becomes true. Stopping, pausing or losing the surface releases the camera. Setting a video
 * source only picks the camera facing from the source string.
 */
package com.uc.mediaplayer;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.uc.media.interfaces.IMediaControllerListener;
import com.uc.media.interfaces.IVideoView;
import com.uc.webview.camera.CameraController;
import com.uc.webview.camera.Frame;
import com.uc.webview.camera.Util;

import java.util.Map;

public final class VideoSurfaceController extends IVideoView.DefaultImpl implements SurfaceHolder.Callback {
    
    /**
     * Its callback is a CameraCallback, which resizes surfaceView through layoutParams and
     * refreshHandler.
     */
    CameraController camera = new CameraController();
    
    FrameLayout.LayoutParams layoutParams;
    IMediaControllerListener controllerListener;
    Handler refreshHandler;
    SurfaceView surfaceView;
    
    /**
     * View size handed to the layout computation in CameraCallback; starts at 352 by 288.
     */
    int videoWidth = 352;
    int videoHeight = 288;
    
    private int state = PlaybackState.STOPPED;
    private SurfaceHolder holder;
    
    public VideoSurfaceController(FrameLayout parentView, IMediaControllerListener controllerListener) {
        this.controllerListener = controllerListener;
        
        camera.setContext(parentView.getContext());
        camera.setCallback(new CameraCallback(this));
        this.surfaceView = new SurfaceView(parentView.getContext());
        this.surfaceView.setWillNotDraw(false);
        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        parentView.addView(this.surfaceView, layoutParams);
        
        SurfaceHolder holder = this.surfaceView.getHolder();
        holder.addCallback(this);
        // The push-buffer type lets the camera preview render into the surface on older platform
        // versions.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        refreshHandler = new SurfaceRefreshHandler(this, Looper.getMainLooper());
    }
    
    private void refreshPlayback() {
        boolean playing = state == PlaybackState.PLAYING;
        boolean visible = surfaceView.getVisibility() == View.VISIBLE;
        // All three conditions must hold. start, surfaceCreated and a switch to normal display
        // each call this, so whichever completes the set opens the camera. Example: start before
        // the surface exists does nothing, and the later surfaceCreated opens it.
        if (playing && visible && holder != null) {
            camera.setPreviewDisplay(holder);
            camera.open();
        }
    }
    
    public final Frame getFrame() {
        return camera.captureFrame();
    }
    
    @Override
    public final void destroy() {
        // Hides the view with GONE; the camera is not touched here.
        ViewUtils.gone(this.surfaceView);
    }
    
    @Override
    public final boolean isPlaying() {
        return state == PlaybackState.PLAYING;
    }
    
    @Override
    public final void onVideoViewChange(IVideoView.VideoViewState state) {
        if (IVideoView.VideoViewState.S_SHOW_NORMAL == state) {
            ViewUtils.show(this.surfaceView);
            refreshPlayback();
        } else if (IVideoView.VideoViewState.S_SHOW_MINI == state) {
            // Mini and hidden modes both remove the view from layout with GONE.
            ViewUtils.gone(this.surfaceView);
        } else if (IVideoView.VideoViewState.S_SHOW_HIDE == state) {
            ViewUtils.gone(this.surfaceView);
        }
    }
    
    @Override
    public final void pause() {
        // Pausing is the same as stopping: the camera is released and start must reopen it.
        stop();
    }
    
    @Override
    public final void setVideoPath(String path, String cookie) {
        camera.setOrientation(Util.getCameraFacing(path));
    }
    
    @Override
    public final void setVideoURI(Uri uri, Uri poster, String url) {
        camera.setOrientation(Util.getCameraFacing(uri.toString()));
    }
    
    @Override
    public final void setVideoURI(String uri, Map<String, String> extra) {
        camera.setOrientation(Util.getCameraFacing(uri));
    }

    @Override
    public final void start() {
        state = PlaybackState.PLAYING;
        refreshPlayback();
    }
    
    @Override
    public final void stop() {
        state = PlaybackState.STOPPED;
        camera.release();
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }
    
    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        new StringBuilder("surfaceCreated: ").append(holder);
        
        this.holder = holder;
        refreshPlayback();
    }
    
    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        new StringBuilder("surfaceDestroyed: ").append(holder);
        
        this.holder = null;
        camera.release();
    }
}
